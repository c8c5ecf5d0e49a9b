/*
 * Shows one tab of the user's order list, filtered by a status string passed in through
 * newInstance, and runs the actions behind each order's buttons. The presenter loads pages of ten
 * orders. showOrderList turns each OrderModel into a top row, middle rows and one bottom row,
 * hands them to the RecyclerContainer delegate and expands them. Row clicks open the custom or
 * regular order detail, while the bottom row's two buttons branch on order type (type 3 uses the
 * CustomizeDto status, others the status string) to cancel, pay, confirm receipt, track shipping,
 * send gems or review. onActivityResult patches the row at clickedPosition, cancelOrder removes a
 * row and posts OrderChangedEvent, and that event and RefreshOrderEvent both reload page 1.
 */
package vip.jpark.app.user.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.dialog.SpellResultDialog;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.core.event.RefreshOrderEvent;
import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.common.bean.custom.CustomizeGemDtos;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.core.event.OrderChangedEvent;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResStyles;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.CancelOrderAdapter;
import vip.jpark.app.user.adapter.order.MyOrderAdapter;
import vip.jpark.app.user.bean.order.CancelOrderInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.bean.order.OrderBottomInfo;
import vip.jpark.app.user.bean.order.OrderMiddleInfo;
import vip.jpark.app.user.bean.order.OrderTopInfo;
import vip.jpark.app.user.dialog.BottomDialog;
import vip.jpark.app.user.ui.order.comment.EvaluateActivity;
import vip.jpark.app.user.ui.order.custom.CustomDetailActivity;
import vip.jpark.app.user.ui.order.custom.GemSendActivity;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mall.MallOrderListView;
import vip.jpark.app.user.ui.order.mall.OrderPresenter;
import vip.jpark.app.user.widget.FixedOutIndexLayout;

/**
 * Serves OrderPresenter through MallOrderListView and the list container through IPage, since this
 * fragment is the page source given to RecyclerContainer in initView.
 */
public class OrderListFragment2 extends BaseFragment<OrderPresenter> implements MallOrderListView, IPage {

    /**
     * Tab filter read from the "index" argument and sent as the status to loadOrders; the
     * empty-view texts cover "0" (all orders) through "4" (items to review).
     */
    private String orderStatus;
    /**
     * Sheet built by the most recent showCancelOrderDialog; cancelOrder dismisses it on success
     * when it is set.
     */
    private BottomDialog bottomDialog;
    private RecyclerView cancelRecycler;
    /**
     * Submit button of the current cancel sheet, kept as a field so the reason list's click
     * listener can switch whether it is clickable.
     */
    private Button cancelButton;
    /**
     * True while one reason in the cancel sheet is selected; recomputed on every reason click.
     */
    private boolean cancelReasonSelected = false;
    /**
     * Adapter index of the row whose button started a pay request or the review screen, so
     * onActivityResult knows which row to update.
     */
    private int clickedPosition;
    /**
     * Used for the review screen launch; the gem-send branch declares its own local Intent instead
     * of this field.
     */
    private Intent intent;
    /**
     * Title of the chosen cancel reason; reset to an empty string each time the sheet opens, so
     * submitting without a choice shows a prompt.
     */
    private String cancelReason;
    /**
     * Assigned in createAdapter and dereferenced by the listeners in initView, so createAdapter
     * must have run before initView.
     */
    MyOrderAdapter adapter;

    /**
     * Required by MallOrderListView; this list shows no single order's detail, so the body is
     * empty.
     */
    @Override
    public void showOrderDetail(OrderDetailModel orderDetailModel) {

    }

    /**
     * Holds the delegate that owns the list data, the RecyclerView and refresh; built in initView.
     */
    RecyclerContainer<MultiItemEntity>  listContainer;
    /**
     * Passes null to the delegate, the same value showOrderList uses when a page has no orders.
     */
    @Override
    public void showEmptyView() {
        listContainer.getDelegate().handleData(null);
    }

    /**
     * Starts with an empty list; rows arrive later through the delegate's handleData.
     */
    @Override
    public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        adapter = new MyOrderAdapter(new ArrayList<>());
        return adapter;
    }

    /**
     * Requests the given page for this tab's status, ten orders per page; every reload in this
     * class asks for page 1.
     */
    @Override
    public void getData(int page) {
        mPresenter.loadOrders(orderStatus,page,10,-1);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    public void initView() {
        // The container gets this fragment as its page source and the already inflated root view.
        listContainer=new RecyclerContainer<>(getContext(), this,mRootView);
        listContainer.getDelegate().getRecyclerView().setLayoutManager(new FixedOutIndexLayout(mContext));
        // All three row kinds open the same place for their order: type 3 orders open
        // CustomDetailActivity by order id, all others open OrderDetailActivity with the whole
        // OrderModel.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MultiItemEntity entity = adapter.getItem(position);
            Log.d("sdasdasda", "点击" + position);
            if (entity instanceof OrderTopInfo) {
                if (((OrderTopInfo) entity).type == 3) {
                    CustomDetailActivity.open(mContext, ((OrderTopInfo) entity).getOrderModel().getOrderId());
                } else {
                    OrderDetailActivity.start(mContext, ((OrderTopInfo) entity).getOrderModel());
                }
            } else if (entity instanceof OrderMiddleInfo) {
                if (((OrderMiddleInfo) entity).type == 3) {
                    CustomDetailActivity.open(mContext, ((OrderMiddleInfo) entity).getOrderModel().getOrderId());
                } else {
                    OrderDetailActivity.start(mContext, ((OrderMiddleInfo) entity).getOrderModel());
                }
            } else if (entity instanceof OrderBottomInfo) {
                if (((OrderBottomInfo) entity).type == 3) {
                    CustomDetailActivity.open(mContext, ((OrderBottomInfo) entity).getOrderModel().getOrderId());
                } else {
                    OrderDetailActivity.start(mContext, ((OrderBottomInfo) entity).getOrderModel());
                }
            }
        });
        // Child clicks come from the bottom row's two buttons; position indexes the flattened
        // adapter data, and the cast assumes the clicked view sits in an OrderBottomInfo row.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == ViewIds.itemBottomOrderOneBtn) {
                OrderBottomInfo info = (OrderBottomInfo) adapter.getData().get(position);
                if (info.type == 3) {
                    // Type 3 orders are driven by their CustomizeDto; without one the click is
                    // ignored.
                    if (info.getOrderModel().customizeDto == null) return;
                    CustomizeDto dto = info.getOrderModel().customizeDto;
                    // Customize status 0 to 6 offers cancellation behind a confirm dialog, and 10
                    // or 11 opens logistics with the express id; for example status 10 goes to
                    // logistics while status 8 does nothing on this button.
                    if (dto.status < 7) {
                        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
                        dialog.setMessage("确认是否取消订单？");
                        dialog.setNegativeButton("取消", null);
                        // The confirm handler receives the fragment, the clicked row and its
                        // position.
                        dialog.setPositiveButton("确认", "#f44c41", new OtherReasonClickListener(this, info,position));
                        dialog.show();
                    } else if (dto.status >= 10 && dto.status < 12) {
                        //查看物流
                        LogisticsActivity.Companion.start(getContext(), info.getExpressId(), info.getMasterPicUrl(), 1);
                    }
                } else {
                    // Other orders branch on the status string: "1" opens the cancel-reason sheet,
                    // "3" and "4" open logistics only when an express id exists, and "2" and "6"
                    // do nothing.
                    switch (info.getStatus()) {
                        case "1":
                            //待付款，取消订单
                            showCancelOrderDialog(info.getOrderId(), info.getOrderNum(), position);
                            break;
                        case "2":
                            break;
                        case "3":
                            //查看物流
                            if (StringUtils.isNotBlank(info.getExpressId())) {
                                // The express id only decides whether logistics opens; the page
                                // itself is given the order number.
                                LogisticsActivity.Companion.start(getContext(), info.getOrderNo(), info.getMasterPicUrl(), 1);
                            } else {
                                ToastUtil.show("暂无物流信息");
                            }
                            break;
                        case "4":
                            //查看物流
                            if (StringUtils.isNotBlank(info.getExpressId())) {
                                LogisticsActivity.Companion.start(getContext(), info.getOrderNo(), info.getMasterPicUrl(), 1);
                            } else {
                                ToastUtil.show("暂无物流信息");
                            }
                            break;
                        case "6":
                            break;
                    }
                }
            } else if (view.getId() == ViewIds.itemBottomOrderTwoBtn) {
                OrderBottomInfo info = (OrderBottomInfo) adapter.getData().get(position);
                if (info.type == 3) {
                    if (info.getOrderModel().customizeDto == null) return;
                    CustomizeDto dto = info.getOrderModel().customizeDto;
                    // canSend takes priority over status: when true, the gem-send screen opens in
                    // send mode.
                    if (dto.canSend) {
                        Intent intent = new Intent(mContext, GemSendActivity.class);
                        intent.putExtra("IS_SEND", true);
                        List<CustomizeGemDtos> gemDtos = dto.customizeStyleDto.customizeGemDtos;
                        // Only the first gem entry supplies CUSTOM_ID and PIC_LIST, and only when
                        // the list is non-empty; ORDER_NO is added in every case.
                        if (gemDtos != null && !gemDtos.isEmpty()) {
                            intent.putExtra("CUSTOM_ID", dto.customizeStyleDto.customizeGemDtos.get(0).id);
                            intent.putParcelableArrayListExtra("PIC_LIST", (ArrayList) dto.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos);
                        }
                        intent.putExtra("ORDER_NO", info.getOrderNo());
                        startActivity(intent);
                    } else {
                        // Without canSend the customize status decides: 3 fetches OrderNavigator
                        // from DataCache and hands it to CustomizeDepositPayCallback, 8 opens the
                        // custom detail, 10 asks to confirm receipt, and other values do nothing.
                        if (dto.status == 3) {
                            DataCache.fetch(OrderNavigator.class, new CustomizeDepositPayCallback(this, dto, info));
                        } else if (dto.status == 8) {
                            CustomDetailActivity.open(mContext, dto.orderId);
                        } else if (dto.status == 10) {
                            CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
                            dialog.setMessage("是否确认收货?");
                            dialog.setNegativeButton("取消", null);
                            dialog.setPositiveButton("确认收货", "#f44c41", new CancelReasonClickListener(this, info,position));
                            dialog.show();
                        }
                    }
                } else {
                    switch (info.getStatus()) {
                        case "1":
                            // Status "1" starts an Alipay app-pay request carrying the order id,
                            // amount and a fixed pay name, calls noToast, and hands the result to
                            // PayResultHandler with the row and its position.
                            RequestBuilder2 builder = RequestBuilder2.get("example-mall/alipay/aliAppPay");
                            builder.setContext(getContext());
                            builder.build();
                            // Records the clicked row for later handling in onActivityResult.
                            clickedPosition = position;
                            builder.addParam("orderId", info.getOrderId());
                            builder.addParam("payAmount", info.getAmount());
                            builder.addParam("payName", "Example现货商城相关商品");
                            builder.noToast();
                            builder.execute(new PayResultHandler(this, info,position));
                            break;
                        case "2":
                            break;
                        case "3":
                            //待收货，确认收货
                            CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
                            dialog.setMessage("是否确认收货?");
                            dialog.setNegativeButton("取消", null);
                            dialog.setPositiveButton("确认收货", "#f44c41", new OrderNumClickListener(this, info,position));
                            dialog.show();
                            break;
                        case "4":
                            // Status "4" opens the review screen with one CommentRecordModel per
                            // goods item of the order, copying name, properties, picture, goods id
                            // and line id.
                            intent = new Intent(getActivity(), EvaluateActivity.class);
                            intent.putExtra("orderId", info.getOrderId());
                            intent.putExtra("orderNum", info.getOrderNum());
                            ArrayList<CommentRecordModel> recordModels = new ArrayList<>();
                            for (int i = 0; i < info.getOrderModel().getGoodsInfoList().size(); i++) {
                                CommentRecordModel model = new CommentRecordModel();
                                model.actName = info.getOrderModel().getGoodsInfoList().get(i).getActName();
                                model.prop = info.getOrderModel().getGoodsInfoList().get(i).getProp();
                                model.masterPicUrl = info.getOrderModel().getGoodsInfoList().get(i).getMasterPicUrl();
                                model.goodsId = info.getOrderModel().getGoodsInfoList().get(i).getGoodId();
                                model.lineId = info.getOrderModel().getGoodsInfoList().get(i).getLineId();
                                recordModels.add(model);
                            }
                            intent.putParcelableArrayListExtra("models", recordModels);
                            // Request code 102 ties the review result back to this row in
                            // onActivityResult.
                            clickedPosition = position;
                            startActivityForResult(intent, 102);
                            break;
                    }
                }
            }
        });
        // Empty view inflated without a parent; its tip text depends on the tab, and a status
        // outside "0" to "4" keeps the template's own text.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.layout_empty_template, null);//暂无订单
        TextView tipTv = view.findViewById(ViewIds.tipTv);
        // Switching on a null String throws NullPointerException, so orderStatus must already be
        // set from the arguments when this runs.
        switch (orderStatus) {
            case "0":
                tipTv.setText("～您还没有订单～");
                break;
            case "1":
                tipTv.setText("～您还没有待付款的商品～");
                break;
            case "2":
                tipTv.setText("～您还没有待发货的商品～");
                break;
            case "3":
                tipTv.setText("～您还没有待收货的商品～");
                break;
            case "4":
                tipTv.setText("～您还没有可评价的商品～");
                break;
        }
        view.findViewById(ViewIds.jumpBtn).setVisibility(View.VISIBLE);
        view.findViewById(ViewIds.jumpBtn).setVisibility(View.GONE);
        ImageView emptyImage = view.findViewById(ViewIds.tagImg);
        emptyImage.setImageResource(ResourceIds.mall_list_empty);
        // The adapter shows this view while it holds no data.
        adapter.setEmptyView(view);
    }

    /**
     * Loads page 1 when lazy loading fires.
     */
    @Override
    protected void lazyLoad() {
        getData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes are handled, each only when the result code matches: 100 moves the
        // clicked row to status "2" (awaiting shipment in the tab texts), and 102 follows the
        // review screen opened from status "4" rows.
        switch (requestCode) {
            case 100:
                if (resultCode == 100) {
                    // Checks the list is still long enough for clickedPosition; with three rows
                    // and a stored position of 3 the update is skipped.
                    if (adapter.getData().size() > clickedPosition) {
                        MultiItemEntity entity = adapter.getData().get(clickedPosition);
                        // Only top and bottom rows carry a status; a middle row at that index
                        // keeps its data but is still redrawn.
                        if (entity instanceof OrderTopInfo) {
                            ((OrderTopInfo) entity).setStatus("2");
                        } else if (entity instanceof OrderBottomInfo) {
                            ((OrderBottomInfo) entity).setStatus("2");
                        }
                        // Passing the entity as payload redraws only that row.
                        adapter.notifyItemChanged(clickedPosition, entity);
                    }
                }
                break;
            case 102:
                if (resultCode == 102) {
                    // On the review tab a reviewed order no longer fits, so its row is removed and
                    // the delegate refreshes; on other tabs the row moves to status "7" instead.
                    if (orderStatus.equals("4")) {
                        adapter.remove(clickedPosition);
                        adapter.notifyDataSetChanged();
                        listContainer.getDelegate().autoRefresh();
                    } else {
                        MultiItemEntity entity = adapter.getData().get(clickedPosition);
                        if (entity instanceof OrderTopInfo) {
                            ((OrderTopInfo) entity).setStatus("7");
                        } else if (entity instanceof OrderBottomInfo) {
                            ((OrderBottomInfo) entity).setStatus("7");
                        }
                        adapter.notifyItemChanged(clickedPosition, entity);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; without them orderStatus stays null.
        if (getArguments() != null) {
            orderStatus = getArguments().getString("index");
        }
    }

    @Override
    public void showOrderList(List<OrderModel> orderModels) {
        // A null or empty page goes to the delegate as null, the empty case.
        if (orderModels!=null&&orderModels.size() > 0) {
            List<MultiItemEntity> rows = new ArrayList<>();
            // topInfos gets exactly one entry per order in orderModels order, so topInfos.get(k)
            // is always the top row just built for order k.
            List<OrderTopInfo> topInfos = new ArrayList<>();
            for (int k = 0; k < orderModels.size(); k++) {
                // Type 3 orders get one middle and one bottom row whatever their goods; the bottom
                // row takes customizedImg as its picture and has no status set, which is why click
                // handling reads the CustomizeDto for them.
                if (orderModels.get(k).type == 3) {
                    OrderTopInfo topInfo = new OrderTopInfo();
                    topInfo.setOrderNum(orderModels.get(k).getOrderNo());
                    topInfo.setStatus(orderModels.get(k).getStatus());
                    topInfo.setString("顶部");
                    topInfo.setOrderModel(orderModels.get(k));
                    topInfo.setRemark(orderModels.get(k).getRemark());
                    topInfo.setIsGroupBuy(orderModels.get(k).getIsGroupBuy());
                    topInfo.createTime = orderModels.get(k).getCreateTime();
                    topInfo.type = orderModels.get(k).type;
                    topInfos.add(topInfo);
                    OrderMiddleInfo middleInfo = new OrderMiddleInfo();
                    middleInfo.type = orderModels.get(k).type;
                    middleInfo.setOrderModel(orderModels.get(k));
                    middleInfo.setString("中间部分");
                    OrderBottomInfo orderBottomInfo = new OrderBottomInfo();
                    orderBottomInfo.setOrderNo(orderModels.get(k).getOrderNo());
                    orderBottomInfo.type = orderModels.get(k).type;
                    orderBottomInfo.setAmount(orderModels.get(k).getAmount());
                    orderBottomInfo.setExpressId(orderModels.get(k).getExpressId());
                    orderBottomInfo.setMasterPicUrl(orderModels.get(k).customizedImg);
                    orderBottomInfo.setOrderModel(orderModels.get(k));
                    orderBottomInfo.setOrderId(orderModels.get(k).getOrderId());
                    orderBottomInfo.setOrderNo(orderModels.get(k).getOrderNo());
                    orderBottomInfo.setString("底部");
                    // Nesting is top, then middle as the top's sub-item, then bottom as the
                    // middle's sub-item.
                    middleInfo.addSubItem(orderBottomInfo);
                    topInfos.get(k).addSubItem(middleInfo);
                    rows.add(topInfos.get(k));
                } else {
                    OrderTopInfo topInfo = new OrderTopInfo();
                    topInfo.setOrderNum(orderModels.get(k).getOrderNo());
                    topInfo.setStatus(orderModels.get(k).getStatus());
                    topInfo.setString("顶部");
                    topInfo.setOrderModel(orderModels.get(k));
                    topInfo.setRemark(orderModels.get(k).getRemark());
                    topInfo.setIsGroupBuy(orderModels.get(k).getIsGroupBuy());
                    topInfo.createTime = orderModels.get(k).getCreateTime();
                    topInfo.type = orderModels.get(k).type;
                    topInfos.add(topInfo);
                    // An order with a null or empty goods list gets a top row with no children.
                    if (orderModels.get(k).getGoodsInfoList() != null && orderModels.get(k).getGoodsInfoList().size() > 0) {
                        for (int l = 0; l < orderModels.get(k).getGoodsInfoList().size(); l++) {
                            OrderMiddleInfo middleInfo = new OrderMiddleInfo();
                            middleInfo.setActName(orderModels.get(k).getGoodsInfoList().get(l).getActName());
                            middleInfo.setCostPrice(orderModels.get(k).getGoodsInfoList().get(l).getCostPrice());
                            middleInfo.setLuckyNo(orderModels.get(k).getGoodsInfoList().get(l).getLuckyNo());
                            middleInfo.setMasterPicUrl(orderModels.get(k).getGoodsInfoList().get(l).getMasterPicUrl());
                            middleInfo.setNum(orderModels.get(k).getGoodsInfoList().get(l).getNum());
                            middleInfo.setPayPoint(orderModels.get(k).getGoodsInfoList().get(l).getPayPoint());
                            middleInfo.setProp(orderModels.get(k).getGoodsInfoList().get(l).getProp());
                            middleInfo.setOrderNum(orderModels.get(k).getOrderNo());
                            middleInfo.setGivePoint(orderModels.get(k).getGoodsInfoList().get(l).getGivePoint());
                            middleInfo.setAreaType(orderModels.get(k).getGoodsInfoList().get(l).getAreaType());
                            middleInfo.setActId(orderModels.get(k).getGoodsInfoList().get(l).getActId());
                            middleInfo.setSetId(orderModels.get(k).getGoodsInfoList().get(l).getSetId());
                            middleInfo.setPeriodsNo(orderModels.get(k).getGoodsInfoList().get(l).getPeriodsNo());
                            middleInfo.setOrderId(orderModels.get(k).getOrderId());
                            middleInfo.setOrderModel(orderModels.get(k));
                            if (StringUtils.isNotBlank(orderModels.get(k).customizedImg)) {
                                middleInfo.setCustomizedImg(orderModels.get(k).customizedImg);
                            }
                            middleInfo.setString("中间部分");
                            // Only the last goods item gets the bottom row: with two items the
                            // tree is top, middle, middle, with the bottom under the second
                            // middle. The bottom copies order totals but the cost price, picture
                            // and name of that last item.
                            if (l == orderModels.get(k).getGoodsInfoList().size() - 1) {
                                OrderBottomInfo orderBottomInfo = new OrderBottomInfo();
                                orderBottomInfo.setOrderNum(orderModels.get(k).getOrderNo());
                                orderBottomInfo.setAmount(orderModels.get(k).getAmount());
                                orderBottomInfo.setCount(orderModels.get(k).getCount());
                                orderBottomInfo.setDelivery(orderModels.get(k).getDelivery());
                                orderBottomInfo.setCreateTime(orderModels.get(k).getCreateTime());
                                orderBottomInfo.setShipping(orderModels.get(k).getShipping());
                                orderBottomInfo.setStatus(orderModels.get(k).getStatus());
                                orderBottomInfo.setOrderId(orderModels.get(k).getOrderId());
                                orderBottomInfo.setPayPoint(orderModels.get(k).getPayPoint());
                                orderBottomInfo.setCostPrice(orderModels.get(k).getGoodsInfoList().get(l).getCostPrice());
                                orderBottomInfo.setGivePoint(orderModels.get(k).getGivePoint());
                                orderBottomInfo.setMasterPicUrl(orderModels.get(k).getGoodsInfoList().get(l).getMasterPicUrl());
                                orderBottomInfo.setExpressId(orderModels.get(k).getExpressId());
                                orderBottomInfo.setOrderNo(orderModels.get(k).getOrderNo());
                                orderBottomInfo.setActivityType(orderModels.get(k).activityType);
                                orderBottomInfo.setActName(orderModels.get(k).getGoodsInfoList().get(l).getActName());
                                orderBottomInfo.setOrderModel(orderModels.get(k));
                                orderBottomInfo.setString("底部");
                                middleInfo.addSubItem(orderBottomInfo);
                            }
                            topInfos.get(k).addSubItem(middleInfo);
                        }
                    }
                    rows.add(topInfos.get(k));
                }
            }
            // Rows go to the delegate, which keeps them for paging; expandAll then opens the
            // nested sub-items so middle and bottom rows get their own adapter positions, which
            // the click handlers index into.
            listContainer.getDelegate().handleData(rows);
            adapter.expandAll();
            // Asks the fragment's root view to lay out again after the rows change.
            getView().requestLayout();
        }else {
            listContainer.getDelegate().handleData(null);
        }

    }

    /**
     * Both event types reload page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(RefreshOrderEvent refreshOrderEvent) {
        getData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderEvent(OrderChangedEvent orderChangedEvent) {
        getData(1);
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    /**
     * Stores the status under "index", the key onCreate reads into orderStatus, so instances made
     * this way always have their tab filter.
     */
    public static OrderListFragment2 newInstance(String status) {
        OrderListFragment2 bundleFragment = new OrderListFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("index", status);
        bundleFragment.setArguments(bundle);
        return bundleFragment;
    }

    /**
     * Whatever the dialog result, the callback first removes the row at position, redraws, posts
     * OrderChangedEvent and dismisses; only result 1 goes on to a group-buy check built from the
     * first goods item.
     */
    final void showRegroupDialog(OrderBottomInfo info,int position) {
        SpellResultDialog dialog = new SpellResultDialog(getActivity());
        dialog.setTips("你可重新开团,当前订单会自动关闭");
        dialog.setCallback((d, result) -> {
            listContainer.getDelegate().getListData().remove(position);
            listContainer.getDelegate().getAdapter().notifyDataSetChanged();
            EventBusUtils.post(new OrderChangedEvent());
            d.dismiss();
            if (result == 1) {
                ArrayList<CartOrderModel> models = new ArrayList<>();
                OrderModel model = info.getOrderModel();
                // Uses only the first goods item, so the order needs at least one; goodId and
                // actId must be numeric strings and givePoint an integer string, or the parse
                // calls throw NumberFormatException.
                OrderModel.GoodsInfoListBean goodsInfoListBean = model.getGoodsInfoList().get(0);
                CartOrderModel goodsModel = new CartOrderModel();
                goodsModel.areatype = 0;
                goodsModel.activityType = info.getActivityType();
                goodsModel.setid = Long.parseLong(goodsInfoListBean.getGoodId());
                goodsModel.goodsUrl = info.getMasterPicUrl();
                goodsModel.goodsName = info.getActName();
                goodsModel.givePoint = Integer.parseInt(info.getGivePoint());
                goodsModel.labelPrice = goodsInfoListBean.getCostPrice();
                goodsModel.addnum = goodsInfoListBean.getNum();
                goodsModel.actId = Long.parseLong(goodsInfoListBean.getActId());
                goodsModel.skuId = goodsInfoListBean.getSkuId();
                goodsModel.propsel = goodsInfoListBean.getProp();
                goodsModel.id = Long.parseLong(goodsInfoListBean.getGoodId());
                goodsModel.goodsid = Long.parseLong(goodsInfoListBean.getGoodId());
                models.add(goodsModel);

                // The body has the form {"shopGoodsSkuDtos":[{"shopGoodsId":…,"skuId":…}]}; it is
                // not set on this request but passed to GroupBuyCheckCallback together with the
                // cart models.
                JsonObject parent = new JsonObject();
                JsonArray array = new JsonArray();

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("shopGoodsId", goodsInfoListBean.getActId());
                jsonObject.addProperty("skuId", goodsInfoListBean.getSkuId());

                array.add(jsonObject);

                parent.add("shopGoodsSkuDtos", array);
                RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),parent.toString());
                RequestBuilder2 builder2 = RequestBuilder2.post("/example-app-web-api/GroupRedPacketsBuy/groupRedBuying");
                builder2.setContext(getContext());
                // The check request sends shopGoodsId as a parameter and skuId as a header.
                builder2.addParam("shopGoodsId", goodsInfoListBean.getActId());
                builder2.addHeader("skuId", String.valueOf(goodsInfoListBean.getSkuId()));
                builder2.execute(new GroupBuyCheckCallback(this, getContext(), requestBody, models, goodsModel, info.getOrderModel(), info));
            }
            // The callback's return type needs a value, so null is returned.
            return null;
        });
        dialog.show();
    }

    //显示取消订单的弹窗
    private void showCancelOrderDialog(final String orderId, final String orderNum,int position) {
        // Cleared on every open so a reason picked for an earlier order does not carry over.
        cancelReason = "";
        List<CancelOrderInfo> oList = new ArrayList<>();
        CancelOrderInfo info;
        // Four fixed reasons, all starting unselected; the chosen title is what cancelOrder sends
        // as the remark.
        for (int i = 0; i < 4; i++) {
            info = new CancelOrderInfo();
            info.setIsSelect(0);
            switch (i) {
                case 0:
                    info.setTitle("订单不能按时送达");
                    break;
                case 1:
                    info.setTitle("信息填写错误，重新拍");
                    break;
                case 2:
                    info.setTitle("我不想买了");
                    break;
                case 3:
                    info.setTitle("其他原因");
                    break;
            }
            oList.add(info);
        }
        View mView = LayoutInflater.from(getActivity()).inflate(LayoutIds.pop_order_cancel_view, null);
        cancelRecycler = mView.findViewById(ViewIds.popOrderCancelRcl);
        cancelRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        cancelButton = mView.findViewById(ViewIds.popOrderCancelBtn);
        // This local adapter shadows the order adapter field, and inside onItemClick both adapter
        // and position refer to the reason list, not the order list.
        CancelOrderAdapter adapter = new CancelOrderAdapter(oList);
        cancelRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListFragment2.this.cancelReasonSelected = false;
                // All options are cleared first, so the clicked one always ends up selected,
                // giving a single choice.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((CancelOrderInfo) adapter.getData().get(i)).setIsSelect(0);
                }
                if (((CancelOrderInfo) adapter.getData().get(position)).getIsSelect() == 1) {
                    ((CancelOrderInfo) adapter.getData().get(position)).setIsSelect(0);
                } else {
                    ((CancelOrderInfo) adapter.getData().get(position)).setIsSelect(1);
                }
                adapter.notifyDataSetChanged();
                // The scan records the selected title in cancelReason and makes the submit button
                // clickable.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (((CancelOrderInfo) adapter.getData().get(i)).getIsSelect() == 1) {
                        OrderListFragment2.this.cancelReasonSelected = true;
                        OrderListFragment2.this.cancelReason = ((CancelOrderInfo) adapter.getData().get(i)).getTitle();
                    }
                }
                if (OrderListFragment2.this.cancelReasonSelected) {
                    OrderListFragment2.this.cancelButton.setClickable(true);
                } else {
                    OrderListFragment2.this.cancelButton.setClickable(false);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position used here is showCancelOrderDialog's parameter, the order row,
                // passed on so cancelOrder can remove it.
                if (StringUtils.isNotBlank(OrderListFragment2.this.cancelReason)) {
                    cancelOrder(OrderListFragment2.this.cancelReason, orderId, orderNum,position);
                } else {
                    ToastUtil.show("请选择取消订单的理由");
                }
            }
        });
        // The sheet spans the full width, wraps its height, dims the background to 0.7, and closes
        // on back or on a touch outside.
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(getActivity());
        builder.setContentView(mView);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setCancelable(true);
        builder.setStyle(ResStyles.Animation_Bottom_Dialog);
        builder.setCanceledOnTouchOutside(true);
        builder.setDimAmount(0.7f);
        bottomDialog = builder.build();
        // Shown at the bottom, anchored to the order list's RecyclerView.
        bottomDialog.showAt(listContainer.getDelegate().getRecyclerView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Serves two actions chosen by reason: a non-empty reason sends status "5" with the reason as
     * remark to cancel, while an empty or null one sends status "4" to confirm receipt; both go to
     * the same endpoint with orderId and orderNo.
     */
    final void cancelOrder(final String reason, String orderId, String orderNo,int position) {
        JsonObject params = new JsonObject();

        if (!TextUtils.isEmpty(reason)) {
            //取消订单,需要备注
            params.addProperty("status", "5");
            params.addProperty("remark", reason);
            params.addProperty("orderId", orderId);
            params.addProperty("orderNo", orderNo);
        } else {
            //确认收货
            params.addProperty("status", "4");
            params.addProperty("orderId", orderId);
            params.addProperty("orderNo", orderNo);
        }
        // The parameters travel as a JSON body, not as query parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        RequestBuilder2 builder2 = RequestBuilder2.post("example-mall/order/cancellationOfOrder");
        builder2.build();
        builder2.setContext(getContext());
        builder2.setBody(body);
        builder2.execute(new ContextCallback<Object>(getContext()) {
            @Override
            public void onSuccess(Object result) {
                // bottomDialog is null if no cancel sheet has been shown yet, as can happen on the
                // confirm-receipt path.
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                if (!TextUtils.isEmpty(reason)) {
                    //取消订单
                    ToastUtil.show("取消订单成功");
                } else {
                    ToastUtil.show("您已确认收货");
                    //确认收货
                }
                // On success the row at position is dropped locally and OrderChangedEvent is
                // posted; refreshOrderEvent in this class subscribes to it and reloads page 1.
                listContainer.getDelegate().getListData().remove(position);
                listContainer.getDelegate().getAdapter().notifyDataSetChanged();
                EventBusUtils.post(new OrderChangedEvent());
            }
        });
    }
}
