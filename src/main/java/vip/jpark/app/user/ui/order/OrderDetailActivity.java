/*
 * Shows the detail screen for one mall order. initData reads the OrderModel extra and asks the
 * presenter to load the order. The presenter's showOrderDetail callback stores the result in
 * orderDetail and fills in the prices, address, goods list, invoice, pay info and the buttons that
 * depend on status. The click handlers, dialogs and result handling all read that stored model.
 * Actions that change the order (cancel, confirm receipt, binding an invoice, the two event-bus
 * events, returning from child screens) call loadOrderDetail again, so the page is redrawn from
 * fresh server data. Payment runs a pay request, an extra group-payment check for activityType 10,
 * and then an OrderNavigator fetched through DataCache.
 */
package vip.jpark.app.user.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.dialog.SpellResultDialog;
import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.core.event.OrderRefreshBean;
import vip.jpark.app.common.bean.PayData;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.bean.user.OrderGoodInfo;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.core.event.RefreshOrderEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResStyles;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.CancelOrderAdapter;
import vip.jpark.app.user.adapter.StringListSelectAdapter;
import vip.jpark.app.user.adapter.order.OrderDetailAdapter;
import vip.jpark.app.user.bean.order.CancelOrderInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.dialog.BottomDialog;
import vip.jpark.app.user.dialog.RefundReasonDialog;
import vip.jpark.app.user.ui.aftersale.view.ApplyAfterSaleActivity;
import vip.jpark.app.user.ui.aftersale.view.CusServiceDetailActivity;
import vip.jpark.app.user.ui.order.comment.EvaluateActivity;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mall.MallOrderListView;
import vip.jpark.app.user.ui.order.mall.OrderPresenter;

/**
 * The route path lets other modules open this screen by path, and start() opens it with an
 * explicit intent. Of MallOrderListView only showOrderDetail does work here; the list callbacks
 * are empty because this screen shows a single order.
 */
@Route(path = "/module_user/order_detail")
public class OrderDetailActivity extends BaseActivity<OrderPresenter> implements MallOrderListView, View.OnClickListener {

    /**
     * View references set by setViews through findViewById; they stay null until setViews runs
     * from initView.
     */
    TextView statusTitleText,recipientText,salePriceText,expressText,phoneText,totalPriceText,couponDiscountText;
    TextView jbDiscountText, leftBtn, rightBtn,shopNameText,payPriceText;
    TextView needPayText, codeText,goodsCountText;
    private TextView titleTypeText,emailText,invoiceStatusText,invoiceHeaderText;
    TextView invoiceTaxLabelText, returnText,statusText,wuliuText,wuliuTimeText,bottomBtnText,tipsText,addressText,applyInvoiceText;
    EasyTitleBar titleBar;
    RelativeLayout bottomBar;
    AppCompatTextView invoiceTypeText, invoiceNameText, invoiceNumberText, invoiceNoteText, orderNoText;
    AppCompatTextView remarkText, sendTypeText, createTimeText, sendTimeText, payTimeText, payTypeText;

    RecyclerView recyclerView;
    LinearLayout myShopLly;
    LinearLayout couponLayout,jbDiscountLayout,salePriceLayout,expressLayout;
    ConstraintLayout o2oInfoLayout;
    LinearLayout wuliuLayout,sendInfoLayout,bottomLayout;
    ImageView orderImage;
    LinearLayout payInfoLayout1,payInfoLayout2,invoiceNoneLayout,invoiceLayout1,invoiceLayout2,invoiceLayout3,invoiceLayout4;
    LinearLayout invoiceEmailLayout,invoiceTitleTypeLayout,invoiceStatusLayout,noteLayout,returnStatusLayout,payPriceLayout;
    /**
     * orderId is copied from the OrderModel extra in initData and used by every reload and order
     * request. orderTag stays empty and is passed as-is to openPayment.
     */
    String orderId = "",orderTag ="";
    /**
     * The last model delivered to showOrderDetail, and null until the first load returns. onClick,
     * onActivityResult, the dialogs and updateStatusIcon's status "10" branch read it, so they
     * assume a load has finished.
     */
    OrderDetailModel orderDetail;
    /**
     * Title of the reason chosen in the cancel sheet. showCancelDialog resets it to null each time
     * it opens, so a reason from an earlier sheet cannot be submitted.
     */
    private String cancelReason;
    /**
     * The button, list and sheet belong to the most recently built cancel sheet; cancelOrder
     * dismisses cancelDialog after a successful request.
     */
    private Button cancelButton;
    private RecyclerView cancelRecycler;
    private BottomDialog cancelDialog;
    //是否选中
    private boolean cancelSelected = false;
    /**
     * The Parcelable passed under the "order_id" extra. Its activityType is reused for openPayment
     * and for the cart model in showRegroupDialog.
     */
    OrderModel orderModel;
    /**
     * A new adapter is created on every showOrderDetail, replacing the one bound before.
     */
    OrderDetailAdapter detailAdapter;


    /**
     * 初始化视图
     */
    private void setViews() {
        // Each lookup searches the content view built from getLayoutId, so this method only works
        // once that layout is in place.
        statusTitleText = findViewById(ViewIds.orderDetailTitleStatus);
        recipientText = findViewById(ViewIds.orderDetailRecipientsName);
        salePriceText = findViewById(ViewIds.salePriceTv);
        salePriceLayout = findViewById(ViewIds.salePriceLly);
        expressText = findViewById(ViewIds.expressAmount);
        expressLayout = findViewById(ViewIds.expressAmountLly);
        phoneText = findViewById(ViewIds.orderDetailRecipientsPhone);
        addressText = findViewById(ViewIds.orderDetailRecipientsAddress);
        payPriceText = findViewById(ViewIds.orderDetailPayPrice);
        needPayText = findViewById(ViewIds.tv_order_need_pay);
        payPriceLayout = findViewById(ViewIds.ll_order_payPrice);
        recyclerView = findViewById(ViewIds.recyclerView);
        totalPriceText = findViewById(ViewIds.totalPriceTv);
        couponDiscountText = findViewById(ViewIds.couponDiscountTv);
        jbDiscountText = findViewById(ViewIds.jbDiscountTv);
        leftBtn = findViewById(ViewIds.orderLeftBtn);
        rightBtn = findViewById(ViewIds.orderRightBtn);
        o2oInfoLayout = findViewById(ViewIds.o2oInfoCl);
        codeText = findViewById(ViewIds.codeTv);
        bottomBar = findViewById(ViewIds.bottom);
        titleBar = findViewById(ViewIds.titleBar);
        couponLayout = findViewById(ViewIds.ll_order_coupon);
        jbDiscountLayout = findViewById(ViewIds.ll_order_jbDiscount);
        wuliuLayout = findViewById(ViewIds.ll_order_wuliu);
        wuliuText = findViewById(ViewIds.tv_order_detail_wuliu);
        wuliuTimeText = findViewById(ViewIds.tv_order_detail_wuliu_time);
        orderImage = findViewById(ViewIds.iv_order_img);
        bottomLayout = findViewById(ViewIds.ll_order_bottom);
        tipsText = findViewById(ViewIds.tv_order_tips);
        bottomBtnText = findViewById(ViewIds.tv_order_bottom3);
        statusText = findViewById(ViewIds.tv_order_status);
        orderNoText = findViewById(ViewIds.tv_order_detail_no);
        sendTypeText = findViewById(ViewIds.tv_order_detail_send_type);
        createTimeText = findViewById(ViewIds.tv_order_detail_create_time);
        payTypeText = findViewById(ViewIds.tv_order_detail_pay_type);
        payInfoLayout1 = findViewById(ViewIds.ll_order_pay_info1);
        payInfoLayout2 = findViewById(ViewIds.ll_order_pay_info2);
        applyInvoiceText = findViewById(ViewIds.tvApplyFaPiao);
        applyInvoiceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        applyInvoiceText.getPaint().setAntiAlias(true); //抗锯齿
        invoiceNoneLayout = findViewById(ViewIds.ll_order_fapiao_info_none);
        invoiceHeaderText = findViewById(ViewIds.invoiceHeader);
        invoiceLayout1 = findViewById(ViewIds.ll_order_fapiao_info1);
        invoiceLayout2 = findViewById(ViewIds.ll_order_fapiao_info2);
        invoiceLayout3 = findViewById(ViewIds.ll_order_fapiao_info3);
        invoiceLayout4 = findViewById(ViewIds.ll_order_fapiao_info4);
        invoiceEmailLayout = findViewById(ViewIds.ll_order_fapiao_email);
        invoiceTitleTypeLayout = findViewById(ViewIds.ll_order_fapiao_title_type);
        invoiceStatusLayout = findViewById(ViewIds.ll_order_fapiao_status);
        emailText = findViewById(ViewIds.tvFaPiaoEmail);
        titleTypeText = findViewById(ViewIds.tvFaPiaoTitleType);
        invoiceStatusText = findViewById(ViewIds.tvFaPiaoStatus);
        LinearLayout sendInfoLayout2 = findViewById(ViewIds.ll_order_send_info2);
        noteLayout = findViewById(ViewIds.ll_order_note);
        returnText = findViewById(ViewIds.tv_order_detail_return);
        sendInfoLayout = findViewById(ViewIds.ll_order_send_info);
        returnStatusLayout = findViewById(ViewIds.ll_order_return_status);
        payTimeText = findViewById(ViewIds.tv_order_detail_pay_time);
        invoiceTypeText = findViewById(ViewIds.tv_order_detail_fapiao_type);
        invoiceNameText = findViewById(ViewIds.tv_order_detail_fapiao_name);
        invoiceTaxLabelText = findViewById(ViewIds.tv_order_detail_fapiao_title);
        invoiceNumberText =  findViewById(ViewIds.tv_order_detail_fapiao_hao);
        invoiceNoteText = findViewById(ViewIds.tv_order_detail_fapiao_note);
        sendTimeText = findViewById(ViewIds.tv_order_detail_send_time);
        remarkText = findViewById(ViewIds.tv_order_detail_beizhu);
        goodsCountText = findViewById(ViewIds.tv_order_detail_num);
        myShopLly = findViewById(ViewIds.myShopLly);
        shopNameText = findViewById(ViewIds.myShop);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_mall_order_detail;
    }

    @Override
    public void initData() {
        // Goods lines in a vertical list, with the decoration adding 10dp, converted to pixels by
        // ScreenUtils3.dp2px, above each item.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = ScreenUtils3.dp2px(view.getContext(), 10.0F);
            }
        });
        // With nested scrolling off the list does not take part in a scrolling parent's nested
        // scrolls, and setHasFixedSize tells RecyclerView that adapter changes do not change its
        // own size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Despite the key name, the extra holds the whole OrderModel that start() puts there. It
        // is dereferenced straight away, so launching without it fails here.
        orderModel = getIntent().getParcelableExtra("order_id");
        orderId =orderModel.getOrderId();
        // Without a presenter nothing is loaded, and the page keeps its layout defaults.
        if (null == mPresenter) {
            return;
        }
        mPresenter.loadOrderDetail(orderModel.getOrderId());
    }

    @Override
    public void initEvent() {
        // Only these four views route to onClick. The logistics row and the bottom text button get
        // their listeners in showOrderDetail, because their action depends on the order status.
        findViewById(ViewIds.orderLeftBtn).setOnClickListener(this);
        findViewById(ViewIds.orderRightBtn).setOnClickListener(this);
        findViewById(ViewIds.copyClick).setOnClickListener(this);
        findViewById(ViewIds.tvApplyFaPiao).setOnClickListener(this);
    }

    @Override
    public void initView() {
        // setViews must run first, because the title bar listeners below need titleBar set. The
        // second right image opens customer service and the first opens the main menu dialog.
        setViews();
        titleBar.setRightTwoImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceUtils.openCustomerService(getContext());
            }
        });
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMenuDialog.showDialog(mContext);
            }
        });
    }
    //发票的页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4660 is the one used when the apply-invoice link opens the invoice list. A
        // result counts only when it carries extras, from which the chosen "invoiceModelItem" is
        // read.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4660 && data != null && data.getExtras() != null) {
            InvoiceModelItem invoiceModelItem = data.getExtras().getParcelable("invoiceModelItem");
            // Binds the chosen invoice to this order, sending headId from the loaded detail and
            // the invoice id. On a non-null reply the invoice rows are shown at once and the order
            // is reloaded.
            RequestBuilder2 builder = RequestBuilder2.get("example-mall/order/applyInvoiceByOrder");
            builder.addParam("headId", orderDetail.headId);
            builder.build();
            builder.addParam("invoiceId", invoiceModelItem.getId());
            builder.execute(new ContextCallback<InvoiceModelItem>(mContext) {
                @Override
                public void onSuccess(InvoiceModelItem invoiceModelItem) {
                    if (invoiceModelItem != null) {
                        showInvoice(invoiceModelItem);
                        mPresenter.loadOrderDetail(orderId);
                    }
                }
            });

        }
        // Reloads after every result, including the after-sale screens (request 200) and the
        // evaluate screen (102), so changes made there appear on return.
        mPresenter.loadOrderDetail(orderId);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view id. The left button opens the cancel sheet for status "1"
        // and "2", and does nothing for any other status.
        int id = v.getId();
        if (id == ViewIds.orderLeftBtn) {
            switch (orderDetail.status) {
                case "1":
                    //待付款的订单，可以取消订单
                    showCancelDialog(orderId, orderDetail.orderNo);
                    break;
                case "2":
                    //已经付款，没有发货的，可以退款。
                    showCancelDialog(orderId, orderDetail.orderNo);
                    break;
            }
        } else if (id == ViewIds.orderRightBtn) {
            //立即付款
            switch (orderDetail.status) {
                // Only an unpaid order (status "1") reacts to the right button. The pay request
                // carries orderId, payAmount and a fixed subject name. Errors from the request
                // reach onError, which shows the message as a toast.
                case "1":
                    //待付款的订单
                    RequestBuilder2 builder = RequestBuilder2.get("example-mall/alipay/aliAppPay");
                    builder.setContext(getContext());
                    builder.build();
                    builder.addParam("orderId", orderId);
                    builder.addParam("payAmount", orderDetail.payAmount);
                    builder.addParam("payName", "ExampleShop现货商城相关商品");
                    builder.noToast();
                    builder.execute(new PayCallback<PayData>() {
                        @Override
                        public void onSuccess(PayData payData) {
                            // Orders with activityType 10 first pass a group-payment check. On
                            // success the OrderNavigator is fetched to open payment; on error the
                            // regroup dialog is shown. Other orders go straight to the navigator
                            // fetch.
                            if (orderDetail.activityType == 10) {
                                RequestBuilder2 builder = RequestBuilder2.get("/example-mall/order/groupRedPaymentVerify");
                                builder.setContext(getContext());
                                builder.addParam("orderId", orderId);
                                builder.noToast();
                                builder.execute(new VerifyCallback<String>(mContext) {
                                    @Override
                                    public void onSuccess(String s) {
                                        // Here "this" is the VerifyCallback instance, handed to
                                        // the DataCache fetch of OrderNavigator together with its
                                        // startPay.
                                        DataCache.fetch(OrderNavigator.class, new OrderDetailCallback(this));
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        showRegroupDialog();
                                    }

                                    // Fills in VerifyCallback's abstract startPay with the same
                                    // call as PayCallback's: payment opens with this order's
                                    // payAmount and orderId, the empty orderTag and the
                                    // OrderModel's activityType.
                                    public void startPay(OrderNavigator navigator) {
                                        navigator.openPayment(mContext, 100, orderDetail.payAmount, 0, 0, orderId, "", orderTag, 1, orderModel.activityType);
                                    }
                                });
                            } else {
                                DataCache.fetch(OrderNavigator.class, new OrderDetailCallbackB(this));
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            ToastUtil.show(error.getMessage());
                        }

                        public void startPay(OrderNavigator navigator) {
                            // Same arguments as the verify path. payAmount comes from the loaded
                            // detail, while activityType comes from the launch extra.
                            navigator.openPayment(mContext, 100, orderDetail.payAmount, 0, 0, orderId, "", orderTag, 1, orderModel.activityType);
                        }
                    });
                    break;

            }

        } else if (id == ViewIds.copyClick) {
            //复制订单号
            copyToClipboard(orderDetail.orderNo);

        } else if (id == ViewIds.tvApplyFaPiao) {
            // Opens the invoice list with isSelectMode set and request code 4660, so the selection
            // comes back through onActivityResult.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelectMode", true);
            //打开发票
            Navigator.navigate(mContext, "/module_user/invoice_list", bundle, 4660);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration in onCreate is paired with unregistration in onDestroy, so events are
        // received for the whole life of the activity. EventBus needs at least one @Subscribe
        // method to register, and the two refreshOrder overloads provide them.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(RefreshOrderEvent event) {
        mPresenter.loadOrderDetail(orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(OrderRefreshBean orderRefreshBean) {
        mPresenter.loadOrderDetail(orderId);
    }


    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    /**
     * Puts the whole OrderModel under the "order_id" key that initData reads back.
     */
    public static void start(Context context, OrderModel orderModel) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderModel);
        context.startActivity(intent);
    }


    @Override
    public void showOrderList(List<OrderModel> orderList) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * A null invoice shows only the "no invoice" row, and any non-null one shows all seven invoice
     * rows. invoiceTitle 1 fills in the person's name and mobile with phone labels; any other
     * value uses company name and tax number. Only status 3 shows as issued, and any other status
     * shows as not issued.
     */
    private void showInvoice(InvoiceModelItem invoiceModelItem) {
        if (null != invoiceModelItem) {
            invoiceLayout1.setVisibility(View.VISIBLE);
            invoiceLayout2.setVisibility(View.VISIBLE);
            invoiceLayout3.setVisibility(View.VISIBLE);
            invoiceLayout4.setVisibility(View.VISIBLE);
            invoiceEmailLayout.setVisibility(View.VISIBLE);
            invoiceTitleTypeLayout.setVisibility(View.VISIBLE);
            invoiceStatusLayout.setVisibility(View.VISIBLE);
            invoiceNoneLayout.setVisibility(View.GONE);
            //1：个人
            if (invoiceModelItem.getInvoiceTitle() == 1) {
                invoiceNameText.setText(invoiceModelItem.getDrawer());
                invoiceTaxLabelText.setText("电      话：");
                invoiceHeaderText.setText("抬      头：");
                invoiceNumberText.setText(invoiceModelItem.getMobile());
                titleTypeText.setText("个人");
            } else {
                invoiceNameText.setText(invoiceModelItem.getCompanyName());
                invoiceTaxLabelText.setText("纳税人识别号：");
                invoiceNumberText.setText(invoiceModelItem.getDutyParagraph());
                titleTypeText.setText("单位");
                invoiceHeaderText.setText("单位名称：");
            }
            emailText.setText(invoiceModelItem.getEmail());
            invoiceStatusText.setText(invoiceModelItem.getStatus() == 3 ? "已开票" : "未开票");
            invoiceNoteText.setText(invoiceModelItem.getContent());
        } else {
            invoiceLayout1.setVisibility(View.GONE);
            invoiceLayout2.setVisibility(View.GONE);
            invoiceLayout3.setVisibility(View.GONE);
            invoiceLayout4.setVisibility(View.GONE);
            invoiceEmailLayout.setVisibility(View.GONE);
            invoiceTitleTypeLayout.setVisibility(View.GONE);
            invoiceStatusLayout.setVisibility(View.GONE);
            invoiceNoneLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 申请售后
     */
    public void onAfterSaleClick(OrderDetailModel orderItem, int itemPosition, int after) {
        // Branches on the tapped line's own status. 1 means the line already has an after-sale
        // record, so its detail opens with request 200. 0 means a new request can be made, through
        // ApplyAfterSaleActivity. Any other value only shows a toast saying after-sale has ended.
        if (orderItem.buyList.get(itemPosition).status == 1) {
            Intent intent = new Intent(mContext, CusServiceDetailActivity.class);
            intent.putExtra("ID_KEY", orderItem.buyList.get(itemPosition).orderLineId);
            intent.putExtra("order_after_sale", 1);
            startActivityForResult(intent, 200);
        } else if (orderItem.buyList.get(itemPosition).status == 0) {
            // The freight amount is passed on only when it is set, this is the only line left with
            // status 0, and the order status is below 3. For example, status "2" with one such
            // line passes expressAmount, and status "4" passes null. With two status-0 lines the
            // overload without freight is used.
            if (StringUtils.isNotBlank(orderItem.expressAmount)) {
                List<OrderGoodInfo> goodInfos = new ArrayList<>();
                for (int i = 0; i < orderItem.buyList.size(); i++) {
                    if (orderItem.buyList.get(i).status == 0) {
                        goodInfos.add(orderItem.buyList.get(i));
                    }
                }
                if (goodInfos.size() == 1) {
                    // Integer.valueOf requires a numeric status string; a non-numeric one throws
                    // NumberFormatException.
                    int status = Integer.valueOf(orderItem.status);
                    ApplyAfterSaleActivity.start(getContext(), orderItem.buyList.get(itemPosition), after, orderItem.headId, status >= 3 ? null : orderItem.expressAmount);
                } else {
                    ApplyAfterSaleActivity.start(getContext(), orderItem.buyList.get(itemPosition), after, orderItem.headId);
                }
            } else {
                ApplyAfterSaleActivity.start(getContext(), orderItem.buyList.get(itemPosition), after, orderItem.headId);
            }
        } else {
            ToastUtil.show("售后已经结束！");
        }
    }

    @Override
    public void showOrderDetail(OrderDetailModel orderDetailModel) {
        // Stored before anything else because the click handlers, dialogs and updateStatusIcon
        // read the field rather than the parameter.
        orderDetail = orderDetailModel;
        // Only the exact text "0.00" hides the point-discount row; any other value, such as "0",
        // shows it as a minus amount.
        if (!orderDetail.jParkAmount.equals("0.00")) {
            jbDiscountLayout.setVisibility(View.VISIBLE);
            jbDiscountText.setText(String.format("-¥%s", orderDetail.jParkAmount));
        } else {
            jbDiscountLayout.setVisibility(View.GONE);
        }

        if (orderDetail.isDiscount()) {//打折了
            couponLayout.setVisibility(View.VISIBLE);
            couponDiscountText.setText(String.format("-¥%s", orderDetail.getDiscount()));
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        //我的店铺
        if (!TextUtils.isEmpty(orderDetailModel.shopUserName)) {
            myShopLly.setVisibility(View.VISIBLE);
            shopNameText.setText(orderDetailModel.shopUserName);
        } else {
            myShopLly.setVisibility(View.GONE);
        }

        // The sale-discount row is hidden for null, empty or "0.00" and otherwise shows "-¥" plus
        // the amount.
        if (orderDetail.discountAmount == null || TextUtils.isEmpty(orderDetail.discountAmount) || orderDetail.discountAmount.equals("0.00")) {
            salePriceLayout.setVisibility(View.GONE);
        } else {
            salePriceLayout.setVisibility(View.VISIBLE);
            salePriceText.setText(String.format("-¥%s", orderDetail.discountAmount));
        }

        // Any non-empty freight is shown, even "0.00".
        if (!TextUtils.isEmpty(orderDetail.expressAmount)) {
            expressLayout.setVisibility(View.VISIBLE);
            expressText.setText(String.format("+¥%s", orderDetail.expressAmount));
        } else {
            expressLayout.setVisibility(View.GONE);
        }
        // Type 11 orders show only the order note and hide the sale-discount row set just above.
        // For other types customizedInfo is joined directly before the note, with no separator.
        if (orderDetailModel.type == 11) {
            remarkText.setText(orderDetailModel.orderNote);
            salePriceLayout.setVisibility(View.GONE);
        } else {
            if (StringUtils.isNotBlank(orderDetailModel.customizedInfo)) {
                remarkText.setText(orderDetailModel.customizedInfo + orderDetailModel.orderNote);
            } else {
                remarkText.setText(orderDetailModel.orderNote);
            }
        }
        wuliuText.setText(orderDetailModel.expressText);
        wuliuTimeText.setText(orderDetailModel.expressTime);
        // Adds up num over all lines, so quantities 2 and 1 give "共计3件商品".
        int num = 0;
        for (int i = 0; i < orderDetailModel.buyList.size(); i++) {
            num += orderDetailModel.buyList.get(i).num;
        }

        goodsCountText.setText("共计" + num + "件商品");
        // The adapter also receives the whole model and the custom image, and bindToRecyclerView
        // attaches it to the page's list.
        detailAdapter = new OrderDetailAdapter(orderDetailModel, orderDetailModel.buyList,orderDetailModel.customizedImg);
        detailAdapter.bindToRecyclerView(recyclerView);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoodInfo goodInfo = detailAdapter.getItem(position);
                if (null == goodInfo) {
                    return;
                }
                // Custom orders open a preview of the single custom image instead of the goods
                // page. Otherwise shopId is parsed as a long, which throws on non-numeric text.
                if (StringUtils.isNotBlank(orderDetailModel.customizedImg)){
                    ArrayList<String> photos=new ArrayList<>();
                    photos.add(orderDetailModel.customizedImg);
                    ImagePreviewActivity.start(getContext(), photos, 0);
                    return;
                }
                Navigator.openGoodsWithContext(Long.parseLong(goodInfo.shopId), goodInfo.activityType, getContext());
            }
        });

        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The after-sale type depends on order status. "2" passes 3. "4", "7" and "11"
                // pass 0. For "3", a line already in after-sale opens its record, and otherwise a
                // reason dialog decides: the first choice passes 3 and any other passes 0. Other
                // statuses ignore the tap.
                switch (orderDetailModel.status) {
                    case "2":
                        onAfterSaleClick(orderDetailModel, position, 3);
                        break;
                    case "4":
                    case "7":
                    case "11":
                        onAfterSaleClick(orderDetailModel, position, 0);
                        break;
                    case "3":
                        if (orderDetailModel.buyList.get(position).status == 1) {
                            Intent intent = new Intent(mContext, CusServiceDetailActivity.class);
                            intent.putExtra("order_after_sale", 1);
                            intent.putExtra("ID_KEY", orderDetailModel.buyList.get(position).orderLineId);
                            startActivityForResult(intent, 200);
                        } else {
                            final RefundReasonDialog reasonDialog = new RefundReasonDialog(getContext());
                            reasonDialog.setOnReasonSelectedListener(new StringListSelectAdapter.StringSelectListener() {
                                @Override
                                public void onSelect(final String itemTitle, final int selectIndex) {
                                    if (selectIndex == 0) {
                                        onAfterSaleClick(orderDetailModel, position, 3);
                                    } else {
                                        onAfterSaleClick(orderDetailModel, position, 0);
                                    }

                                }
                            });
                            reasonDialog.show();
                        }
                        break;
                }
            }
        });
        // The note row is reset to hidden on each load and shown when there is a note or a
        // customizedId.
        noteLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderDetailModel.orderNote) || StringUtils.isNotBlank(orderDetailModel.customizedId)) {
            noteLayout.setVisibility(View.VISIBLE);
        }
        //显示不同的图标
        updateStatusIcon(orderDetailModel.status);

        switch (orderDetail.status) {
            case "2":
            case "3":
                break;
            case "4":

                break;
            case "7":
                break;
        }
        // Totals price × num as BigDecimal built from the price strings, so cents stay exact. For
        // example "99.50"×2 + "10.00"×1 = 209.00, shown as "¥209.00".
        BigDecimal allPrice = new BigDecimal("0");
        if (null == orderDetailModel.buyList) {
            return;
        }
        for (int i = 0; i < orderDetailModel.buyList.size(); i++) {
            OrderGoodInfo info = orderDetailModel.buyList.get(i);
            allPrice = allPrice.add(new BigDecimal(info.price).multiply(new BigDecimal(info.num)));
        }
        totalPriceText.setText(String.format("¥%s", allPrice.toString()));

        createTimeText.setText(orderDetailModel.createTime);
        orderNoText.setText(orderDetailModel.orderNo);

        recipientText.setText("联系人：" + orderDetailModel.addressee);
        phoneText.setText(orderDetailModel.phone);
        addressText.setText(String.format("地   址：%s", orderDetailModel.site));
        // payType 1, 2 and 3 pick a label; other values hide both pay rows. The payTime check
        // right after this sets the visibility again, so in practice payTime decides whether the
        // rows show.
        switch (orderDetailModel.payType) {
            case 1:
                payTypeText.setText("支付宝支付");
                break;
            case 2:
                payTypeText.setText("微信支付");
                break;
            case 3:
                payTypeText.setText("积分");
                break;
            default:
                payInfoLayout1.setVisibility(View.GONE);
                payInfoLayout2.setVisibility(View.GONE);
                break;
        }
        if (orderDetailModel.payTime == null) {
            payInfoLayout1.setVisibility(View.GONE);
            payInfoLayout2.setVisibility(View.GONE);
        } else {
            payInfoLayout1.setVisibility(View.VISIBLE);
            payInfoLayout2.setVisibility(View.VISIBLE);
        }

        // The delivery row appears only once a deliveryTime exists.
        if (orderDetailModel.deliveryTime == null) {
            sendInfoLayout.setVisibility(View.GONE);
        } else {
            sendInfoLayout.setVisibility(View.VISIBLE);
            sendTimeText.setText(orderDetailModel.deliveryTime);
        }
        payTimeText.setText(orderDetailModel.payTime);
        // The same remark fills both the return text and the status text; updateStatusIcon decides
        // whether the status text is visible.
        returnText.setText(orderDetailModel.remark);
        statusText.setText(orderDetailModel.remark);
        // 显示发票
        showInvoice(orderDetailModel.invoiceDto);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Cancelled orders (status "5") hide the pay total. Otherwise it is labelled as amount due
        // for status "1" and as amount paid for all others. It shows "¥" plus payAmount, or just
        // "¥" when payAmount is null, both in one colour.
        if (orderDetail.status.equals("5")) {//订单已取消
            payPriceLayout.setVisibility(View.GONE);
        } else {
            payPriceLayout.setVisibility(View.VISIBLE);
            if (orderDetail.status.equals("1")) {// 待付款
                needPayText.setText("应付总额：");
            } else {
                needPayText.setText("实付总额：");
            }
            SpannableString span = new SpannableString("¥");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B00")), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            SpannableString span1 = new SpannableString(orderDetail.payAmount == null ? "" : orderDetail.payAmount);
            span1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B00")), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span1);
            payPriceText.setText(builder);
        }

        invoiceTypeText.setText(orderDetailModel.invoice);
        // Buttons by status. "1" shows cancel and pay. "2" hides both bottom areas. "3" offers
        // confirm receipt. "4" offers a rating. Every other status hides the bottom bar.
        switch (orderDetail.status) {
            case "1":
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.VISIBLE);
                leftBtn.setText("取消订单");
                rightBtn.setText("立即付款");
                break;
            case "2":
                bottomBar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case "3":
                tipsText.setVisibility(View.GONE);
                // The service-code row shows only when delivery info is present; the expressMethod
                // check further down can hide it again.
                if (null != orderDetail.delivery) {
                    o2oInfoLayout.setVisibility(View.VISIBLE);
                    codeText.setText(orderDetail.delivery.getServiceCode());
                }
                bottomBar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                // The logistics row shows when there is an express id, but expressType "2" hides
                // it. Tapping it opens tracking for orderNo with the first line's picture, so
                // buyList must not be empty.
                if (StringUtils.isNotBlank(orderDetail.expressId)) {
                    wuliuLayout.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotBlank(orderDetail.expressType) && orderDetail.expressType.equals("2")) {
                    wuliuLayout.setVisibility(View.GONE);
                }
                wuliuLayout.setOnClickListener(v -> LogisticsActivity.Companion.start(getContext(), orderDetail.orderNo, orderDetail.buyList.get(0).masterPicUrl, 1));
                bottomBtnText.setOnClickListener(v -> {
                    CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
                    dialog.setMessage("是否确认收货?");
                    dialog.setNegativeButton("取消", (View.OnClickListener) null);
                    // Confirming passes an empty reason, which makes cancelOrder send status "4"
                    // with no remark instead of a cancellation.
                    dialog.setPositiveButton("确认收货", "#f44c41", v1 -> cancelOrder("", orderId, orderDetail.orderNo));
                    dialog.show();
                });
                break;
            case "4":
                if (StringUtils.isNotBlank(orderDetail.expressId)) {
                    wuliuLayout.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotBlank(orderDetail.expressType) && orderDetail.expressType.equals("2")) {
                    wuliuLayout.setVisibility(View.GONE);
                }
                bottomLayout.setVisibility(View.VISIBLE);
                tipsText.setVisibility(View.GONE);
                bottomBtnText.setText("立即评价");
                wuliuLayout.setOnClickListener(v -> LogisticsActivity.Companion.start(getContext(), orderDetail.orderNo, orderDetail.buyList.get(0).masterPicUrl, 1));
                // Builds one CommentRecordModel per goods line, copying name, spec, picture,
                // goodsId and lineId. The evaluate screen starts with request 102, and
                // onActivityResult reloads the order when it returns.
                bottomBtnText.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), EvaluateActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderNum", orderDetail.orderNo);
                    ArrayList<CommentRecordModel> models = new ArrayList<>();
                    for (int i = 0; i < orderDetail.buyList.size(); i++) {
                        CommentRecordModel model = new CommentRecordModel();
                        model.actName = orderDetail.buyList.get(i).goodsName;
                        model.prop = orderDetail.buyList.get(i).skuName;
                        model.masterPicUrl = orderDetail.buyList.get(i).masterPicUrl;
                        model.goodsId = orderDetail.buyList.get(i).goodsId;
                        model.lineId = orderDetail.buyList.get(i).orderLineId;
                        models.add(model);
                    }
                    intent.putParcelableArrayListExtra("models", models);
                    startActivityForResult(intent, 102);


                });
                break;
            // These cases have no break, so "5" through "10" fall through to default; each one
            // just hides the bottom bar.
            case "5":
                bottomBar.setVisibility(View.GONE);
            case "6":
                bottomBar.setVisibility(View.GONE);
            case "7":
                bottomBar.setVisibility(View.GONE);
            case "9":
                bottomBar.setVisibility(View.GONE);
            case "10":
                bottomBar.setVisibility(View.GONE);
            default:
                bottomBar.setVisibility(View.GONE);
                break;
        }

        // When no expressMethod is given, a default courier label is shown and the O2O info is
        // hidden. Because this runs after the status switch, it hides that info even when status
        // "3" showed it.
        if (StringUtils.isNotBlank(orderDetailModel.expressMethod)) {
            sendTypeText.setText(orderDetailModel.expressMethod);
        } else {
            sendTypeText.setText("顺丰快递");
            o2oInfoLayout.setVisibility(View.GONE);
        }
        // A zero payAmount hides the first pay-info row. This runs after the payTime check, so it
        // wins over it.
        if ("0.00".equals(this.orderDetail.payAmount)) {
            payInfoLayout1.setVisibility(View.GONE);
        }
    }

    /**
     * 复制到剪切板
     */
    private void copyToClipboard(String text) {
        // If the clipboard service is missing nothing is copied and no toast appears. Otherwise
        // the toast shows and then the plain-text clip, with a null label, is set.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        if (clipboard != null) {
            ToastUtil.show("已复制");
            clipboard.setPrimaryClip(clip);
        }
    }

    // 显示取消弹窗
    private void showCancelDialog(String orderId, String orderNum) {
        // Builds four fresh, unselected reasons on every call, so each sheet starts with nothing
        // chosen. The parameters shadow the orderId field, and the given values are used when
        // submitting.
        final List<CancelOrderInfo> cancelOrderInfos = new ArrayList<>();
        cancelReason = null;
        for (int i = 0; i < 4; i++) {
            CancelOrderInfo cancelOderInfo = new CancelOrderInfo();
            cancelOderInfo.setIsSelect(0);
            switch (i) {
                case 0:
                    cancelOderInfo.setTitle("订单不能按时送达");
                    break;
                case 1:
                    cancelOderInfo.setTitle("信息填写错误，重新拍");
                    break;
                case 2:
                    cancelOderInfo.setTitle("我不想买了");
                    break;
                case 3:
                    cancelOderInfo.setTitle("其他原因");
                    break;
            }
            cancelOrderInfos.add(cancelOderInfo);
        }
        final View contentView = LayoutInflater.from(getContext()).inflate(LayoutIds.pop_order_cancel_view, null);
        cancelRecycler = contentView.findViewById(ViewIds.popOrderCancelRcl);
        cancelRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cancelButton = contentView.findViewById(ViewIds.popOrderCancelBtn);
        final CancelOrderAdapter adapter = new CancelOrderAdapter(cancelOrderInfos);
        cancelRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item is cleared first, so the selection check below always sees 0 and the
                // tapped item always ends up selected, giving single choice. The second pass then
                // copies the selected title into cancelReason.
                cancelSelected = false;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    CancelOrderInfo info = (CancelOrderInfo) adapter.getData().get(i);
                    info.setIsSelect(0);
                }

                if (((CancelOrderInfo) adapter.getData().get(position)).getIsSelect() == 1) {
                    ((CancelOrderInfo) adapter.getData().get(position)).setIsSelect(0);
                } else {
                    ((CancelOrderInfo) adapter.getData().get(position)).setIsSelect(1);
                }
                adapter.notifyDataSetChanged();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    CancelOrderInfo info = (CancelOrderInfo) adapter.getData().get(i);
                    if (info.getIsSelect() == 1) {
                        cancelSelected = true;
                        cancelReason = info.getTitle();
                    }
                }

                // Clickability follows whether a reason is selected.
                if (cancelSelected) {
                    cancelButton.setClickable(true);
                } else {
                    cancelButton.setClickable(false);
                }
            }
        });

        // The listener still checks cancelReason itself and asks for a reason when none has been
        // chosen.
        cancelButton.setOnClickListener(v -> {
            if (StringUtils.isNotBlank(cancelReason)) {
                cancelOrder(cancelReason, orderId, orderNum);
            } else {
                ToastUtil.show("请选择取消订单的理由");
            }

        });
        // A full-width sheet at the bottom with a 0.7 dim behind it, which can be dismissed and is
        // shown anchored to the goods list.
        BottomDialog.BottomDialogBuilder builder1 = new BottomDialog.BottomDialogBuilder(getContext());
        builder1.setContentView(contentView);
        builder1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder1.setGravity(true);
        builder1.setAnimation(ResStyles.Animation_Bottom_Dialog);
        builder1.setCancelable(true);
        builder1.setDimAmount(0.7F);
        cancelDialog = builder1.build();
        cancelDialog.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * An empty reason means confirm receipt and sends status "4". Any other reason is a
     * cancellation and sends status "5" with the reason as remark. Both send orderId and orderNo
     * as a JSON POST body.
     */
    private void cancelOrder(String reasonMsg, String orderId, String orderNum) {
        JsonObject param = new JsonObject();
        if (TextUtils.isEmpty(reasonMsg)) {
            param.addProperty("status", "4");
            param.addProperty("orderId", orderId);
            param.addProperty("orderNo", orderNum);
        } else {
            param.addProperty("status", "5");
            param.addProperty("remark", reasonMsg);
            param.addProperty("orderId", orderId);
            param.addProperty("orderNo", orderNum);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        RequestBuilder2 requestBuilder2 = RequestBuilder2.post("example-mall/order/cancellationOfOrder");
        requestBuilder2.setContext(getContext());
        requestBuilder2.build();
        requestBuilder2.setBody(body);
        requestBuilder2.execute(new ContextCallback<Object>(mContext) {
            @Override
            public void onSuccess(Object obj) {
                // The toast depends on the same empty-reason test. The cancel sheet is dismissed
                // if one has ever been built, and the order is then reloaded so the new status
                // redraws the page.
                if (!TextUtils.isEmpty(reasonMsg)) {
                    ToastUtil.show("取消订单成功");
                } else {
                    ToastUtil.show("您已确认收货");
                }
                if (null != cancelDialog) {
                    cancelDialog.dismiss();
                }
                mPresenter.loadOrderDetail(orderId);
            }
        });

    }

    /**
     * 根据状态更新图标和文字显示
     * 1 待付款 2 待发货  3 待收货
     *
     * @param status 订单状态
     */
    private void updateStatusIcon(String status) {
        // Besides the icon and title, some statuses change other views. "1" and "5" hide the
        // apply-invoice link. "5" also hides the return row and shows the status text. Statuses
        // with no case, such as "6" or "14", hide the icon.
        switch (status) {
            case "1"://待付款
                orderImage.setImageResource(ResourceIds.order_nopay);
                statusTitleText.setText("待付款");
                applyInvoiceText.setVisibility(View.GONE);
                break;
            case "2"://待发货
                orderImage.setImageResource(ResourceIds.order_nosend);
                statusTitleText.setText("待发货");
                break;
            case "3"://待收货
                orderImage.setImageResource(ResourceIds.order_noreivce);
                statusTitleText.setText("待收货");
                break;
            case "4"://待评价
                orderImage.setImageResource(ResourceIds.icon_order_3);
                statusTitleText.setText("待评价");
                break;
            case "5"://已取消
                orderImage.setImageResource(ResourceIds.order_dis);
                statusTitleText.setText("已取消");
                returnStatusLayout.setVisibility(View.GONE);
                applyInvoiceText.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                break;
            case "7"://已评论
                orderImage.setImageResource(ResourceIds.order_finish);
                statusTitleText.setText("已评论");
                break;
            case "8":
                //删除订单
                orderImage.setImageResource(ResourceIds.order_delete);
                statusTitleText.setText("已删除");
                break;
            case "9"://退款中
                orderImage.setImageResource(ResourceIds.order_return);
                statusTitleText.setText("退款中");
                break;
            case "10"://已退款
                orderImage.setImageResource(ResourceIds.order_havereturn);
                statusTitleText.setText("已退款");
                // Reads the stored orderDetail, so this needs showOrderDetail to have set the
                // field first, as it does. Only type 5 refunds show the status text.
                if (orderDetail.type == 5) {
                    statusText.setVisibility(View.VISIBLE);
                }
                break;

            case "11":
                //售后中
                orderImage.setImageResource(ResourceIds.order_saleing);
                statusTitleText.setText("售后中");
                break;
            case "12":
                orderImage.setImageResource(ResourceIds.order_salefinish);
                statusTitleText.setText("售后结束");
                break;
            case "13"://拼团中
                orderImage.setImageResource(ResourceIds.order_tuan);
                statusTitleText.setText("拼团中");
                break;
            case "15"://拼团成功待开奖
                orderImage.setImageResource(ResourceIds.order_tuan);
                statusTitleText.setText("拼团成功待开奖");
                break;
            default:
                orderImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 拼团时,需要进行一次可拼团校验
     */
    private void showRegroupDialog() {
        // Shown when the group-payment check fails. Any choice posts RefreshOrderEvent, which this
        // activity also receives and reloads on, and then closes the dialog.
        SpellResultDialog dialog = new SpellResultDialog(this);
        dialog.setTips("你可重新开团,当前订单会自动关闭");
        dialog.setCallback((c, o) -> {
            EventBusUtils.post(new RefreshOrderEvent());
            c.dismiss();//关闭弹窗
            // Choice 1 rebuilds a cart entry from the first goods line. goodsId, actId and skuId
            // are parsed as longs, which throws on non-numeric text.
            if (o == 1) {//重新开团
                ArrayList<CartOrderModel> list = new ArrayList<>();
                OrderGoodInfo info = orderDetail.buyList.get(0);
                CartOrderModel model = new CartOrderModel();
                model.areatype = 0;
                model.activityType = orderModel.activityType;
                model.setid = Long.parseLong(info.goodsId);
                model.goodsUrl = info.masterPicUrl;
                model.goodsName = info.goodsName;
                model.givePoint = 0;
                model.labelPrice = info.price;
                model.addnum = info.num;
                model.actId = Long.parseLong(info.actId);
                model.skuId = Long.parseLong(info.skuId);
                model.propsel = info.skuName;
                model.id = Long.parseLong(info.goodsId);
                model.goodsid = Long.parseLong(info.goodsId);
                list.add(model);

                // The same shop goods and sku are sent both in the JSON body and as query params.
                // GroupBuyCheckCallback2 receives the body, the one-item cart list and the model.
                JsonObject param = new JsonObject();
                JsonArray sku = new JsonArray();
                JsonObject obj = new JsonObject();
                obj.addProperty("shopGoodsId", info.shopId);
                obj.addProperty("skuId", info.skuId);
                sku.add(obj);
                param.add("shopGoodsSkuDtos", sku);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
                //先验证可购买性
                RequestBuilder2 builder = RequestBuilder2.post("/example-app-web-api/GroupRedPacketsBuy/groupRedBuying");
                builder.setContext(getContext());
                builder.addParam("shopGoodsId", info.shopId);
                builder.addParam("skuId", info.skuId);
                builder.execute(new GroupBuyCheckCallback2(this, getContext(), body, list, model));
            }
            // The dialog callback must return a value, and null is returned.
            return null;
        });
        dialog.show();
    }

    /**
     * The pay request's callback; OrderDetailCallbackB hands it the loaded navigator to open
     * payment. Its VerifyCallback does the same after the group payment check.
     */
    abstract static class PayCallback<T> extends CallbackBase<T> {
        /**
         * Called with the OrderNavigator once DataCache loads it; each anonymous pay callback in
         * onClick opens payment here.
         */
        public abstract void startPay(OrderNavigator navigator);

        /**
         * Nested inside PayCallback but built on ContextCallback, so it needs a Context. It serves
         * the group-payment check and carries its own abstract startPay for the same navigator
         * hand-off.
         */
        abstract static class VerifyCallback<T> extends ContextCallback<T> {
            VerifyCallback(Context context) {
                super(context);
            }

            public abstract void startPay(OrderNavigator navigator);
        }
    }
}
