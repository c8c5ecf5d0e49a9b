/*
 * Shows one tab of the user's mall orders as an expandable list and drives the actions on each
 * order. The presenter loads a page of orders for the tab's type and calls showOrderList, which
 * splits each order into a header entry, one entry per goods item, and a footer entry holding the
 * action buttons. Footer button taps look up the order's status string to choose what happens:
 * open the cancel-reason sheet, start a payment request, confirm receipt, show logistics, or open
 * the evaluation screen. Results from screens started for a result are applied through
 * clickedPosition, and cancellation or refresh events reload page 1.
 */
package vip.jpark.app.user.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.core.event.OrderRefreshEvent;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.core.event.OrderListRefreshEvent;
import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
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
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mall.MallOrderListView;
import vip.jpark.app.user.ui.order.mall.OrderPresenter;
import vip.jpark.app.user.widget.FixedOutIndexLayout;

public class OrderListFragment3 extends BaseFragment<OrderPresenter> implements MallOrderListView, IPage<MultiItemEntity> {


    /**
     * Tab key read from the "index" argument in onCreate; initView switches on it for the
     * empty-list text and onActivityResult compares it with "4", so it must be set through
     * newInstance before the view is built.
     */
    private String orderType;
    /**
     * Assigned only in createAdapter and used directly in initView, so it must be non-null by the
     * time initView registers its listeners.
     */
    MyOrderAdapter adapter;
    RecyclerContainer<MultiItemEntity> container;

    /**
     * Whether any cancel reason is currently selected; recomputed on every tap in the cancel
     * sheet.
     */
    private boolean cancelSelected = false;
    private RecyclerView cancelRecyclerView;
    private Button cancelButton;
    /**
     * Kept as a field so the request callback in cancelOrder can dismiss the sheet after a
     * successful cancellation.
     */
    private BottomDialog cancelDialog;

    public OrderListFragment3() {
        // Required empty public constructor
    }



    /**
     * Flattens each order into a header, one middle entry per goods item, and a footer nested
     * under the last middle entry. For example, two orders with 3 and 0 goods give a header, three
     * middles and a footer under the third middle, then a lone header for the second order.
     */
    @Override
    public void showOrderList(List<OrderModel> list) {
        // A null or empty page is handed to the container as null, the same path showEmptyView
        // uses.
        if (list != null && list.size() > 0) {

            // list_data is what is handed to the container; listtop only indexes headers so
            // listtop.get(j) is the header of order j, because exactly one header is added on each
            // pass.
            List<MultiItemEntity> list_data = new ArrayList<>();
            List<OrderTopInfo> listtop = new ArrayList<>();

            for (int j = 0; j < list.size(); j++) {
                OrderTopInfo topInfo = new OrderTopInfo();
                topInfo.setOrderNum(list.get(j).getOrderNo());
                topInfo.setStatus(list.get(j).getStatus());
                topInfo.setString("顶部");
                topInfo.setOrderModel(list.get(j));
                topInfo.setRemark(list.get(j).getRemark());
                topInfo.setIsGroupBuy(list.get(j).getIsGroupBuy());
                // createTime is set straight on the field, unlike the setters around it.
                topInfo.createTime = list.get(j).getCreateTime();
                listtop.add(topInfo);

                // Orders with no goods list, or an empty one, keep only their header and get no
                // footer, so no action buttons are shown for them.
                if (list.get(j).getGoodsInfoList() != null && list.get(j).getGoodsInfoList().size() > 0) {
                    for (int i = 0; i < list.get(j).getGoodsInfoList().size(); i++) {
                        OrderMiddleInfo middleInfo = new OrderMiddleInfo();
                        middleInfo.setActName(list.get(j).getGoodsInfoList().get(i).getActName());
                        middleInfo.setCostPrice(list.get(j).getGoodsInfoList().get(i).getCostPrice());
                        middleInfo.setLuckyNo(list.get(j).getGoodsInfoList().get(i).getLuckyNo());
                        middleInfo.setMasterPicUrl(list.get(j).getGoodsInfoList().get(i).getMasterPicUrl());
                        middleInfo.setNum(list.get(j).getGoodsInfoList().get(i).getNum());
                        middleInfo.setPayPoint(list.get(j).getGoodsInfoList().get(i).getPayPoint());
                        middleInfo.setProp(list.get(j).getGoodsInfoList().get(i).getProp());
                        middleInfo.setOrderNum(list.get(j).getOrderNo());
                        middleInfo.setGivePoint(list.get(j).getGoodsInfoList().get(i).getGivePoint());
                        middleInfo.setAreaType(list.get(j).getGoodsInfoList().get(i).getAreaType());
                        middleInfo.setActId(list.get(j).getGoodsInfoList().get(i).getActId());
                        middleInfo.setSetId(list.get(j).getGoodsInfoList().get(i).getSetId());
                        middleInfo.setPeriodsNo(list.get(j).getGoodsInfoList().get(i).getPeriodsNo());
                        middleInfo.setOrderId(list.get(j).getOrderId());
                        middleInfo.setOrderModel(list.get(j));
                        // The customized image is copied only when it is non-blank; otherwise the
                        // middle entry keeps whatever OrderMiddleInfo defaults to.
                        if(StringUtils.isNotBlank(list.get(j).customizedImg)){
                            middleInfo.setCustomizedImg(list.get(j).customizedImg);
                        }
                        middleInfo.setString("中间部分");
                        // The footer is built only on the last goods item, so its cost price,
                        // picture and activity name come from that last item while amount, count
                        // and points come from the order.
                        if (i == list.get(j).getGoodsInfoList().size() - 1) {
                            OrderBottomInfo bottomInfo = new OrderBottomInfo();
                            bottomInfo.setOrderNum(list.get(j).getOrderNo());
                            bottomInfo.setAmount(list.get(j).getAmount());
                            bottomInfo.setCount(list.get(j).getCount());
                            bottomInfo.setDelivery(list.get(j).getDelivery());
                            bottomInfo.setCreateTime(list.get(j).getCreateTime());
                            bottomInfo.setShipping(list.get(j).getShipping());
                            bottomInfo.setStatus(list.get(j).getStatus());
                            bottomInfo.setOrderId(list.get(j).getOrderId());
                            bottomInfo.setPayPoint(list.get(j).getPayPoint());
                            bottomInfo.setCostPrice(list.get(j).getGoodsInfoList().get(i).getCostPrice());
                            bottomInfo.setGivePoint(list.get(j).getGivePoint());
                            bottomInfo.setMasterPicUrl(list.get(j).getGoodsInfoList().get(i).getMasterPicUrl());
                            bottomInfo.setExpressId(list.get(j).getExpressId());
                            bottomInfo.setOrderNo(list.get(j).getOrderNo());
                            bottomInfo.setActName(list.get(j).getGoodsInfoList().get(i).getActName());
                            bottomInfo.setOrderModel(list.get(j));
                            bottomInfo.setString("底部");
                            // The footer is a sub-item of the middle entry, not of the header, so
                            // it only shows once that middle entry is expanded.
                            middleInfo.addSubItem(bottomInfo);
                        }

                        listtop.get(j).addSubItem(middleInfo);

                    }
                }

                list_data.add(listtop.get(j));
            }
            // expandAll runs after the data is handed over so every header and its nested footer
            // are visible without taps; requestLayout then asks the root view to measure the new
            // rows.
            container.getDelegate().handleData(list_data);
            adapter.expandAll();
            getView().requestLayout();
        } else {
            // Same result as showEmptyView: the container is told there is no data.
            container.getDelegate().handleData(null);
        }
    }

    /**
     * Required by MallOrderListView; this list does not show a single order's detail.
     */
    @Override
    public void showOrderDetail(OrderDetailModel model) {

    }

    @Override
    public void showEmptyView() {
        container.getDelegate().handleData(null);
    }

    @Override
    public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        // Starts empty; rows arrive later through the container's delegate in showOrderList.
        adapter = new MyOrderAdapter(new ArrayList<>());
        return adapter;
    }

    /**
     * Requests page pageIndex of this tab's orders, 10 per page; the last argument is always 0
     * here.
     */
    @Override
    public void getData(int pageIndex) {
        mPresenter.loadOrders(orderType, pageIndex, 10, 0);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    public void initView() {
        // The container is given this fragment as its IPage, so it calls back into getData,
        // createAdapter and the show methods.
        container = new RecyclerContainer<>(getContext(), this, mRootView);
        container.getDelegate().getRecyclerView().setLayoutManager(new FixedOutIndexLayout(mContext));
        // Tapping any row opens the order's detail; all three entry types carry the same
        // OrderModel, so the result is the same whichever row of an order is tapped.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MultiItemEntity multiItemEntity = adapter.getData().get(position);
            if (multiItemEntity instanceof OrderTopInfo) {
                OrderTopInfo topInfo = (OrderTopInfo) multiItemEntity;
                OrderDetailActivity.start(mContext, topInfo.getOrderModel());
            } else if (multiItemEntity instanceof OrderMiddleInfo) {
                OrderMiddleInfo middleInfo = (OrderMiddleInfo) multiItemEntity;
                OrderDetailActivity.start(mContext, middleInfo.getOrderModel());
            } else if (multiItemEntity instanceof OrderBottomInfo) {
                OrderBottomInfo bottomInfo = (OrderBottomInfo) multiItemEntity;
                OrderDetailActivity.start(mContext, bottomInfo.getOrderModel());
            }
        });
        // Child clicks cast the row to OrderBottomInfo, which relies on the two action buttons
        // existing only in footer rows.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == ViewIds.itemBottomOrderOneBtn) {
                OrderBottomInfo orderBottomInfo = (OrderBottomInfo) adapter.getData().get(position);
                // Statuses not listed, and "2" and "5", do nothing for the first button.
                switch (orderBottomInfo.getStatus()) {
                    case "1":

                        showCancelDialog(orderBottomInfo.getOrderId(), orderBottomInfo.getOrderNum(), position);

                        break;
                    case "2":
                        break;
                    // Statuses "3" and "4" share the same logistics check: the logistics screen
                    // opens only when an express id is present, otherwise a toast reports that
                    // there is no logistics information.
                    case "3":
                        if (StringUtils.isNotBlank(orderBottomInfo.getExpressId())) {
                            LogisticsActivity.Companion.start(getContext(), orderBottomInfo.getOrderNo(), orderBottomInfo.getMasterPicUrl(), 1);
                        } else {
                            ToastUtil.show("暂无物流信息");
                        }
                        break;
                    case "4":
                        if (StringUtils.isNotBlank(orderBottomInfo.getExpressId())) {
                            LogisticsActivity.Companion.start(getContext(), orderBottomInfo.getOrderNo(), orderBottomInfo.getMasterPicUrl(), 1);
                        } else {
                            ToastUtil.show("暂无物流信息");
                        }
                        break;
                    case "5":
                        break;
                }
            } else if (view.getId() == ViewIds.itemBottomOrderTwoBtn) {
                OrderBottomInfo orderBottomInfo = (OrderBottomInfo) adapter.getData().get(position);
                switch (orderBottomInfo.getStatus()) {
                    case "1":
                        // clickedPosition is kept so later result handling can find this row
                        // again.
                        clickedPosition = position;
                        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-mall/alipay/aliAppPay");
                        request.setContext(getContext());

                        request.build();

                        request.addParam("orderId", orderBottomInfo.getOrderId());
                        request.addParam("payAmount", orderBottomInfo.getAmount());
                        request.addParam("payName", "ACME现货商城相关商品");
                        request.noToast();
                        // The payment response is handled by PayVerifiedHandler, which is given
                        // this fragment and the tapped footer.
                        request.execute(new PayVerifiedHandler(this, orderBottomInfo));
                        break;
                    case "2":

                        break;
                    case "3":
                        // Receipt is confirmed only through this dialog's positive button;
                        // cancelling the dialog leaves the order unchanged.
                        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(mContext);
                        confirmDialog.setMessage("是否确认收货?");
                        confirmDialog.setNegativeButton("取消", null);
                        confirmDialog.setPositiveButton("确认收货", "#f44c41", new OrderNumClickListenerB(this, orderBottomInfo, position));
                        confirmDialog.show();
                        break;
                    // Builds one CommentRecordModel per goods item of the whole order, not just
                    // the footer's last item, and starts the evaluation screen for request code
                    // 102, handled in onActivityResult.
                    case "4":
                        //跳转发表评论
                        intent = new Intent(getActivity(), EvaluateActivity.class);
                        intent.putExtra("orderId", orderBottomInfo.getOrderId());
                        intent.putExtra("orderNum", orderBottomInfo.getOrderNum());
                        ArrayList<CommentRecordModel> models = new ArrayList<>();
                        for (int i = 0; i < orderBottomInfo.getOrderModel().getGoodsInfoList().size(); i++) {
                            CommentRecordModel model = new CommentRecordModel();
                            model.actName = orderBottomInfo.getOrderModel().getGoodsInfoList().get(i).getActName();
                            model.prop = orderBottomInfo.getOrderModel().getGoodsInfoList().get(i).getProp();
                            model.masterPicUrl = orderBottomInfo.getOrderModel().getGoodsInfoList().get(i).getMasterPicUrl();
                            model.goodsId = orderBottomInfo.getOrderModel().getGoodsInfoList().get(i).getGoodId();
                            model.lineId = orderBottomInfo.getOrderModel().getGoodsInfoList().get(i).getLineId();
                            models.add(model);
                        }

                        intent.putParcelableArrayListExtra("models", models);
                        // Set before starting the screen so onActivityResult knows which row to
                        // update or remove.
                        clickedPosition = position;
                        startActivityForResult(intent, 102);
                        break;
                    case "5":
                        break;
                }
            }
        });

        // Builds the empty view; an orderType outside "0" to "4" keeps the layout's default text,
        // and a null orderType makes the string switch throw NullPointerException.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.layout_empty_template, null);
        TextView textView = view.findViewById(ViewIds.tipTv);
        switch (orderType) {
            case "0":
                textView.setText("～您还没有订单～");
                break;
            case "1":
                textView.setText("～您还没有待付款的商品～");
                break;
            case "2":
                textView.setText("～您还没有待发货的商品～");
                break;
            case "3":
                textView.setText("～您还没有待收货的商品～");
                break;
            case "4":
                textView.setText("～您还没有可评价的商品～");
                break;

        }
        // The two calls leave the jump button hidden; only the final GONE takes effect.
        view.findViewById(ViewIds.jumpBtn).setVisibility(View.VISIBLE);
        view.findViewById(ViewIds.jumpBtn).setVisibility(View.GONE);
        ImageView imageView = view.findViewById(ViewIds.tagImg);
        imageView.setImageResource(ResourceIds.mall_list_empty);
        adapter.setEmptyView(view);
    }

    /**
     * The first load always fetches page 1 of this tab.
     */
    @Override
    protected void lazyLoad() {
        getData(1);
    }

    /**
     * Adapter position of the last row whose button started a flow that reports back; read only in
     * onActivityResult.
     */
    private int clickedPosition;

    private Intent intent;
    /**
     * Applies results to the row at clickedPosition, which assumes the list has not been reloaded
     * since the tap; a refresh in between can point it at another row or past the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // With result 100 the row's status becomes "2" in place, and only that row is redrawn;
            // middle entries are not updated.
            case 100:
                if(resultCode == 100){
                    MultiItemEntity multiItemEntity = adapter.getData().get(clickedPosition);
                    if(multiItemEntity instanceof OrderTopInfo){
                        ((OrderTopInfo) multiItemEntity).setStatus("2");
                    }else if(multiItemEntity instanceof OrderBottomInfo){
                        ((OrderBottomInfo) multiItemEntity).setStatus("2");
                    }
                    adapter.notifyItemChanged(clickedPosition, multiItemEntity);
                }
                break;
            // With result 102, the tab with orderType "4" drops the row and auto-refreshes from
            // the server, while other tabs keep it and mark it status "7".
            case 102:
                if(resultCode == 102){
                    if(orderType.equals("4")){
                        adapter.remove(clickedPosition);
                        // notifyDataSetChanged after remove redraws every row, and autoRefresh
                        // then reloads so the rest of the order's entries are replaced too.
                        adapter.notifyDataSetChanged();
                        container.getDelegate().autoRefresh();
                    }else{
                        MultiItemEntity multiItemEntity = adapter.getData().get(clickedPosition);
                        if(multiItemEntity instanceof OrderTopInfo){
                            ((OrderTopInfo) multiItemEntity).setStatus("7");
                        }else if(multiItemEntity instanceof OrderBottomInfo){
                            ((OrderBottomInfo) multiItemEntity).setStatus("7");
                        }
                        adapter.notifyItemChanged(clickedPosition, multiItemEntity);
                    }
                }
                break;
        }
    }

    /**
     * Reads the tab key before any view is built, which initView relies on.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getString("index");
        }
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    /**
     * Creates a fragment for one tab, passing the key as the "index" argument read back in
     * onCreate.
     */
    public static OrderListFragment3 newInstance(String index) {
        OrderListFragment3 fragment = new OrderListFragment3();
        Bundle args = new Bundle();
        args.putString("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any list refresh event reloads page 1, discarding pages loaded by scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(OrderListRefreshEvent stringEvent) {
        getData(1);
    }

    /**
     * cancelOrder posts this event after a successful cancellation, so this fragment also reloads
     * page 1 right after its own local removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderEvent(OrderRefreshEvent stringEvent) {
        getData(1);
    }
    /**
     * Reason text picked in the cancel sheet; reset to empty each time the sheet opens, so an
     * empty value means nothing chosen yet.
     */
    private String reason;
    /**
     * Builds and shows a bottom sheet of four fixed cancel reasons; orderIndex is the footer's
     * adapter position and is passed on to cancelOrder for the local removal.
     */
    private void showCancelDialog(String orderId, String orderNum, int orderIndex) {
        reason = "";
        List<CancelOrderInfo> data = new ArrayList<>();
        // Every reason starts unselected, so the confirm button's click only passes the check once
        // a reason is tapped.
        for (int i = 0; i < 4; i++) {
            CancelOrderInfo orderData = new CancelOrderInfo();
            orderData.setIsSelect(0);
            switch (i) {
                case 0:
                    orderData.setTitle("订单不能按时送达");
                    break;
                case 1:
                    orderData.setTitle("信息填写错误，重新拍");
                    break;
                case 2:
                    orderData.setTitle("我不想买了");
                    break;
                case 3:
                    orderData.setTitle("其他原因");
                    break;
            }
            data.add(orderData);
        }

        View contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.pop_order_cancel_view, null);
        cancelRecyclerView = contentView.findViewById(ViewIds.popOrderCancelRcl);
        cancelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cancelButton = contentView.findViewById(ViewIds.popOrderCancelBtn);
        CancelOrderAdapter cancelOrderAdapter = new CancelOrderAdapter(data);
        cancelRecyclerView.setAdapter(cancelOrderAdapter);
        cancelOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before the check below, so that check always finds 0 and
                // the tapped reason always ends selected; exactly one reason is selected after any
                // tap.
                cancelSelected = false;
                for (int i = 0; i < cancelOrderAdapter.getData().size(); i++) {
                    cancelOrderAdapter.getData().get(i).setIsSelect(0);
                }
                if (cancelOrderAdapter.getData().get(position).getIsSelect() == 1) {
                    cancelOrderAdapter.getData().get(position).setIsSelect(0);
                } else {
                    cancelOrderAdapter.getData().get(position).setIsSelect(1);
                }
                cancelOrderAdapter.notifyDataSetChanged();

                // Recomputes the selection from the flags; with one selected row, reason becomes
                // that row's title and cancelSelected becomes true.
                for (int i = 0; i < cancelOrderAdapter.getData().size(); i++) {
                    if (cancelOrderAdapter.getData().get(i).getIsSelect() == 1) {
                        cancelSelected = true;
                        reason = cancelOrderAdapter.getData().get(i).getTitle();
                    }
                }

                if (cancelSelected) {
                    cancelButton.setClickable(true);
                } else {
                    cancelButton.setClickable(false);
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels only when a reason was chosen; otherwise a toast asks the user to pick
                // one.
                if (StringUtils.isNotBlank(reason)) {
                    cancelOrder(reason, orderId, orderNum, orderIndex);
                } else {
                    ToastUtil.show("请选择取消订单的理由");
                }
            }
        });

        // The sheet fills the width, wraps its height, slides from the bottom, closes on an
        // outside touch and dims the background to 0.7 alpha.
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(getActivity());
        builder.setContentView(contentView);
        builder.setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setFocusable(true);
        builder.setAnimationStyle(ResStyles.Animation_Bottom_Dialog);
        builder.setOutsideTouchable(true);
        builder.setBackgroundAlpha(0.7f);
        cancelDialog = builder.create();
        // Anchored to the order list's RecyclerView and placed at the bottom of the window.
        cancelDialog.showAtLocation(container.getDelegate().getRecyclerView(), Gravity.BOTTOM, 0, 0);
    }
    /**
     * Posts a status change as JSON. A non-empty remark sends status "5" with the remark; an empty
     * or null remark sends status "4" without one. From this file it is only called with a
     * non-blank reason.
     */
    final void cancelOrder(String remark, String orderId, String orderNum, int orderIndex) {
        JsonObject json = new JsonObject();
        if (!TextUtils.isEmpty(remark)) {
            json.addProperty("status", "5");
            json.addProperty("remark", remark);
            json.addProperty("orderId", orderId);
            json.addProperty("orderNo", orderNum);
        } else {
            json.addProperty("status", "4");
            json.addProperty("orderId", orderId);
            json.addProperty("orderNo", orderNum);
        }
        // The JSON is sent as an application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());


        RequestBuilder2 builder2 = RequestBuilder2.post("jf-jpark-mall/order/cancellationOfOrder");

        builder2.build();

        builder2.setContext(this.getContext());
        builder2.setBody(body);
        // Only success is handled here; failure is left to ContextCallback.
        builder2.execute(new ContextCallback<Object>(getContext()) {

            @Override
            public void onSuccess(Object data) {
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                // The toast follows the same remark test as the request body, so it matches the
                // status that was sent.
                if (!TextUtils.isEmpty(remark)) {
                    ToastUtil.show("取消订单成功");
                } else {
                    ToastUtil.show("您已确认收货");
                }
                // Removes only the entry at orderIndex, the footer's position, then redraws
                // everything; the OrderRefreshEvent that follows reloads page 1 everywhere it is
                // received, including here.
                container.getDelegate().getListData().remove(orderIndex);
                container.getDelegate().getAdapter().notifyDataSetChanged();

                EventBusUtils.post(new OrderRefreshEvent());
            }
        });
    }
}
