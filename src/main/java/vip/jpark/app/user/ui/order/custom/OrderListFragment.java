/*
 * Shows one tab of custom orders: orders the presenter loads for this tab's status code become
 * linked top, middle and bottom rows, and taps on rows or bottom buttons open details, logistics,
 * gem sending, deposit payment or a cancel/receipt dialog. The dialog listeners and the deposit
 * callback call back into this fragment, either through cancelOrder or through a result with
 * request code 100. onActivityResult edits the row at clickedPosition, so that field must still
 * name the tapped row when the result comes back. A successful cancel or receipt posts
 * RefreshOrderEvent, and every subscribed list answers by reloading page one.
 */
package vip.jpark.app.user.ui.order.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.core.event.RefreshOrderEvent;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.order.MyOrderAdapter;
import vip.jpark.app.user.bean.order.OrderBottomInfo;
import vip.jpark.app.user.bean.order.OrderMiddleInfo;
import vip.jpark.app.user.bean.order.OrderTopInfo;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mall.MallOrderListView;
import vip.jpark.app.user.ui.order.mall.OrderPresenter;
import vip.jpark.app.user.widget.FixedOutIndexLayout;

public class OrderListFragment extends BaseFragment<OrderPresenter> implements MallOrderListView, IPage {

    /**
     * Tab code "0" to "4" read from the "index" argument in onCreate; it drives both the load
     * query and the empty-view text.
     */
    private String orderStatus;

    /**
     * Built in createAdapter, and initView uses it, so the container must create the adapter
     * before initView attaches the listeners.
     */
    MyOrderAdapter adapter;
    RecyclerContainer<MultiItemEntity> container;

    /**
     * Adapter position of the last tapped row or button, used later by onActivityResult to find
     * the row to update.
     */
    private int clickedPosition;

    /**
     * Stores the tab code under "index", which onCreate reads back into orderStatus.
     */
    public static OrderListFragment newInstance(String type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showEmptyView() {
        // A null list makes the container show the empty view set in initView.
        container.getDelegate().handleData(null);
    }

    @Override
    public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        adapter = new MyOrderAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    public void getData(int pageIndex) {
        // Asks for a fixed page size of 10 for this tab's status code.
        mPresenter.loadOrders(orderStatus, pageIndex, 10, 3);
    }

    @Override
    public void showOrderDetail(OrderDetailModel obj) {
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Override
    public void initView() {
        // The container takes this fragment as its IPage, so it calls createAdapter and getData
        // for paging.
        container = new RecyclerContainer<>(getContext(), this, mRootView);
        container.getDelegate().getRecyclerView()
                .setLayoutManager(new FixedOutIndexLayout(mContext));
        // Any of the three row kinds opens the same order detail, taken from the order model that
        // all three rows share.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            clickedPosition = position;
            Object objectBean = this.adapter.getData().get(position);
            if (objectBean instanceof OrderTopInfo) {
                CustomDetailActivity.open(mContext, ((OrderTopInfo) objectBean).getOrderModel().getOrderId());
            } else if (objectBean instanceof OrderMiddleInfo) {

                CustomDetailActivity.open(mContext, ((OrderMiddleInfo) objectBean).getOrderModel().getOrderId());
            } else if (objectBean instanceof OrderBottomInfo) {
                CustomDetailActivity.open(mContext, ((OrderBottomInfo) objectBean).getOrderModel().getOrderId());
            }
        });
        // Bottom-row buttons: the first cancels or shows logistics and the second sends gems, pays
        // the deposit, views the order or confirms receipt, chosen from the custom status.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final int viewID = view.getId();
            clickedPosition = position;
            // The cast means child clicks are expected only on bottom rows; a row of another type
            // would throw ClassCastException.
            OrderBottomInfo info = (OrderBottomInfo) OrderListFragment.this.adapter.getData().get(position);
            CustomizeDto dto = info.getOrderModel().customizeDto;
            if (viewID == ViewIds.itemBottomOrderOneBtn) {
                // Example: status 5 opens the cancel dialog, status 11 opens logistics, and status
                // 7, 8, 9 or 12 and above does nothing for this button.
                if (dto.status < 7) {
                    // 取消订单
                    CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
                    dialog.setMessage("确认是否取消订单？");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确认", "#f44c41", new CancelClickListener(OrderListFragment.this, info, position));
                    dialog.show();
                } else if (dto.status >= 10 && dto.status < 12) {
                    // 收货, 物流
                    LogisticsActivity.Companion.start(
                            getContext(),
                            info.getExpressId(),
                            info.getMasterPicUrl(),
                            1
                    );
                }
            } else if (viewID == ViewIds.itemBottomOrderTwoBtn) {
                // canSend is checked first, so it wins over every status branch; after it comes
                // status 3 (pay deposit through the loaded OrderNavigator), then 8 (details), then
                // 10 (receipt dialog).
                if (dto.canSend) {
                    Intent i = new Intent(mContext, GemSendActivity.class);
                    i.putExtra("IS_SEND", true);
                    // Gem extras come only from the first gem entry, and they are added only when
                    // the gem list is non-null and non-empty.
                    if (null != dto.customizeStyleDto.customizeGemDtos &&
                            0 < dto.customizeStyleDto.customizeGemDtos.size()) {
                        i.putExtra("CUSTOM_ID", dto.customizeStyleDto.customizeGemDtos.get(0).id);
                        i.putParcelableArrayListExtra("PIC_LIST", (ArrayList)dto.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos);
                    }
                    i.putExtra("ORDER_NO", info.getOrderNo());
                    startActivity(i);
                } else if (dto.status == 3) {
                    // 支付定金
                    DataCache.fetch(OrderNavigator.class, new PayDepositCallback(OrderListFragment.this, dto, info));
                } else if (dto.status == 8) {
                    // 查看订单
                    CustomDetailActivity.open(mContext, dto.orderId);
                } else if (dto.status == 10) {
                    // 确认收货
                    CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
                    dialog.setMessage("是否确认收货?");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确认收货", "#f44c41", new ConfirmReceiptClickListener(OrderListFragment.this, info, position));
                    dialog.show();
                }
            }
        });

        // Builds the empty-state view, with tip text chosen by tab code; any code outside "0" to
        // "4" keeps the layout's default text.
        View empty = LayoutInflater.from(mContext).inflate(vip.jpark.app.user.LayoutIds.layout_empty_template, null);
        TextView tipTv = empty.findViewById(ViewIds.tipTv);
        switch (orderStatus) {
            case "0":
                tipTv.setText("～您还没有商品～");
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
        empty.findViewById(vip.jpark.app.user.ViewIds.jumpBtn).setVisibility(View.VISIBLE);
        empty.findViewById(vip.jpark.app.user.ViewIds.jumpBtn).setVisibility(View.GONE);
        ((ImageView)empty.findViewById(ViewIds.tagImg)).setImageResource(ResourceIds.mall_list_empty);
        // Hands the prepared view to the adapter, which shows it when the list is empty.
        adapter.setEmptyView(empty);
    }

    @Override
    protected void lazyLoad() {
        // The first visible load always starts at page 1.
        getData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request PayDepositCallback uses, and result 100 marks the paid row with
        // status "2".
        if (requestCode == 100) {
            if (resultCode == 100) {
                // Reads from clickedPosition, so the list must not have changed since the tap, or
                // a different row gets updated.
                Object objectBean = adapter.getData().get(clickedPosition);
                if (objectBean instanceof OrderTopInfo) {
                    ((OrderTopInfo) objectBean).setStatus("2");
                } else if (objectBean instanceof OrderBottomInfo) {
                    ((OrderBottomInfo) objectBean).setStatus("2");
                }
                // Passing the row as payload redraws only that item.
                adapter.notifyItemChanged(clickedPosition, objectBean);
            }
        } else if (requestCode == 102) {
            // For result 102, the "4" tab drops the row and reloads; other tabs keep the row and
            // mark it status "7".
            if (resultCode == 102) {
                if (this.orderStatus.equals("4")) {
                    adapter.remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                    // Removing the row and then refreshing also reloads the rest of that tab from
                    // the server.
                    this.container.getDelegate().autoRefresh();
                } else {
                    Object objectBean = adapter.getData().get(clickedPosition);
                    if (objectBean instanceof OrderTopInfo) {
                        ((OrderTopInfo) objectBean).setStatus("7");
                    } else if (objectBean instanceof OrderBottomInfo) {
                        ((OrderBottomInfo) objectBean).setStatus("7");
                    }
                    adapter.notifyItemChanged(clickedPosition, objectBean);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, orderStatus stays null.
        if (getArguments() != null) {
            orderStatus = getArguments().getString("index");
        }
    }

    @Override
    public void showOrderList(List<OrderModel> orderModels) {
        // Each order becomes a top row holding a middle row holding a bottom row, all pointing to
        // the same OrderModel; only top rows go into data, and expandAll adds the children.
        // Example: two orders give a two-item list, which expands to six rows.
        if (orderModels != null && 0 < orderModels.size()) {
            List<MultiItemEntity> data = new ArrayList<>();
            // topList is filled in loop order, so topList.get(i) is the orderInfo made in the same
            // pass.
            List<OrderTopInfo> topList = new ArrayList<>();

            for (int i = 0; i < orderModels.size(); i++) {
                //该类型最上面订单编号布局
                OrderTopInfo orderInfo = new OrderTopInfo();
                orderInfo.setOrderNum(orderModels.get(i).getOrderNo());
                orderInfo.setStatus(orderModels.get(i).getStatus());
                orderInfo.setString("顶部");
                orderInfo.setOrderModel(orderModels.get(i));//实体类
                orderInfo.setRemark(orderModels.get(i).getRemark());
                orderInfo.setIsGroupBuy(orderModels.get(i).getIsGroupBuy());//设置是否是拼团订单
                orderInfo.createTime = orderModels.get(i).getCreateTime();
                orderInfo.type= orderModels.get(i).type;

                topList.add(orderInfo);

                //商品详情
                OrderMiddleInfo itemInfo = new OrderMiddleInfo();
                itemInfo.type = orderModels.get(i).type;
                itemInfo.setOrderModel(orderModels.get(i));
                itemInfo.setString("中间部分");

                //订单底部各种按钮
                OrderBottomInfo bottomInfo = new OrderBottomInfo();
                // The bottom row carries the order id, number, express id and image that the
                // button handlers and listeners read later.
                bottomInfo.setOrderNo(orderModels.get(i).getOrderNo());
                bottomInfo.type = orderModels.get(i).type;
                bottomInfo.setAmount(orderModels.get(i).getAmount());//合计
                bottomInfo.setExpressId(orderModels.get(i).getExpressId());
                bottomInfo.setMasterPicUrl(orderModels.get(i).customizedImg);
                bottomInfo.setOrderModel(orderModels.get(i));
                bottomInfo.setOrderId(orderModels.get(i).getOrderId());
                bottomInfo.setOrderNo(orderModels.get(i).getOrderNo());

                bottomInfo.setString("底部");
                itemInfo.addSubItem(bottomInfo);

                topList.get(i).addSubItem(itemInfo);

                data.add(topList.get(i));
            }
            // The list must be handed to the container before expandAll, so that the expansion
            // runs on the new data.
            container.getDelegate().handleData(data);
            adapter.expandAll();
            getView().requestLayout();
        } else {
            // Null or empty results go through the container's empty path, the same one
            // showEmptyView uses.
            container.getDelegate().handleData(null);
        }
    }

    //刷新订单列表事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderEvent(RefreshOrderEvent bean) {
        // Reloads from page 1 on the main thread; the event is received only because isUseEvent
        // returns true.
        getData(1);
    }

    /**
     * A non-empty tag cancels (status 5 plus the tag as remark) and an empty tag confirms receipt
     * (status 4); both go to the same endpoint with orderId and orderNo.
     */
    final void cancelOrder(String tag, String orderId, String orderNo, int position) {
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(tag)) {
            params.addProperty("status", "5");
            params.addProperty("remark", tag);
            params.addProperty("orderId", orderId);
            params.addProperty("orderNo", orderNo);
        } else {
            params.addProperty("status", "4");
            params.addProperty("orderId", orderId);
            params.addProperty("orderNo", orderNo);
        }
        // The Gson object is sent as a JSON string body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        RequestBuilder2 builder2 = RequestBuilder2.post("jf-lumora-mall/order/cancellationOfOrder");
        builder2.build();
        builder2.setContext(getContext());
        builder2.setBody(body);
        builder2.execute(new ContextCallback<Object>(getContext()) {
            @Override
            public void onSuccess(Object data) {
                // The same tag check as above chooses the success toast, so the message matches
                // the request that was sent.
                if (!TextUtils.isEmpty(tag)) {
                    ToastUtil.show("取消订单成功");
                } else {
                    ToastUtil.show("您已确认收货");
                }
                // Removes the captured position from the container's list; with expanded rows this
                // is the bottom row's index, and the reload that follows rebuilds the whole list.
                container.getDelegate().getListData().remove(position);
                container.getDelegate().getAdapter().notifyDataSetChanged();
                // Tells every subscribed order list, this one included, to reload page 1.
                EventBusUtils.post(new RefreshOrderEvent());
            }
        });
    }
}
