/*
 * Shows one tab of the user's mall orders, filtered by the status index passed to newInstance, and
 * lets the user act on each order from its row buttons. OrderPresenter loads pages through getData
 * and hands them back to showOrderList, which nests each order into a top row, one middle row per
 * goods item and a bottom row after the last item, then expands them into a flat list. Bottom-row
 * buttons cancel, pay, track, confirm receipt or open the review screen depending on the order
 * status. Activity results and OrderRefreshEvent then patch or reload the list, and
 * clickedPosition carries the tapped row across each round trip.
 */
package vip.jpark.app.user.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.core.event.OrderRefreshEvent;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResStyles;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.CancelOrderAdapter;
import vip.jpark.app.user.adapter.order.MyCommentOrderAdapter;
import vip.jpark.app.user.bean.order.CancelOrderInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.bean.order.OrderBottomInfo;
import vip.jpark.app.user.bean.order.OrderMiddleInfo;
import vip.jpark.app.user.bean.order.OrderTopInfo;
import vip.jpark.app.user.dialog.BottomDialog;
import vip.jpark.app.user.ui.order.comment.EvaluateActivity;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mall.MallOrderListView;
import vip.jpark.app.user.ui.order.mall.OrderPresenter;
import vip.jpark.app.user.widget.FixedOutIndexLayout;

public class OrderListFragment extends BaseFragment<OrderPresenter> implements MallOrderListView, IPage {
    /**
     * Status filter read from the "index" argument in onCreate; "0" is the all-orders tab.
     * initView switches on it, so the fragment must be created through newInstance or a null here
     * throws when the view is set up.
     */
    private String statusIndex;
    RecyclerContainer<MultiItemEntity> recyclerContainer;

    @Override
    public void showEmptyView() {
        // Passing null to handleData is the same path showOrderList takes for an empty or null
        // page, so both end in the adapter's empty view.
        recyclerContainer.getDelegate().handleData(null);
    }

    @Override
    public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        // This is where orderAdapter is assigned. initView attaches its listeners and empty view
        // to orderAdapter after building the RecyclerContainer, so the adapter has to exist by
        // then.
        orderAdapter = new MyCommentOrderAdapter(new ArrayList<>());
        return orderAdapter;
    }

    @Override
    public void getData(int offset) {
        // Asks the presenter for orders matching this tab at the given offset, 10 per request; the
        // first load passes 1.
        mPresenter.loadOrders(statusIndex, offset, 10, 0);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    /**
     * Adapter position of the row whose button started a pay or review flow, saved so
     * onActivityResult can find and update that same row.
     */
    private int clickedPosition;
    MyCommentOrderAdapter orderAdapter;

    @Override
    public void initView() {

        recyclerContainer = new RecyclerContainer<>(getContext(), this, mRootView);
        recyclerContainer.getDelegate().getRecyclerView().setLayoutManager(new FixedOutIndexLayout(mContext));

        // Top, middle and bottom rows all carry the same OrderModel, so tapping any row of an
        // order opens the same detail screen.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = orderAdapter.getData().get(position);
            if (multiItemEntity instanceof OrderTopInfo) {
                OrderDetailActivity.start(mContext, ((OrderTopInfo) multiItemEntity).getOrderModel());
            } else if (multiItemEntity instanceof OrderMiddleInfo) {
                OrderDetailActivity.start(mContext, ((OrderMiddleInfo) multiItemEntity).getOrderModel());

            } else if (multiItemEntity instanceof OrderBottomInfo) {
                OrderDetailActivity.start(mContext, ((OrderBottomInfo) multiItemEntity).getOrderModel());

            }
        });

        // Only bottom rows have the two action buttons, which is why the clicked item is cast
        // straight to OrderBottomInfo.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == ViewIds.itemBottomOrderOneBtn) {
                OrderBottomInfo model = (OrderBottomInfo) orderAdapter.getData().get(position);
                // Both buttons choose their action from the bottom row's status string; statuses
                // that match no case, and the cases with empty bodies, do nothing.
                switch (model.getStatus()) {
                    case "1":
                        //取消订单
                        showCancelDialog(model.getOrderId(), model.getOrderNum(), position);
                        break;
                    case "2":
                        break;
                    case "3":
                        //查看物流
                        if (StringUtils.isNotBlank(model.getExpressId())) {

                            // Logistics opens only when an express id is present; otherwise a
                            // toast is shown. It is launched with the order number, the picture of
                            // the last goods item and a fixed 1.
                            LogisticsActivity.Companion.start(getContext(), model.getOrderNo(), model.getMasterPicUrl(), 1);
                        } else {
                            ToastUtil.show("暂无物流信息");
                        }
                        break;
                    case "4":
                        //查看物流
                        if (StringUtils.isNotBlank(model.getExpressId())) {

                            LogisticsActivity.Companion.start(getContext(), model.getOrderNo(), model.getMasterPicUrl(), 1);
                        } else {
                            ToastUtil.show("暂无物流信息");
                        }
                        break;
                    case "5":

                        break;
                    case "6":

                        break;
                }
            } else if (view.getId() == ViewIds.itemBottomOrderTwoBtn) {
                OrderBottomInfo model = (OrderBottomInfo) orderAdapter.getData().get(position);
                switch (model.getStatus()) {
                    case "1":
                        //去支付
                        clickedPosition = position;

                        // clickedPosition is saved before payment starts; payment goes through
                        // DataCache.fetch keyed by OrderNavigator, which gets this fragment and
                        // the bottom row.
                        DataCache.fetch(OrderNavigator.class, new OrderPayInvoker(this, model));
                        break;
                    case "2":

                        break;
                    case "3":
                        //确认收货

                        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(mContext);
                        confirmDialog.setMessage("是否确认收货?");
                        confirmDialog.setNegativeButton("取消", null);
                        confirmDialog.setPositiveButton("确认收货", "#f44c41", v -> {
                            // A null remark makes requestCancelOrder send the receipt-confirmation
                            // status instead of a cancellation.
                            requestCancelOrder(null, model.getOrderId(), model.getOrderNum(), position);

                        });
                        confirmDialog.show();

                        break;
                    case "4":
                        //去评价
                        jumpIntent = new Intent(getActivity(), EvaluateActivity.class);
                        // The review screen gets the order id and number plus one
                        // CommentRecordModel per goods item, copied from the order's goods list in
                        // order.
                        jumpIntent.putExtra("orderId", model.getOrderId());
                        jumpIntent.putExtra("orderNum", model.getOrderNum());
                        ArrayList<CommentRecordModel> models = new ArrayList<>();
                        for (int i = 0; i < model.getOrderModel().getGoodsInfoList().size(); i++) {
                            CommentRecordModel commentRecordModel = new CommentRecordModel();
                            commentRecordModel.actName = model.getOrderModel().getGoodsInfoList().get(i).getActName();
                            commentRecordModel.prop = model.getOrderModel().getGoodsInfoList().get(i).getProp();
                            commentRecordModel.masterPicUrl = model.getOrderModel().getGoodsInfoList().get(i).getMasterPicUrl();
                            commentRecordModel.goodsId = model.getOrderModel().getGoodsInfoList().get(i).getGoodId();
                            commentRecordModel.lineId = model.getOrderModel().getGoodsInfoList().get(i).getLineId();
                            models.add(commentRecordModel);
                        }
                        jumpIntent.putParcelableArrayListExtra("models", models);
                        clickedPosition = position;
                        // Request code 102 pairs with the 102 branch in onActivityResult, which
                        // updates the row saved in clickedPosition.
                        startActivityForResult(jumpIntent, 102);
                        break;
                    case "5":

                        break;
                    case "6":

                        break;
                }
            }
        });

        // The empty view is built once per view creation and registered on the adapter, so it
        // appears whenever a load yields no orders.
        View emptyView = LayoutInflater.from(mContext).inflate(LayoutIds.layout_empty_template, null);
        TextView tipTv = emptyView.findViewById(ViewIds.tipTv);
        // Each status "0" to "4" gets its own tip text; any other index keeps the layout's default
        // text.
        switch (statusIndex) {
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

        emptyView.findViewById(ViewIds.jumpBtn).setVisibility(View.VISIBLE);

        emptyView.findViewById(ViewIds.jumpBtn).setVisibility(View.GONE);
        ((ImageView) (emptyView.findViewById(ViewIds.tagImg))).setImageResource(ResourceIds.mall_list_empty);

        // Registering the empty view here is what makes handleData(null) show the tab-specific
        // message.
        orderAdapter.setEmptyView(emptyView);


    }

    /**
     * Intent for the review screen, kept as a field and rebuilt on every review tap.
     */
    private Intent jumpIntent;


    @Override
    protected void lazyLoad() {
        // The first lazy load asks for the first page, the same call used after a refresh event.
        getData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 100 for request 100 sets the saved row's status to "2" and redraws only that
        // row, with no reload.
        if (requestCode == 100) {
            if (resultCode == 100) {
                // clickedPosition points at the bottom row where the button was tapped, so in
                // practice the OrderBottomInfo branch is the one that matches.
                MultiItemEntity multiItemEntity = orderAdapter.getData().get(clickedPosition);
                if (multiItemEntity instanceof OrderTopInfo) {
                    ((OrderTopInfo) multiItemEntity).setStatus("2");
                } else if (multiItemEntity instanceof OrderBottomInfo) {
                    ((OrderBottomInfo) multiItemEntity).setStatus("2");
                }
                orderAdapter.notifyItemChanged(clickedPosition, multiItemEntity);
            }
        } else if (requestCode == 102) {
            if (resultCode == 102) {
                // In tab "4" a reviewed order no longer belongs in the list, so its row is removed
                // and the list is refreshed from the server. In other tabs the row is kept and its
                // status set to "7".
                if (statusIndex.equals("4")) {
                    orderAdapter.remove(clickedPosition);
                    orderAdapter.notifyDataSetChanged();
                    recyclerContainer.getDelegate().autoRefresh();
                } else {
                    MultiItemEntity multiItemEntity = orderAdapter.getData().get(clickedPosition);
                    if (multiItemEntity instanceof OrderTopInfo) {
                        ((OrderTopInfo) multiItemEntity).setStatus("7");
                    } else if (multiItemEntity instanceof OrderBottomInfo) {
                        ((OrderBottomInfo) multiItemEntity).setStatus("7");
                    }
                    orderAdapter.notifyItemChanged(clickedPosition, multiItemEntity);

                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the "index" argument is read; without arguments statusIndex stays null.
            statusIndex = getArguments().getString("index");

        }

    }

    @Override
    public void showOrderList(List<OrderModel> orderMode) {


        // A null or empty page goes to handleData(null) in the else branch and never reaches
        // expandAll.
        if (orderMode != null && orderMode.size() > 0) {
            List<MultiItemEntity> res = new ArrayList<>();
            // res2 grows by exactly one entry per order, so res2.get(i) is always the top row
            // built in the same pass.
            List<OrderTopInfo> res2 = new ArrayList<>();
            for (int i = 0; i < orderMode.size(); i++) {
                // The top row holds order-level data: number, status, remark, group-buy flag and
                // creation time.
                OrderTopInfo topInfo = new OrderTopInfo();
                topInfo.setOrderNum(orderMode.get(i).getOrderNo());
                topInfo.setStatus(orderMode.get(i).getStatus());
                topInfo.setString("顶部");
                topInfo.setOrderModel(orderMode.get(i));
                topInfo.setRemark(orderMode.get(i).getRemark());
                topInfo.setIsGroupBuy(orderMode.get(i).getIsGroupBuy());
                topInfo.createTime = orderMode.get(i).getCreateTime();
                res2.add(topInfo);
                // An order with no goods list, or an empty one, becomes a bare top row with no
                // middle or bottom rows.
                if (orderMode.get(i).getGoodsInfoList() != null && orderMode.get(i).getGoodsInfoList().size() > 0) {
                    for (int j = 0; j < orderMode.get(i).getGoodsInfoList().size(); j++) {
                        OrderMiddleInfo middleInfo = new OrderMiddleInfo();
                        middleInfo.setActName(orderMode.get(i).getGoodsInfoList().get(j).getActName());
                        middleInfo.setCostPrice(orderMode.get(i).getGoodsInfoList().get(j).getCostPrice());
                        middleInfo.setLuckyNo(orderMode.get(i).getGoodsInfoList().get(j).getLuckyNo());
                        middleInfo.setMasterPicUrl(orderMode.get(i).getGoodsInfoList().get(j).getMasterPicUrl());
                        middleInfo.setNum(orderMode.get(i).getGoodsInfoList().get(j).getNum());
                        middleInfo.setPayPoint(orderMode.get(i).getGoodsInfoList().get(j).getPayPoint());
                        middleInfo.setProp(orderMode.get(i).getGoodsInfoList().get(j).getProp());
                        middleInfo.setOrderNum(orderMode.get(i).getOrderNo());
                        middleInfo.setGivePoint(orderMode.get(i).getGoodsInfoList().get(j).getGivePoint());
                        middleInfo.setAreaType(orderMode.get(i).getGoodsInfoList().get(j).getAreaType());
                        middleInfo.setActId(orderMode.get(i).getGoodsInfoList().get(j).getActId());
                        middleInfo.setSetId(orderMode.get(i).getGoodsInfoList().get(j).getSetId());
                        middleInfo.setPeriodsNo(orderMode.get(i).getGoodsInfoList().get(j).getPeriodsNo());
                        middleInfo.setOrderId(orderMode.get(i).getOrderId());
                        middleInfo.setOrderModel(orderMode.get(i));
                        middleInfo.setString("中间部分");
                        // The bottom row is attached only to the last goods item, so it follows
                        // the final middle row. Example: orders with 3 and 1 items expand to top,
                        // 3 middles, bottom, then top, middle, bottom, which is 8 rows.
                        if (j == orderMode.get(i).getGoodsInfoList().size() - 1) {
                            OrderBottomInfo bottomInfo = new OrderBottomInfo();
                            bottomInfo.setOrderNum(orderMode.get(i).getOrderNo());
                            bottomInfo.setAmount(orderMode.get(i).getAmount());

                            bottomInfo.setCount(orderMode.get(i).getCount());
                            bottomInfo.setDelivery(orderMode.get(i).getDelivery());
                            bottomInfo.setCreateTime(orderMode.get(i).getCreateTime());
                            bottomInfo.setShipping(orderMode.get(i).getShipping());

                            bottomInfo.setStatus(orderMode.get(i).getStatus());
                            bottomInfo.setOrderId(orderMode.get(i).getOrderId());

                            bottomInfo.setPayPoint(orderMode.get(i).getPayPoint());
                            // Cost price, picture and name on the bottom row come from the last
                            // goods item; amount, count and points come from the order itself.
                            bottomInfo.setCostPrice(orderMode.get(i).getGoodsInfoList().get(j).getCostPrice());

                            bottomInfo.setGivePoint(orderMode.get(i).getGivePoint());
                            bottomInfo.setMasterPicUrl(orderMode.get(i).getGoodsInfoList().get(j).getMasterPicUrl());
                            bottomInfo.setExpressId(orderMode.get(i).getExpressId());
                            bottomInfo.setOrderNo(orderMode.get(i).getOrderNo());
                            bottomInfo.setActName(orderMode.get(i).getGoodsInfoList().get(j).getActName());
                            bottomInfo.setOrderModel(orderMode.get(i));
                            bottomInfo.setString("底部");


                            // The bottom row is nested under the middle row, making a three-level
                            // tree: top holds middles, and the last middle holds the bottom.
                            middleInfo.addSubItem(bottomInfo);
                        }
                        res2.get(i).addSubItem(middleInfo);
                    }
                }

                // Only top rows go into the list given to handleData; middle and bottom rows reach
                // the screen only through expansion.
                res.add(res2.get(i));
            }
            // handleData receives the nested top-level items, and the RecyclerContainer decides
            // how they join the current list.
            recyclerContainer.getDelegate().handleData(res);

            // expandAll opens every nested level, so middle and bottom rows show as their own
            // rows, and the positions used by the click handlers and onActivityResult count them.
            orderAdapter.expandAll();
            getView().requestLayout();
        } else {
            // Falling back to handleData(null) shows the empty view set up in initView.
            recyclerContainer.getDelegate().handleData(null);
        }

    }

    @Override
    public void showOrderDetail(OrderDetailModel model) {

    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderEvent(OrderRefreshEvent event) {
        // Any OrderRefreshEvent delivered on the main thread reloads from the first page,
        // including the one this fragment posts after a successful cancel or confirm.
        getData(1);
    }

    /**
     * The status index goes in through arguments, so onCreate can read it back as statusIndex.
     */
    public static OrderListFragment newInstance(String index) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView cancelRecyclerView;
    private Button cancelButton;
    /**
     * Title of the reason picked in the dialog. It is reset to an empty string each time the
     * dialog opens, so the submit button refuses until a reason is tapped.
     */
    private String cancelReason;
    private BottomDialog cancelDialog;

    /**
     * Recomputed on every tap in the reason list, and it decides whether the submit button is
     * clickable.
     */
    private boolean reasonSelected = false;

    private void showCancelDialog(final String orderId, final String orderNum, final int position) {
        // Clearing the reason here stops a reason picked for an earlier order from being sent for
        // this one.
        cancelReason = "";
        List<CancelOrderInfo> data = new ArrayList<>();
        // Builds exactly four reason rows, all unselected, with fixed titles in this order.
        for (int i = 0; i < 4; i++) {
            CancelOrderInfo info = new CancelOrderInfo();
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
            data.add(info);
        }

        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.pop_order_cancel_view, null);
        cancelRecyclerView = (RecyclerView) view.findViewById(ViewIds.popOrderCancelRcl);
        cancelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cancelButton = view.findViewById(ViewIds.popOrderCancelBtn);
        CancelOrderAdapter cancelOrderAdapter = new CancelOrderAdapter(data);
        cancelRecyclerView.setAdapter(cancelOrderAdapter);
        cancelOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row is cleared before the tapped one is checked, so the check below always
                // sees 0 and selects the tapped row; one reason is selected at a time.
                reasonSelected = false;
                for (int i = 0; i < cancelOrderAdapter.getData().size(); i++) {
                    cancelOrderAdapter.getData().get(i).setIsSelect(0);
                }
                if (cancelOrderAdapter.getData().get(position).getIsSelect() == 1) {
                    cancelOrderAdapter.getData().get(position).setIsSelect(0);
                } else {
                    cancelOrderAdapter.getData().get(position).setIsSelect(1);
                }

                cancelOrderAdapter.notifyDataSetChanged();

                // The single selected row's title becomes cancelReason, and reasonSelected turns
                // true.
                for (int i = 0; i < cancelOrderAdapter.getData().size(); i++) {
                    if (cancelOrderAdapter.getData().get(i).getIsSelect() == 1) {
                        reasonSelected = true;
                        cancelReason = cancelOrderAdapter.getData().get(i).getTitle();

                    }
                }

                // Clickability follows the selection. The click handler still checks cancelReason,
                // so a blank reason only shows a toast.
                if (reasonSelected) {
                    cancelButton.setClickable(true);
                } else cancelButton.setClickable(false);
            }
        });
        // The order id, number and row position are captured from the call that opened this
        // dialog, so each dialog acts only on the order it was opened for.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotBlank(cancelReason)) {
                    requestCancelOrder(cancelReason, orderId, orderNum, position);
                } else {
                    ToastUtil.show("请选择取消订单的理由");
                }
            }
        });
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(getActivity());
        builder.setContentView(view);
        // Full width, height wrapping the content.
        builder.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setCancelable(true);
        builder.setAnimation(ResStyles.Animation_Bottom_Dialog);
        builder.setCanceledOnTouchOutside(true);
        // The background is dimmed to 70% while the sheet is open; touching outside or pressing
        // back closes it without a request.
        builder.setDimAmount(0.7f);
        cancelDialog = builder.build();
        // The sheet is anchored at the bottom of the order list with no offset.
        cancelDialog.show(recyclerContainer.getDelegate().getRecyclerView(), Gravity.BOTTOM, 0, 0);
    }

    // An empty remark confirms receipt (status 4); a remark cancels the order (status 5)
    final void requestCancelOrder(final String remark, final String orderId, final String orderNum, final int position) {

        // Both branches send orderId and orderNo; only the status value and the optional remark
        // differ.
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        if (!TextUtils.isEmpty(remark)) {
            jsonObject.addProperty("status", "5");
            jsonObject.addProperty("remark", remark);
            jsonObject.addProperty("orderId", orderId);
            jsonObject.addProperty("orderNo", orderNum);
        } else {
            jsonObject.addProperty("status", "4");
            jsonObject.addProperty("orderId", orderId);
            jsonObject.addProperty("orderNo", orderNum);
        }

        // The JSON object is sent as the raw application/json body of a POST.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());

        // One endpoint handles both cancellation and receipt confirmation, told apart by the
        // status field in the body.
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-mall/order/cancellationOfOrder");
        builder.build();
        builder.setContext(getContext());
        builder.setBody(body);
        // Only onSuccess is overridden here; what happens on failure is left to ContextCallback.
        builder.execute(new ContextCallback<Object>(getContext()) {
            @Override
            public void onSuccess(Object result) {
                // The null check is needed because confirm-receipt calls this without the cancel
                // sheet ever being opened.
                if (cancelDialog != null)
                    cancelDialog.dismiss();

                // The same remark test used to build the body picks the toast, so the message
                // matches the status that was sent.
                if (!TextUtils.isEmpty(remark)) {
                    ToastUtil.show("取消订单成功");
                } else ToastUtil.show("您已确认收货");

                // The local entry at the clicked position is removed and the list redrawn at once,
                // before the event below triggers a fresh reload of the first page.
                recyclerContainer.getDelegate().getListData().remove(position);
                recyclerContainer.getDelegate().getAdapter().notifyDataSetChanged();
                // Posting the refresh event reloads this list through refreshOrderEvent, and any
                // other subscriber to the event as well.
                EventBusUtils.post(new OrderRefreshEvent());

            }
        });
    }


}
