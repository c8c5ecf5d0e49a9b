/*
 * Shows the detail of one custom order and drives the actions available on it. initData reads the
 * order id from the Intent and asks the presenter to load the order; onResume, reTry and
 * onActivityResult load it again. showOrderDetail renders the result: it stores it in orderDetail,
 * sets the status header, and shows or hides rows and buttons according to customize.status.
 * onClick sends each tapped view, by id, to cancellation, deposit payment, gem sending, online
 * design, logistics or copying. Tail payment runs in order: the bottom button calls changeAddress,
 * the presenter saves the address, and onInvoiceSaved then settles a zero tail or opens the
 * payment screen.
 */
package vip.jpark.app.user.ui.order.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.common.bean.custom.CustomizeGemDtos;
import vip.jpark.app.common.bean.custom.GemSelectModel;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.divider.DividerBuilder;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.DimenRes;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.order.CustomStyleAdapter;
import vip.jpark.app.user.adapter.order.GemInfoLineAdapter;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mall.MallOrderPresenterImpl;
import vip.jpark.app.user.ui.order.mall.MallOrderView;

/**
 * Registered with ARouter under this path so it can be opened by path; open() is the
 * explicit-Intent entry and passes the id under the "order_id" extra that initData reads.
 */
@Route(path = "/module_user/custom_order_detail")
public class CustomDetailActivity extends BaseActivity<MallOrderPresenterImpl>
        implements MallOrderView, View.OnClickListener {

    // ----------------------Override-----------------
    @Override
    public int getLayoutId() {
        return LayoutIds.activity_custom_detail;
    }

    /**
     * Replaced in initData by the "order_id" extra, so it is null when the extra is absent;
     * onResume checks for that null before loading.
     */
    String orderId = "";


    /**
     * 提交收货地址，没有地址时提示添加
     */
    public void changeAddress() {
        // An address counts only if it has a non-blank id. addressInfo is filled by
        // showDefaultAddress, and showOrderDetail requests that only at status 8. A missing
        // presenter also ends in the toast.
        if (addressInfo != null && StringUtils.isNotBlank(addressInfo.id)) {
            if (mPresenter != null) {
                // Submits the chosen address against the order's headId. This method only saves
                // the address; the payment step continues in onInvoiceSaved.
                mPresenter.saveInvoiceAndAddress(
                        orderDetail.headId,
                        addressInfo.id
                );
                // Returning here keeps the "add address" toast from also showing after a
                // successful submit.
                return;
            }
        }
        ToastUtil.show("请添加收货地址");
    }

    @Override
    public void initData() {

        // getStringExtra returns null when the extra is missing, and that null is passed straight
        // to the presenter below.
        orderId = getIntent().getStringExtra("order_id");

        if (mPresenter != null) {
            mPresenter.loadOrderDetail(orderId);
        }
    }

    @Override
    public void onInvoiceSaved() {
        // Only the exact strings "0" and "0.00" count as a zero tail here. The zero tail is then
        // settled through the presenter without opening the payment screen. If the presenter is
        // null, the code falls through to the payment screen instead.
        if (orderDetail.customize.canPayAmount.equals("0") || orderDetail.customize.canPayAmount.equals("0.00")) {
            if (mPresenter != null) {
                mPresenter.payZeroTailAmount(orderDetail.customize.id);
                return;
            }
        }
        // The OrderNavigator comes from DataCache; if it is not cached yet, onMissing hands the
        // same listener to CallbackUtils.attach, so the payment screen opens only when onLoaded is
        // delivered.
        DataCache.fetch(OrderNavigator.class, new LoadListener<OrderNavigator>() {
            @Override
            public void onLoaded(OrderNavigator data) {
                // The tail payment passes canPayAmount as the amount, plus headId, orderNo and a
                // tail-payment label. The deposit path in onClick makes the same call with
                // estimateDepositAmount and a deposit label, so only those two arguments differ
                // between the two payments.
                data.openPayment(mContext,
                        100,
                        orderDetail.customize.canPayAmount,
                        0,
                        0,
                        orderDetail.headId,
                        orderDetail.orderNo,
                        "JPark珠宝定制尾款",
                        2,
                        0);
            }

            @Override
            public void onMissing() {
                CallbackUtils.attach(this);
            }
        });
    }

    @Override
    public void initView() {
        // Every view field used later is assigned here. showOrderDetail, showDefaultAddress and
        // onClick dereference them directly, so these lookups must run before any of those
        // callbacks.
        statusImage = findViewById(ViewIds.orderStatusImg);
        statusText = findViewById(ViewIds.orderDetailStatus);
        recipientName = findViewById(ViewIds.orderDetailRecipientsName);
        recipientPhone = findViewById(ViewIds.orderDetailRecipientsPhone);
        recipientAddress = findViewById(ViewIds.orderDetailRecipientsAddress);
        addressLayout = findViewById(ViewIds.addressCly);
        orderNoText = findViewById(ViewIds.orderNo);
        copyButton = findViewById(ViewIds.copyClick);
        orderTimeText = findViewById(ViewIds.orderTimeTv);
        logisticsText = findViewById(ViewIds.tv_order_detail_wuliu);
        logisticsTimeText = findViewById(ViewIds.tv_order_detail_wuliu_time);
        logisticsLayout = findViewById(ViewIds.ll_order_wuliu);
        categoryText = findViewById(ViewIds.categoryType);
        materialText = findViewById(ViewIds.materialTv);
        sizeText = findViewById(ViewIds.sizeTv);
        noteText = findViewById(ViewIds.orderNote);
        leftButton = findViewById(ViewIds.orderLeftBtn);
        rightButton = findViewById(ViewIds.orderRightBtn);
        bottomButton = findViewById(ViewIds.tv_order_bottom3);
        bottomLayout = findViewById(ViewIds.ll_order_bottom);
        gemRecycler = findViewById(ViewIds.gem);
        styleInfoText = findViewById(ViewIds.styleInfo);
        designDetailText = findViewById(ViewIds.designDetail);
        styleImgRecycler = findViewById(ViewIds.styleImg);
        designIngText = findViewById(ViewIds.designIng);
        planMoneyText = findViewById(ViewIds.planMoneyTv);
        bottomRelativeLayout = findViewById(ViewIds.bottomLly);
        estimateProcessAmountLayout = findViewById(ViewIds.estimateProcessAmountLly);
        processAmountLayout = findViewById(ViewIds.processAmountLly);
        estimateProcessAmountText = findViewById(ViewIds.estimateProcessAmountTv);
        sendDetailText = findViewById(ViewIds.sendDetail);
        payAmountText = findViewById(ViewIds.payAmountTv);
        processAmountText = findViewById(ViewIds.processAmountTv);
        canPayAmountLayout = findViewById(ViewIds.canPayAmountLly);
        canPayAmountText = findViewById(ViewIds.canPayAmountTv);
        depositPayTimeText = findViewById(ViewIds.depositPayTimeTv);
        depositPayTimeLayout = findViewById(ViewIds.depositPayTimeLly);
        depositPayTypeLayout = findViewById(ViewIds.depositPayTypeLly);
        depositPayTypeText = findViewById(ViewIds.depositPayTypeTv);
        estimateDepositAmountLayout = findViewById(ViewIds.estimateDepositAmountLly);
        estimateDepositAmountText = findViewById(ViewIds.estimateDepositAmountTv);
        // Each registered view reports to this activity's onClick, which tells them apart only by
        // view id.
        copyButton.setOnClickListener(this);
        designIngText.setOnClickListener(this);
        designDetailText.setOnClickListener(this);
        styleImgRecycler.setOnClickListener(this);
        styleInfoText.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        sendDetailText.setOnClickListener(this);
        logisticsLayout.setOnClickListener(this);
    }


    /**
     * Null until the first showOrderDetail. onClick, onInvoiceSaved, changeAddress and
     * onActivityResult all read it, so they assume a detail has already been shown. Each reload
     * replaces it.
     */
    OrderDetailModel orderDetail;
    /**
     * Replaced on every showDefaultAddress call, even with null, so changeAddress always checks
     * the most recent result.
     */
    AddressListInfo addressInfo;

    @Override
    public void showDefaultAddress(AddressListInfo addressListInfo) {
        // Assigned before the null check so that a null result also clears an address kept from an
        // earlier load.
        addressInfo = addressListInfo;
        if (addressListInfo == null) {
            return;
        }
        // The address block is only ever made visible here and is never hidden again, so it stays
        // on screen after the first non-null address.
        addressLayout.setVisibility(View.VISIBLE);
        recipientName.setText(addressListInfo.consignee);
        recipientPhone.setText(addressListInfo.mobile);
        recipientAddress.setText(addressListInfo.getAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            // Reloads the order after any started activity returns, whatever the request or result
            // code. It is keyed by the headId of the detail currently shown rather than by
            // orderId.
            mPresenter.loadOrderDetail(orderDetail.headId);
        }
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Copies the displayed order number to the clipboard.
        if (view.getId() == ViewIds.copyClick) {
            copyToClipboard(orderDetail.orderNo);
        } else if (view.getId() == ViewIds.sendDetail) {
            // Only the first gem decides. An empty list gives false; a first gem with isDelivery
            // == 1 gives false; any other isDelivery value gives true, and GemSendActivity then
            // opens in sending mode.
            final boolean isSend = !(orderDetail.customize.customizeStyleDto.customizeGemDtos.size() <= 0 || orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).isDelivery == 1);
            Intent intent = new Intent(mContext, GemSendActivity.class);
            intent.putExtra("IS_SEND", isSend);
            List<CustomizeGemDtos> gemList = orderDetail.customize.customizeStyleDto.customizeGemDtos;
            // CUSTOM_ID and PIC_LIST are added only when there is at least one gem. The cast
            // requires customizeLinkDtos to be an ArrayList of Parcelable at runtime, or
            // putParcelableArrayListExtra's argument throws ClassCastException.
            if (gemList != null && !gemList.isEmpty()) {
                intent.putExtra("CUSTOM_ID", orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).id);
                intent.putParcelableArrayListExtra("PIC_LIST", (ArrayList<? extends Parcelable>) orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos);
            }
            intent.putExtra("ORDER_NO", orderDetail.orderNo);
            startActivity(intent);
        } else if (view.getId() == ViewIds.ll_order_wuliu) {
            // Opens the logistics screen for the order's expressId; the empty string and 1 are
            // passed as given.
            LogisticsActivity.Companion.start(
                    getContext(),
                    orderDetail.expressId,
                    "",
                    1);
        } else if (view.getId() == ViewIds.designIng || view.getId() == ViewIds.designDetail) {
            // The design-in-progress placeholder and the design-detail link both open
            // OnlineDesignActivity with customize.orderId under "ID_KEY".
            Intent intent = new Intent(mContext, OnlineDesignActivity.class);
            intent.putExtra("ID_KEY", orderDetail.customize.orderId);
            startActivity(intent);
        } else if (view.getId() == ViewIds.orderLeftBtn) {
            CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
            dialog.setMessage("确认是否取消订单?");
            dialog.setNegativeButton("取消", null);
            // Only the confirm button triggers cancellation. It sends the fixed reason "其他原因" with
            // headId and orderNo.
            dialog.setPositiveButton("确认", "#f44c41", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPresenter != null) {
                        mPresenter.cancelOrder("其他原因",
                                orderDetail.headId,
                                orderDetail.orderNo);
                    }
                }
            });
            dialog.show();
        } else if (view.getId() == ViewIds.orderRightBtn) {
            // canSend is checked before status, matching how showOrderDetail labels this button.
            // It is the sendDetail path with IS_SEND forced to true.
            if (orderDetail.customize.canSend) {
                // 去发货
                Intent intent = new Intent(mContext, GemSendActivity.class);
                intent.putExtra("IS_SEND", true);
                List<CustomizeGemDtos> gemList = orderDetail.customize.customizeStyleDto.customizeGemDtos;
                if (gemList != null && !gemList.isEmpty()) {
                    intent.putExtra("CUSTOM_ID", orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).id);
                    intent.putParcelableArrayListExtra("PIC_LIST", (ArrayList<? extends Parcelable>) orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos);
                }
                intent.putExtra("ORDER_NO", orderDetail.orderNo);
                startActivity(intent);
            } else {
                // Without canSend, only status 3 acts: it pays the deposit. For any other status
                // showOrderDetail has already hidden this button.
                if (orderDetail.customize.status == 3) {
                    DataCache.fetch(OrderNavigator.class, new LoadListener<OrderNavigator>() {
                        @Override
                        public void onLoaded(OrderNavigator data) {
                            data.openPayment(mContext,
                                    100,
                                    orderDetail.customize.estimateDepositAmount,
                                    0,
                                    0,
                                    orderDetail.headId,
                                    orderDetail.orderNo,
                                    "JPark珠宝定制定金",
                                    2,
                                    0);
                        }

                        @Override
                        public void onMissing() {
                            CallbackUtils.attach(this);
                        }
                    });
                }
            }
        } else if (view.getId() == ViewIds.tv_order_bottom3) {
            // Status 8 starts the tail-payment chain through changeAddress. Status 10 confirms
            // receipt through cancelOrder, which differs from the left-button cancel only by its
            // empty reason string. Other statuses keep the button hidden.
            if (orderDetail.customize.status == 8) {
                // 如果是等待尾款支付
                changeAddress();
            } else if (orderDetail.customize.status == 10) {
                // 如果是等待收货，则是收货
                if (mPresenter != null) {
                    mPresenter.cancelOrder("",
                            orderDetail.headId,
                            orderDetail.orderNo);
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity returns to the foreground, so the rows reflect changes
        // made on screens opened from here.
        if (mPresenter != null && orderId != null) {
            mPresenter.loadOrderDetail(orderId);
        }
    }

    @Override
    public void reTry() {
        // After the base retry handling, loads the order again with the same orderId that initData
        // read.
        super.reTry();
        if (mPresenter != null) {
            mPresenter.loadOrderDetail(orderId);
        }
    }

    /**
     * Starts the activity with the order id under "order_id", the key initData reads back.
     */
    public static void open(Context context, String orderId) {
        Intent intent = new Intent(context, CustomDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void showOrderDetail(OrderDetailModel orderDetailModel2) {
        // Keep orderDetail in a field for click handlers and onActivityResult. Apart from the
        // bottom buttons and the remaining-amount row, the rows in this method are only ever
        // switched to VISIBLE, never back to GONE.
        orderDetail = orderDetailModel2;
        // Sets the header image and text first; statuses without a case in updateStatus leave the
        // previous header unchanged.
        updateStatus(orderDetailModel2.customize.status);
        //订单信息
        orderNoText.setText(orderDetailModel2.orderNo);

        // Shows the cost range, for example minCost 100 and maxCost 300 give "￥100~300".
        planMoneyText.setText("￥" + orderDetailModel2.customize.minCost + "~" + orderDetailModel2.customize.maxCost);

        orderTimeText.setText(orderDetailModel2.createTime);

        // 待付尾款时加载默认收货地址
        if (orderDetailModel2.customize.status == 8) {
            // Status 8 is waiting for the tail payment; the default address arrives through
            // showDefaultAddress and is needed before changeAddress can submit.
            mPresenter.loadDefaultAddress();
        }
        // Statuses 10 and 11 show logistics; 12 and above are excluded by the upper bound.
        if (orderDetailModel2.customize.status >= 10 && orderDetailModel2.customize.status < 12) {
            //已发货和确认收货显示物流信息
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsText.setText(orderDetailModel2.expressText);
            logisticsTimeText.setText(orderDetailModel2.expressTime);
        }

        // A 5 dp white divider between gem rows. It is added only while the recycler has no
        // decoration, because this method runs on every reload and each call would otherwise stack
        // another divider. The layout manager, by contrast, is replaced on every call.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        DividerBuilder dividerBuilder = new DividerBuilder();
        dividerBuilder.setHeight(ScreenUtils3.getResources().getDimensionPixelSize(DimenRes.app_dp_5));
        dividerBuilder.setColor(mContext.getResources().getColor(ColorResources.white));
        if (gemRecycler.getItemDecorationCount() == 0) {
            gemRecycler.addItemDecoration(dividerBuilder.build());
        }
        gemRecycler.setLayoutManager(layoutManager1);
        // The type of the first gem picks the list. With type 1, the list holds each gem's
        // gemPropertyInfoDto and skips nulls, so three gems with one null property yield two rows.
        // Any other type shows the first gem's uploaded links. With no gems at all, no adapter is
        // set and any earlier adapter stays.
        if (orderDetailModel2.customize.customizeStyleDto.customizeGemDtos.size() > 0 && orderDetailModel2.customize.customizeStyleDto.customizeGemDtos.get(0).type == 1) { //需要石头的显示石头列表
            List<GemSelectModel> gemSelectModelList = new ArrayList<>();
            for (CustomizeGemDtos gemDtos : orderDetailModel2.customize.customizeStyleDto.customizeGemDtos) {
                if (gemDtos.gemPropertyInfoDto != null)
                    gemSelectModelList.add(gemDtos.gemPropertyInfoDto);
            }
            GemInfoLineAdapter adapter = new GemInfoLineAdapter(gemSelectModelList);
            gemRecycler.setAdapter(adapter);
        } else {  //不需要石头的，显示传图列表
            if (orderDetailModel2.customize.customizeStyleDto.customizeGemDtos.size() > 0) {
                CustomStyleAdapter adapter = new CustomStyleAdapter(orderDetailModel2.customize.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos);
                gemRecycler.setAdapter(adapter);
            }
        }

        // Example: status 7 with a first gem of type 2 shows the link; status 15 or status 4 never
        // does. The link is only made visible here and is never hidden.
        if (orderDetailModel2.customize.status >= 5 && orderDetailModel2.customize.customizeStyleDto.customizeGemDtos.size() > 0 && orderDetailModel2.customize.customizeStyleDto.customizeGemDtos.get(0).type == 2 && orderDetailModel2.customize.status != 15) {
            sendDetailText.setVisibility(View.VISIBLE);
        }

        //设计风格
        if (orderDetailModel2.customize.customizeStyleDto.type == 4) {
            designDetailText.setVisibility(View.VISIBLE);
        }
        // With no style links, statuses 3 and 5 or above (except 15) show a placeholder: status 3
        // prompts for the deposit, later statuses say the design is being confirmed. Example:
        // status 2 with no links matches neither branch, so nothing changes.
        if (orderDetailModel2.customize.customizeStyleDto.customizeLinkDtos.size() == 0 &&
                orderDetailModel2.customize.status != 15 && orderDetailModel2.customize.status != 4
                && orderDetailModel2.customize.status >= 3) {
            designIngText.setVisibility(View.VISIBLE);
            if (orderDetailModel2.customize.status == 3) {
                designIngText.setText("支付定金后开始设计");
            } else {
                designIngText.setText("设计确认中");
            }
        } else if (orderDetailModel2.customize.customizeStyleDto.customizeLinkDtos.size() > 0) {
            designIngText.setVisibility(View.GONE);
            styleImgRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            styleImgRecycler.setLayoutManager(layoutManager);
            CustomStyleAdapter adapter1 = new CustomStyleAdapter(orderDetailModel2.customize.customizeStyleDto.customizeLinkDtos);
            styleImgRecycler.setAdapter(adapter1);
        }

        categoryText.setText(orderDetailModel2.customize.customizeStyleDto.category);
        materialText.setText(orderDetailModel2.customize.customizeStyleDto.material);
        sizeText.setText(orderDetailModel2.customize.customizeStyleDto.size);
        noteText.setText(orderDetailModel2.customize.customizeStyleDto.remark);

        // Each amount row appears only when its value is not blank, so a row stays hidden until
        // the server fills it.
        if (StringUtils.isNotBlank(orderDetailModel2.customize.estimateProcessAmount)) {
            estimateProcessAmountLayout.setVisibility(View.VISIBLE);
            estimateProcessAmountText.setText("￥" + orderDetailModel2.customize.estimateProcessAmount);
        }

        if (StringUtils.isNotBlank(orderDetailModel2.customize.processAmount)) {
            processAmountLayout.setVisibility(View.VISIBLE);
            processAmountText.setText("￥" + orderDetailModel2.customize.processAmount);
        }
        payAmountText.setText("￥" + orderDetailModel2.payAmount);
        // Only the exact string "0" hides the remaining amount. "0.00" at status 8 still shows
        // "￥0.00" while the bottom button reads "确认". Statuses 12 and above always hide the row.
        if (!orderDetailModel2.customize.canPayAmount.equals("0") && orderDetailModel2.customize.status < 12) {
            canPayAmountLayout.setVisibility(View.VISIBLE);
            canPayAmountText.setText("￥" + orderDetailModel2.customize.canPayAmount);
        } else {
            canPayAmountLayout.setVisibility(View.GONE);
        }

        // A non-blank depositPayTime marks the deposit as paid. depositPayType 2 labels WeChat Pay
        // and any other value labels Alipay.
        if (StringUtils.isNotBlank(orderDetailModel2.customize.depositPayTime)) {
            if (StringUtils.isNotBlank(orderDetailModel2.customize.estimateDepositAmount)) {
                estimateDepositAmountLayout.setVisibility(View.VISIBLE);
                estimateDepositAmountText.setText("￥" + orderDetailModel2.customize.estimateDepositAmount);
            }

            // 一旦支付过定金，就显示定金支付方式和时间。
            depositPayTypeLayout.setVisibility(View.VISIBLE);
            depositPayTypeText.setText(orderDetailModel2.customize.depositPayType == 2 ? "微信支付" : "支付宝支付");
            depositPayTimeLayout.setVisibility(View.VISIBLE);
            depositPayTimeText.setText(orderDetailModel2.customize.depositPayTime);
        }

        //底部操作按钮
        leftButton.setVisibility(View.VISIBLE);
        // Cancellation is offered only before status 7, before production starts.
        if (orderDetailModel2.customize.status < 7) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText("取消订单");
        } else {
            leftButton.setVisibility(View.GONE);
        }

        // canSend takes precedence over status. Without it, only status 3 keeps the button,
        // labelled for the deposit.
        rightButton.setVisibility(View.VISIBLE);
        if (orderDetailModel2.customize.canSend) {
            rightButton.setText("寄送宝石");
        } else {
            if (orderDetailModel2.customize.status == 3) {
                rightButton.setText("支付定金");
            } else {
                rightButton.setVisibility(View.GONE);
            }
        }

        // The bottom bar holding both buttons is only made visible here and is never hidden again
        // in this method.
        if (leftButton.getVisibility() == View.VISIBLE || rightButton.getVisibility() == View.VISIBLE) {
            bottomRelativeLayout.setVisibility(View.VISIBLE);
        }

        // The single bottom button is visible only at status 8 (tail payment) or status 10
        // (confirm receipt) and hidden for every other status.
        bottomButton.setVisibility(View.VISIBLE);

        if (orderDetailModel2.customize.status == 8) {
            // At status 8, a canPayAmount of "0" or "0.00" labels the button "确认" instead of "立即支付".
            bottomButton.setText(orderDetailModel2.customize.canPayAmount.equals("0") || orderDetailModel2.customize.canPayAmount.equals("0.00") ? "确认" : "立即支付");
        } else if (orderDetailModel2.customize.status == 10) {
            bottomButton.setText("确认收货");
        } else {
            bottomButton.setVisibility(View.GONE);
        }
        // As with bottomRelativeLayout, this container is shown when needed but never hidden here.
        if (bottomButton.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     *复制一个文本到粘贴板
     */
    private void copyToClipboard(String content) {
        // getSystemService may return null, in which case nothing is copied and no toast appears.
        // Otherwise the toast is shown just before the clip is set.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通文字的ClipData
        ClipData mClipData = ClipData.newPlainText(null, content);
        // 把数据集设置(复制)到剪贴板
        if (clipboardManager != null) {
            ToastUtil.show("已复制");
            clipboardManager.setPrimaryClip(mClipData);
        }
    }

    /**
     * Maps customize.status to header image and text. Statuses 1, 13 or others without a case fall
     * through and keep whatever the header showed before.
     */
    private void updateStatus(int status) {
        switch (status) {
            case 2:
                statusImage.setImageResource(ResourceIds.order_nopay);
                statusText.setText("审核中");
                break;
            case 4:
                statusImage.setImageResource(ResourceIds.order_nopay);
                statusText.setText("审核未通过");
                break;
            case 3:
                statusImage.setImageResource(ResourceIds.order_nopay);
                statusText.setText("待付定金");
                break;
            case 5:
                statusImage.setImageResource(ResourceIds.order_nopay);
                statusText.setText("待生产");
                break;
            case 6:
                statusImage.setImageResource(ResourceIds.order_nopay);
                statusText.setText("设计中");
                break;
            case 7:
                statusImage.setImageResource(ResourceIds.order_nopay);
                statusText.setText("生产中");
                break;
            case 8:
                statusImage.setImageResource(ResourceIds.order_nopay);
                statusText.setText("待付尾款");
                break;
            case 9:
                statusImage.setImageResource(ResourceIds.order_nosend);
                statusText.setText("待发货");
                break;
            case 10:
                statusImage.setImageResource(ResourceIds.order_noreivce);
                statusText.setText("待收货");
                break;
            case 11:
                statusImage.setImageResource(ResourceIds.icon_order_3);
                statusText.setText("待评价");
                break;
            case 12:
                statusImage.setImageResource(ResourceIds.order_return);
                statusText.setText("退款中");
                break;
            case 14:
                statusImage.setImageResource(ResourceIds.order_havereturn);
                statusText.setText("已退款");
                break;
            case 15:
                statusImage.setImageResource(ResourceIds.order_dis);
                statusText.setText("已取消");
                break;
        }
    }


    //收货信息
    private ImageView statusImage;
    private TextView statusText;
    private TextView recipientName;
    private TextView recipientPhone;
    private TextView recipientAddress;
    private ConstraintLayout addressLayout;

    //订单信息
    private AppCompatTextView orderNoText;
    private AppCompatTextView copyButton;
    private AppCompatTextView orderTimeText;

    //物流
    private TextView logisticsText;
    private TextView logisticsTimeText;
    private LinearLayout logisticsLayout;

    //定制风格明细
    private AppCompatTextView categoryText;
    private AppCompatTextView materialText;
    private AppCompatTextView sizeText;
    private AppCompatTextView noteText;
    private TextView leftButton;
    private TextView rightButton;
    private TextView designDetailText;
    private TextView planMoneyText;
    private TextView bottomButton;
    private TextView sendDetailText;
    private LinearLayout bottomLayout;
    private LinearLayout estimateProcessAmountLayout;
    private LinearLayout processAmountLayout;
    private TextView estimateProcessAmountText;
    private TextView payAmountText;
    private TextView processAmountText;
    private LinearLayout canPayAmountLayout;
    private TextView canPayAmountText;
    private RelativeLayout bottomRelativeLayout;

    // 定金支付信息
    private TextView depositPayTypeText;
    private TextView estimateDepositAmountText;
    private LinearLayout depositPayTypeLayout;
    private LinearLayout depositPayTimeLayout;
    private LinearLayout estimateDepositAmountLayout;
    private TextView depositPayTimeText;

    private TextView designIngText;
    /**
     * Shows either gem property rows or the first gem's uploaded pictures, vertically, chosen in
     * showOrderDetail by the first gem's type.
     */
    private RecyclerView gemRecycler;
    private TextView styleInfoText;
    /**
     * Horizontal list of the style's links, shown only when customizeStyleDto.customizeLinkDtos is
     * not empty.
     */
    private RecyclerView styleImgRecycler;
}
