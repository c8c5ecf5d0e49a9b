/*
 * Shows the shopping cart as one scrolling list, keeps the totals for the rows the user has
 * checked, and starts checkout. The presenter calls showCart with the server response. showCart
 * flattens it into goods, the rows that can be selected, and data, which is goods followed by the
 * invalid items. Each change to a selection or a quantity calls updateSummary, which rebuilds
 * orderIds, skuIds, checkedOrders, the totals and the activity ids. Paying posts a listing check,
 * then asks the presenter for recommendations, and showRecommend passes that same state to
 * goToConfirm. Deletes and favorites go through the presenter and end in a full reload of the
 * cart.
 */
package vip.jpark.app.mall.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.home.tab.TabTypeHolder;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.CartActivityBean;
import vip.jpark.app.common.bean.CartBean;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.type.TabType;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.R;
import vip.jpark.app.mall.adapter.CartAdapter;
import vip.jpark.app.mall.bean.CartReloadEvent;
import vip.jpark.app.mall.bean.RecommendGoodModel;
import vip.jpark.app.mall.dialog.RecommendGoodsDialog;
import vip.jpark.app.core.event.RefreshOrderEvent;
import vip.jpark.app.mall.order.presenter.CartPresenter;
import vip.jpark.app.mall.shop.CartView;

public class CartFragment extends BaseFragment<CartPresenter> implements CartView, View.OnClickListener {

    View titleLayout;
    TextView titleTv;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CheckBox allCheckBox;
    LinearLayout orderInfoLayout;
    TextView totalPriceTv;
    TextView goPayTv;
    LinearLayout goBuyLayout;
    LinearLayout statusLayout;
    TextView statusTv;
    TextView discountRateTv;
    View wrapperLeft;

    /**
     * Total price of the checked rows with areatype 0, after any activity-5 discount.
     * updateSummary resets it and rebuilds it each time it runs.
     */
    private double totalPrice = 0;
    /**
     * Sum of addnum over the checked rows whose id is positive, so activity header rows (id -1)
     * never count. The pay button shows this number, and paying is blocked while it is 0.
     */
    private int checkedCount = 0;
    /**
     * Ids of the checked rows, each followed by a comma, for example "12,15,". Every consumer
     * drops the last comma with substring before using the value.
     */
    StringBuilder orderIds;
    /**
     * SKU ids of the checked rows in the same comma-terminated form. It is sent to the
     * recommendation request once the last comma is stripped.
     */
    StringBuilder skuIds;
    /**
     * The checked rows in list order, as collected by the last updateSummary. This is the base
     * order list handed to the confirm page.
     */
    ArrayList<CartOrderModel> checkedOrders;

    CartAdapter cartAdapter;
    /**
     * The adapter's full list: goods, then one blank CartOrderModel as a separator, then the
     * invalid items when there are any.
     */
    List<CartOrderModel> data;
    /**
     * Only the selectable part of the list: activity header rows, their grouped items and the
     * ungrouped valid items. Because data begins with goods, an adapter position inside this
     * section is also an index into goods.
     */
    List<CartOrderModel> goods;
    private RecommendGoodsDialog listDialog;
    /**
     * The last response from the server. toggleAllChecked uses it to rebuild the invalid tail, and
     * onClearInvalid uses it to collect the invalid ids.
     */
    private CartBean cartBean;
    /**
     * Set by updateSummary from the last checked row that either got the activity-5 discount or is
     * a flash-sale item, so a later row overwrites an earlier one. It is sent with the
     * recommendation request and to the confirm page.
     */
    private int activityId;
    private int activityType;
    /**
     * Discount from activity 5 summed over the checked rows; a positive value sends checkout down
     * the discount branch.
     */
    private BigDecimal discountTotal;
    /**
     * True when any checked row reports isSpike. When no discount applies, goToConfirm then uses
     * the flash-sale branch.
     */
    public boolean hasSeckill = false;

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_cart;
    }

    @Override
    public void reTry() {
        // Reloads the cart when the user taps retry on the failure status view.
        mPresenter.loadCart();
    }

    @Override
    public void showFaild() {
        // Stops the pull-to-refresh animation at once so the failure view is not left behind a
        // spinning header.
        refreshLayout.finishRefresh(0);
        setViewStatus(1);
    }

    @Override
    public void initData() {
        if (mPresenter != null) {
            mPresenter.loadCart();
        }
    }

    @Override
    public void initEvent() {
        allCheckBox.setOnClickListener(this);
        goPayTv.setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.addFavorite).setOnClickListener(this);
        statusTv.setOnClickListener(this);
        titleLayout.setOnClickListener(this);

        // Only a tap on the checkFl child changes selection. It flips that row's flag, redraws
        // just that position, and updateSummary recomputes the totals and the select-all box.
        cartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CartOrderModel cartOrderModel = (CartOrderModel) adapter.getItem(position);
            if (cartOrderModel == null) return;
            if (view.getId() == R.id.checkFl) {
                cartOrderModel.isChoosed = !cartOrderModel.isChoosed;
                cartAdapter.notifyItemChanged(position);
                updateSummary();
            }
        });
        cartAdapter.setListener(new CartAdapter.CartListener() {
            @Override
            public void onDelete(int pos) {
                // Deletes a single row after the user confirms. pos is used as an index into
                // goods, which holds because the valid rows come first in the adapter's data.
                CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(getContext());
                confirmDialog.setCancelable(false);
                confirmDialog.setMessage("确认要删除该商品吗？");
                confirmDialog.setNegativeButton("取消", null);
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.deleteCartItem(goods.get(pos).id, pos, false);
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void onFavorite(int pos) {
                // Favorites one row: the goods id goes in glist, and its cart id is wrapped as
                // "[id]". On success the presenter calls showRemovedItems, which removes the same
                // cart row.
                long goodId = goods.get(pos).setid;
                List<Integer> mlist = new ArrayList<>();
                List<Long> glist = new ArrayList<>();
                String cartIds = "[" + goods.get(pos).id + "]";
                glist.add(goodId);
                mlist.add(pos);
                mPresenter.addCollectionList(glist, cartIds, mlist);
            }

            @Override
            public void onClearInvalid() {//清空失效商品
                List<Integer> mlist = new ArrayList<>();
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < cartBean.invalid.size(); i++) {
                    ids.append(cartBean.invalid.get(i).id + ",");
                    mlist.add(i);
                }
                ids = ids.deleteCharAt(ids.length() - 1);
                String cartIds = "[" + ids + "]";
                mPresenter.deleteCartItems(cartIds, mlist);
            }

            @Override
            public void onIncrease(int position, View view, Boolean canAdd) {
                CartOrderModel goodModel = goods.get(position);
                int number = goodModel.addnum + 1;

                // Checks the limit against the stock of the first SKU entry only. For example,
                // with stock 5 and addnum 5, number is 6, which is more than 5, so the row is not
                // changed.
                if (goodModel.sku != null && goodModel.sku.skuList != null && !goodModel.sku.skuList.isEmpty() && number > goodModel.sku.skuList.get(0).stock) {
                    ToastUtil.showText("商品库存不足, 最多添加" + goodModel.sku.skuList.get(0).stock + "件");
                    return;
                }
                // Rows with areatype 2 are limited by points. For example, with payPoint 100,
                // remainPortion 250 and addnum 2, the new count of 3 costs 300, which is more than
                // 250, so it is refused.
                if (goodModel.areatype == 2 && number * goodModel.payPoint > goodModel.remainPortion) {
                    ToastUtil.showText("已经是添加最多了");
                    return;
                }
                // The model and the visible counter change before the server answers.
                // updateSummary then reprices from the new addnum.
                goodModel.addnum = number;
                mPresenter.updateCartNum(goodModel.id, number, showLeftWrapper);
                TextView tvNumber = (TextView) view;
                tvNumber.setText(String.valueOf(number));
                cartAdapter.notifyDataSetChanged();
                updateSummary();
            }

            @Override
            public void onGoodsClick(int pos) {
                Long goodId = goods.get(pos).setid;
                RouteUtils.openGoodsDetail(goodId, requireActivity());
            }

            @Override
            public void onReduce(int position, View view, Boolean canReduce) {
                CartOrderModel goodModel = goods.get(position);
                // The lowest quantity is 1; a row can be removed only through delete.
                int number = goodModel.addnum;
                if (number == 1) {
                    ToastUtil.showText("亲，不能再减了哦");
                    return;
                } else {
                    number--;
                    mPresenter.updateCartNum(goodModel.id, number, showLeftWrapper);
                    goodModel.addnum = number;
                    TextView tvCount = (TextView) view;
                    tvCount.setText(number + "");
                    cartAdapter.notifyDataSetChanged();
                    updateSummary();
                }
            }

        });

    }

    @Override
    public void initView() {
        initViews();

        // Registers here for the two @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The flag comes from newInstance. When it is false the back area is hidden; a tap on it
        // finishes the host activity.
        if (getArguments() != null) {
            showLeftWrapper = getArguments().getBoolean(TYPE_KEY);
        }
        if (!showLeftWrapper) {
            wrapperLeft.setVisibility(View.GONE);
        }
        wrapperLeft.setOnClickListener(view -> getActivity().finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With no item animator, notifyItemChanged redraws a row in place instead of cross-fading
        // it.
        recyclerView.setItemAnimator(null);
        cartAdapter = new CartAdapter(goods);
        cartAdapter.bindToRecyclerView(recyclerView);
        // goods starts empty, so summary and click code see an empty list until showCart replaces
        // it.
        goods = new ArrayList<>();
        ScreenUtils.applyStatusBarPadding(mContext, titleLayout);
        // Load-more is disabled because the whole cart arrives in one request; pulling down simply
        // reloads it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.loadCart();
        });
        // The adapter shows this view when its data is empty. The button opens the main activity
        // with tabIndex 0.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_template, null, false);
        ((TextView) emptyView.findViewById(R.id.tipTv)).setText("～购物车竟然是空～");
        emptyView.findViewById(R.id.jumpBtn).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", 0);
            Navigator.navigate("/app/main_act", bundle);
        });
        emptyView.findViewById(R.id.jumpBtn).setVisibility(View.VISIBLE);
        ((Button) emptyView.findViewById(R.id.jumpBtn)).setText("添加商品");
        ((ImageView) emptyView.findViewById(R.id.tagImg)).setImageResource(R.drawable.mall_cart_list_empty);
        cartAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titleRl) {
            // Scrolls back to the top on a title tap only when the list has more than five rows.
            if (cartAdapter.getData().size() > 5) {
                recyclerView.smoothScrollToPosition(0);
            }
        } else if (id == R.id.allCheckBox) {
            toggleAllChecked();
        } else if (id == R.id.go_pay) {
            // Both must be non-empty. Header rows never add to checkedCount, so checking only
            // headers still shows the prompt.
            if (checkedCount == 0 || orderIds.length() == 0) {
                ToastUtil.showText("请选择要支付的商品");
                return;
            }
            checkSkuAndPay(orderIds.substring(0, orderIds.length() - 1));//去除最后一个逗号
        } else if (id == R.id.delete) {
            deleteChecked();
        } else if (id == R.id.addFavorite) {
            addToFavorite();
        } else if (id == R.id.status) {
            toggleManageMode();
        }
    }

    /**
     * Collects every checked row: its cart id goes into the bracketed list, its index in goods
     * into mlist, and its goods id into glist. Nothing is sent when no row is checked.
     */
    private void addToFavorite() {
        List<Integer> mlist = new ArrayList<>();
        List<Long> glist = new ArrayList<>();
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isChoosed) {
                ids.append(goods.get(i).id + ",");
                mlist.add(i);
                glist.add(goods.get(i).setid);
            }
        }
        if (ids.length() == 0) {
            ToastUtil.showText("请选择要添加到收藏夹的商品");
            return;
        }
        ids = ids.deleteCharAt(ids.length() - 1);
        String cartIds = "[" + ids + "]";
        mPresenter.addCollectionList(glist, cartIds, mlist);
    }

    /**
     * Builds the bracketed id list the same way as addToFavorite. The wording of the confirmation
     * depends on whether exactly one row is checked, and the final cartId and ids are captured by
     * the confirm listener.
     */
    private void deleteChecked() {
        List<Integer> ids = new ArrayList<>();
        String message;
        StringBuffer cartIds = new StringBuffer();
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isChoosed) {
                cartIds.append(goods.get(i).id + ",");
                ids.add(i);
            }
        }
        if (cartIds.length() == 0) {
            ToastUtil.showText("请选择要删除的商品");
            return;
        }
        cartIds = cartIds.deleteCharAt(cartIds.length() - 1);
        String cartId = "[" + cartIds + "]";
        message = ids.size() == 1 ? "确认要删除该商品吗？" : "确认要删除选中的商品吗？";
        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(getContext());
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage(message);
        confirmDialog.setNegativeButton("取消", null);
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteCartItems(cartId, ids);
            }
        });
        confirmDialog.show();
    }

    private void toggleAllChecked() {
        // Gives every row in goods, headers included, the box's new state. It then rebuilds data
        // just as showCart does, so the separator and the invalid tail stay in place.
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).isChoosed = allCheckBox.isChecked();
        }
        data = new ArrayList<>();
        data.addAll(goods);
        List<CartOrderModel> invalid = cartBean.invalid;
        if (invalid != null && invalid.size() > 0) {
            // A blank model marks where the invalid section starts. setInvalidCount tells the
            // adapter how many rows follow it.
            data.add(new CartOrderModel());
            data.addAll(cartBean.invalid);
            cartAdapter.setInvalidCount(cartBean.invalid.size());
        }
        cartAdapter.setNewData(data);
        updateSummary();
    }

    private void toggleManageMode() {
        // Switches mode by reading the current label: one bar holds checkout, the other holds
        // delete and favorite. With an empty goods list only a toast is shown.
        if (goods.size() > 0) {
            if (statusTv.getText().toString().equals("管理")) {
                statusTv.setText("完成");
                statusLayout.setVisibility(View.VISIBLE);
                goBuyLayout.setVisibility(View.GONE);
            } else {
                statusTv.setText("管理");
                goBuyLayout.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showText("亲，您购物车还没有商品，请去商城添加");
        }
    }

    /**
     * Returns true for an empty goods list, so the select-all box shows checked when nothing is
     * listed.
     */
    private boolean isAllChecked() {
        for (int i = 0; i < goods.size(); i++) {
            if (!goods.get(i).isChoosed) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showEmptyCart() {

    }

    @Override
    public void showCart(CartBean cartBean) {
        this.cartBean = cartBean;
        refreshLayout.finishRefresh(0);
        data = new ArrayList<>();
        goods = new ArrayList<>();
        List<CartActivityBean> validGroup = cartBean.validGroup;
        if (validGroup != null && validGroup.size() > 0) {
            for (CartActivityBean cartActivityBeans : cartBean.validGroup) {
                CartOrderModel cartOrderModel = new CartOrderModel();
                // Each activity group adds a header row with id -1 that carries the group's name
                // and rate. Its items then get the group's discountRate and couponThreshold so
                // that updateSummary can price them on their own.
                cartOrderModel.id = -1L;
                cartOrderModel.activityName = cartActivityBeans.activityName;
                cartOrderModel.discountRate = cartActivityBeans.discountRate;

                goods.add(cartOrderModel);
                for (CartOrderModel cartOrderModel1 : cartActivityBeans.validGroup) {
                    cartOrderModel1.discountRate = cartActivityBeans.discountRate;
                    cartOrderModel1.couponThreshold = cartActivityBeans.couponThreshold;
                    goods.add(cartOrderModel1);
                }
            }
        }
        // Ungrouped valid items come after all the groups, giving the order header, items, header,
        // items, then the ungrouped items.
        goods.addAll(cartBean.valid);
        // The title shows the count of item rows, headers left out.
        int countGoods = countGoods(cartBean);
        if (countGoods > 0) {
            titleTv.setText(String.format("购物车(%s)", countGoods));
        } else {
            titleTv.setText("购物车");

        }
        LogUtils.info("goods.size() = " + goods.size());
        // The bottom bar and the manage toggle appear only when there is something to select.
        if (goods.size() > 0) {
            orderInfoLayout.setVisibility(View.VISIBLE);
            statusTv.setVisibility(View.VISIBLE);
        } else {
            orderInfoLayout.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
        }

        data.addAll(goods);
        List<CartOrderModel> invalid = cartBean.invalid;
        if (invalid != null && invalid.size() > 0) {
            data.add(new CartOrderModel());
            data.addAll(cartBean.invalid);
            cartAdapter.setInvalidCount(cartBean.invalid.size());
        }
        cartAdapter.setNewData(data);
        // The box is cleared first, then updateSummary sets it again from isChoosed on the new
        // rows and rebuilds every total.
        allCheckBox.setChecked(false);
        updateSummary();
        cartAdapter.notifyDataSetChanged();
        setViewStatus(0);
    }

    @Override
    public void showRecommend(List<RecommendGoodModel> good) {
        // The presenter calls this after checkSkuAndPay asks for recommendations. With no
        // suggestions, checkout goes straight to the confirm page with the cart selection.
        if (good != null && good.size() > 0) {
            listDialog = new RecommendGoodsDialog(requireActivity(), good, (recommendThreads, apply) -> {
                if (recommendThreads != null) {
                    // Extra items picked in the dialog are added to a copy of checkedOrders. Each
                    // one adds discountPrice × addnum to the price and discountAmount × addnum to
                    // the discount; for example, "9.90" × 2 adds 19.80.
                    ArrayList<CartOrderModel> cartOrders = new ArrayList<>(checkedOrders);
                    BigDecimal totalPrice = BigDecimal.ZERO;
                    BigDecimal totalDiscountPrice = BigDecimal.ZERO;
                    StringBuilder skuId = new StringBuilder();
                    JsonArray ja = new JsonArray();
                    for (CartOrderModel item : recommendThreads){
                        cartOrders.add(item);
                        totalPrice = totalPrice.add(new BigDecimal(item.discountPrice).multiply(new BigDecimal(item.addnum)));
                        totalDiscountPrice = totalDiscountPrice.add(new BigDecimal(item.discountAmount).multiply(new BigDecimal(item.addnum))).setScale(2, BigDecimal.ROUND_HALF_UP);
                        skuId.append(item.skuId);
                        skuId.append(",");
                        JsonObject jo = new JsonObject();
                        // Items tied to an activity also send their activityType and activityId;
                        // all items send skuId and num as strings.
                        if (item.activityId != 0) {
                            jo.addProperty("skuId", item.skuId.toString());
                            jo.addProperty("activityType",  item.activityType + "");
                            jo.addProperty("activityId", item.activityId + "");
                            jo.addProperty("num", item.addnum + "");
                        } else {
                            jo.addProperty("skuId", item.skuId.toString());
                            jo.addProperty("num", item.addnum + "");
                        }
                        ja.add(jo);
                    }
                    totalDiscountPrice = discountTotal.add(totalDiscountPrice);
                    // The local totalPrice shadows the field, so CartFragment.this is needed to
                    // add the cart subtotal. For example, 19.80 plus 100.5 gives 120.30 after
                    // rounding.
                    totalPrice = totalPrice.add(new BigDecimal(CartFragment.this.totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    goToConfirm(cartOrders, totalPrice.toString(), totalDiscountPrice, skuId.toString(), new Gson().toJson(ja));
                    apply.dismiss();
                } else {
                    apply.dismiss();
                    // A null selection means the dialog closed without extras, so checkout goes on
                    // with the cart selection alone.
                    goToConfirm(checkedOrders, String.valueOf(totalPrice), discountTotal, "", null);
                }
                return null;
            });
            listDialog.show();
        } else {
            goToConfirm(checkedOrders, String.valueOf(totalPrice), discountTotal, "", null);
        }

    }

    @Override
    public void showItemsDeleted(List<Integer> positions) {
        // Reloads the whole cart instead of removing the given positions.
        mPresenter.loadCart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user is sent to the home tab through an event.
        if (!UserCache.getInstance().isLoggedIn()) {
            EventBus.getDefault().post(new TabTypeHolder(TabType.HOME));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(RefreshOrderEvent event) {
        // Reloads after an order change, except when the host is CartActivity and only while the
        // user is logged in.
        if (!(getActivity() instanceof CartActivity) && UserCache.getInstance().isLoggedIn()) {
            mPresenter.loadCart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void refreshOrder(CartReloadEvent data) {
        // Closes the recommendation dialog before reloading, so checkout starts again from the
        // fresh cart.
        if (UserCache.getInstance().isLoggedIn()) {
            listDialog.dismiss();
            mPresenter.loadCart();
        }
    }

    /**
     * Counts the ungrouped valid items, the invalid items and every item inside the groups, but
     * not the headers. For example, 2 valid, 1 invalid and groups of 3 and 1 give 7.
     */
    private int countGoods(CartBean cartBean) {
        List<CartActivityBean> validGroup = cartBean.validGroup;
        List<CartOrderModel> valid = cartBean.valid;
        List<CartOrderModel> invalid = cartBean.invalid;
        int countGood = 0;
        if (valid != null && valid.size() > 0) {
            countGood += cartBean.valid.size();
        }
        if (invalid != null && invalid.size() > 0) {
            countGood += cartBean.invalid.size();
        }
        if (validGroup != null && validGroup.size() > 0) {
            for (CartActivityBean cartActivityBean : validGroup) {
                List<CartOrderModel> activeValid = cartActivityBean.validGroup;
                if (activeValid != null && activeValid.size() > 0) {
                    countGood += cartActivityBean.validGroup.size();
                }
            }
        }
        return countGood;
    }

    private boolean showLeftWrapper;
    private static final String TYPE_KEY = "TYPE_KEY";

    /**
     * The flag set here is read back in initView to decide whether the back area shows.
     */
    public static Fragment newInstance(boolean showLeftWrapper) {
        Fragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putBoolean(TYPE_KEY, showLeftWrapper);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showItemDeleted(int position) {
        mPresenter.loadCart();
    }

    /**
     * Must run before any other view code, which is why initView calls it first.
     */
    private void initViews() {
        titleLayout = findViewById(R.id.titleRl);
        titleTv = (TextView) findViewById(R.id.title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        allCheckBox = (CheckBox) findViewById(R.id.allCheckBox);
        orderInfoLayout = (LinearLayout) findViewById(R.id.order_info);
        totalPriceTv = (TextView) findViewById(R.id.total_price);
        goPayTv = (TextView) findViewById(R.id.go_pay);
        goBuyLayout = (LinearLayout) findViewById(R.id.goBuyLly);
        statusLayout = (LinearLayout) findViewById(R.id.statusLly);
        statusTv = (TextView) findViewById(R.id.status);
        wrapperLeft = findViewById(R.id.wrapper_left);
        discountRateTv = (TextView) findViewById(R.id.discountRate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds all the checkout state from scratch in one pass over goods, so the order of rows
     * decides which activity ids are kept.
     */
    private void updateSummary() {
        allCheckBox.setChecked(isAllChecked());
        totalPrice = 0;
        checkedCount = 0;
        hasSeckill = false;
        activityId = 0;
        activityType = 0;
        orderIds = new StringBuilder();
        skuIds = new StringBuilder();
        checkedOrders = new ArrayList<>();
        discountTotal = new BigDecimal(0);
        for (int i = 0; i < goods.size(); i++) {
            CartOrderModel order = goods.get(i);
            if (order.isChoosed) {
                // A row whose numeric strings fail to parse is silently left out of orderIds,
                // skuIds, checkedOrders and checkedCount.
                try {
                    BigDecimal discountPrice;
                    BigDecimal currentPrice;
                    // Only areatype 0 rows add money. Rows of other area types are still added to
                    // ids, orders and checkedCount.
                    if (order.areatype == 0) {
                        currentPrice = new BigDecimal(order.labelPrice).multiply(new BigDecimal(order.addnum));
                        if (order.activityType == 5) {
                            // The threshold is tested against this row's own subtotal. For
                            // example, labelPrice 50 × 2 gives 100; with threshold 99 and rate 0.8
                            // the discount is 100 × 0.2 = 20.00, leaving 80.00.
                            if (currentPrice.compareTo(new BigDecimal(order.couponThreshold)) >= 0) {
                                discountPrice = currentPrice.multiply(new BigDecimal(1).subtract(new BigDecimal(order.discountRate))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                discountTotal = discountTotal.add(discountPrice);
                                currentPrice = currentPrice.subtract(discountPrice);
                                Log.d("sdadsaowqi", "促销减的价格=" + discountTotal.toString() + ";实际价格是=" + currentPrice.toString());
                                // Writes back the discounted unit price for the confirm page: 50 −
                                // 50 × 0.2 = 40.00.
                                order.discountPrice = new BigDecimal(order.labelPrice).subtract(new BigDecimal(order.labelPrice).multiply(new BigDecimal(1).subtract(new BigDecimal(order.discountRate)))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

                                activityId = order.activityId;
                                activityType = order.activityType;
                            }
                        }
                        // The running double goes through Double.toString before becoming a
                        // BigDecimal. This keeps sums like 0.1 + 0.2 at 0.3 instead of carrying
                        // binary leftovers.
                        BigDecimal totalPBigDecimal = new BigDecimal(Double.toString(totalPrice));
                        totalPrice = totalPBigDecimal.add(currentPrice).doubleValue();
                    }
                    orderIds.append(order.id).append(",");
                    skuIds.append(order.skuId).append(",");
                    checkedOrders.add(order);
                    if (order.id > 0) {//id 大于0，是商品
                        checkedCount += order.addnum;
                    }
                    if (order.isSpike()) {
                        hasSeckill = true;
                        activityId = order.activityId;
                        activityType = order.activityType;
                    }
                } catch (Exception e) {
                }
            }
        }
        // The total is always shown with two decimals; the discount label appears only when some
        // discount applies.
        DecimalFormat format = new DecimalFormat("0.00");
        PriceTextUtils.setPriceText(totalPriceTv, format.format(totalPrice), 14, 10);
        goPayTv.setText("结算(" + checkedCount + ")");
        if (discountTotal.compareTo(BigDecimal.ZERO) > 0) {
            discountRateTv.setVisibility(View.VISIBLE);
            discountRateTv.setText("促销减：￥" + discountTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            discountRateTv.setVisibility(View.GONE);
        }
    }

    /*  校验是否下架*/
    public void checkSkuAndPay(String orderIds) {
        JsonObject jsonObject = new JsonObject();
        JsonArray ja = new JsonArray();
        for (int i = 0; i < checkedOrders.size(); i++) {
            CartOrderModel item = checkedOrders.get(i);
            item.sku = null;
            JsonObject jo = new JsonObject();
            jo.addProperty("shopGoodsId", item.setid);
            jo.addProperty("skuId", item.skuId);
            ja.add(jo);
        }
        jsonObject.add("shopGoodsSkuDtos", ja);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestBuilder2 post = RequestBuilder2.post("mall-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
        post.setContext(getContext());
        post.setBody(body);
        post.execute(new CallbackBase<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    ToastUtil.show("商品已下架！");
                } else {
                    StringBuilder stringBuilder = skuIds;

                    mPresenter.loadRecommendedGoods(stringBuilder.substring(0, stringBuilder.length() - 1), 1, 100, activityType, activityId);
                }
            }
        });

    }

    /**
     * Drops the last comma from orderIds and opens the confirm page. A positive discount sends
     * type 5 with the rounded discount text. Otherwise hasSeckill sends type 3 with activityId,
     * and a plain order sends 0 with no activity.
     */
    private void goToConfirm(ArrayList<CartOrderModel> cartOrders, String totalPrice, BigDecimal discountPrice,
                             String skuStr, String skuList) {
        StringBuilder stringBuilder = orderIds;
        String ids = stringBuilder.substring(0, stringBuilder.length() - 1);
        if (discountPrice.compareTo(BigDecimal.ZERO) > 0) {
            String s = String.valueOf(discountPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
            ConfirmOrderActivity.startFull(getContext(), cartOrders, 0, 0, totalPrice, ids, activityId, "", true, 5, "shoppingCart", s, "", 0, 0, "", skuStr, skuList);
        } else {
            if (hasSeckill) {
                ConfirmOrderActivity.startFull(getContext(), cartOrders, 0, 0, totalPrice, ids, activityId, "", false, 3, "shoppingCart", "", "", 0, 0, "", skuStr, skuList);
            } else {
                ConfirmOrderActivity.startFull(getContext(), cartOrders, 0, 0, totalPrice, ids, 0, null, true, 0, "shoppingCart", "", "", 0, 0, "", skuStr, skuList);
            }
        }
    }

    @Override
    public void showRemovedItems(String cartIds, List<Integer> positions) {
        ToastUtil.showText("成功移入收藏夹，你可以在 我的-收藏夹找到");
        mPresenter.deleteCartItems(cartIds, positions);
    }
}
