/*
 * Shows one tab of the user's coupons as a paged list, loading 20 items per request from the
 * listCouponUse endpoint with queryStatus set to the tab position plus one. The tab position comes
 * in through newInstance's arguments and is read back in onCreate. It then drives both the request
 * and CouponAdapter's choice of row background and status mark. Pull-to-refresh and a
 * CouponRefreshEvent reset pageNum to 1 and reload, while load-more increments it first. The
 * shared pageNum tells the callback whether a result replaces the rows or extends them, and only
 * rows on tab 0 open the coupon goods page when tapped.
 */
package vip.jpark.app.user.ui.redmoney;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration;
import vip.jpark.app.bean.CouponRefreshEvent;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.DimenRes;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;

public class CouponListFragment extends BaseFragment {
    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_red_money;
    }

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;
    /**
     * Backing list handed to CouponAdapter in initView; rows are later replaced or appended
     * through the adapter, not through this field.
     */
    List<CouponItem> coupons = new ArrayList<>();
    private CouponAdapter adapter;
    /**
     * Page to request next; 1 marks a first load or refresh, which makes onSuccess replace the
     * rows instead of appending.
     */
    int pageNum = 1;
    /**
     * Tab position from the arguments (0 usable, 1 used, 2 expired), set only in onCreate.
     */
    int tabIndex;

    /**
     * Stores the tab position under "index"; onCreate reads the same key back into tabIndex.
     */
    public static CouponListFragment newInstance(int index) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        getData(tabIndex);
    }

    /**
     * index is the tab while the page comes from the pageNum field, so callers set pageNum before
     * calling; e.g. tab 2 with pageNum 3 asks for page 3 with queryStatus 3.
     */
    public void getData(final int index) {
        RequestBuilder2 requestBuilder2 = RequestBuilder2.post("jf-jpark-app-web-api/coupon/listCouponUse");
        requestBuilder2.setContext(getContext());
        requestBuilder2.addParam("pageNum",pageNum);
        requestBuilder2.addParam("pageSize",20);
        requestBuilder2.addParam("queryStatus",index + 1);
        requestBuilder2.execute(new CallbackBase<List<CouponItem>>() {
            @Override
            public void onSuccess(List<CouponItem> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 replaces the shown coupons, so a refresh drops stale rows; any later page
                // is added after the existing ones.
                if (pageNum == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Only a full page of 20 keeps load-more on; e.g. a page of 13 turns it off until
                // a later full page turns it back on.
                refreshLayout.setEnableLoadMore(list.size() == 20);
                // Emptiness is judged on all rows the adapter holds, so an empty later page leaves
                // earlier rows visible.
                if (adapter.getData().size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more steps back so the next attempt asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(ViewIds.refreshLayout);
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        emptyLayout = (LinearLayout) findViewById(ViewIds.noRedMoneyLly);
        emptyImage = (ImageView) findViewById(ViewIds.image);
        emptyText = (TextView) findViewById(ViewIds.name);
        // The layout is shared with the red packet list, so the empty view's image and text are
        // filled in here for coupons.
        emptyImage.setImageResource(ResourceIds.my_coupon_empty);
        emptyText.setText("暂无优惠券~");
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so onSuccess treats the result as page 1 and replaces
                // the list.
                pageNum = 1;
                getData(tabIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError steps it back if this load fails.
                pageNum++;
                getData(tabIndex);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources()
                .getDimensionPixelSize(DimenRes.app_dp_10)));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration removes the default cross-fade when a row is rebound.
            itemAnimator.setChangeDuration(0L);
        }
        // The adapter takes the tab once, which holds because tabIndex is only set in onCreate.
        adapter = new CouponAdapter(coupons, tabIndex);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the usable tab opens the goods page. The item is passed as JSON under
                // EXTRA_COUPON_JSON.
                if (tabIndex == 0) {
                    CouponItem model = (CouponItem) adapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    String couponStr = new Gson().toJson(model);
                    bundle.putString(Constants.EXTRA_COUPON_JSON, couponStr);
                    Navigator.navigate("/module_mall/coupon_goods",bundle);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt("index");
        }
    }

    /**
     * Runs on the main thread; any CouponRefreshEvent reloads this tab from page 1, replacing what
     * is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderEvent(CouponRefreshEvent message) {
        pageNum = 1;
        getData(tabIndex);
    }


    /**
     * Binds a CouponItem onto the shared coupon row layout, picking the price format by discount
     * type and the row style by tab.
     */
    static class CouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

        /**
         * Fixed at construction and compared with 1 and 2 in convert; any other value gets the
         * usable style.
         */
        int tabIndex = 0; //0：可使用 1：已使用 2：已失效

        public CouponAdapter(List<CouponItem> data, int tabIndex) {
            super(LayoutIds.listitem_get_coupon, data);
            this.tabIndex = tabIndex;
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponItem item) {
            // Pattern "#" prints no decimals, e.g. "50.00" shows as "50"; DecimalFormat rounds
            // half-even, so "49.5" shows "50".
            DecimalFormat df = new DecimalFormat("#");
            if (item.isDiscount()) {
                // For discounts acount is a fraction, and times 10 gives the figure before 折:
                // "0.85" becomes "8.50", then "8.5" after parseDouble and valueOf.
                String disCount = new BigDecimal(item.acount).multiply(new BigDecimal("10")).toString();
                SpanUtils.with((TextView) helper.getView(ViewIds.priceTv))
                        .append(String.valueOf(Double.parseDouble(disCount)))
                        .setFontSize(ScreenUtils3.sp2px(60.0F))
                        .append("折")
                        .setFontSize(40)
                        .create();
            } else {
                // Cash coupons show ¥ at size 40, then the whole amount at 60sp converted to
                // pixels.
                SpanUtils.with((TextView) helper.getView(ViewIds.priceTv))
                        .append("¥")
                        .setFontSize(40)
                        .append(df.format(Double.parseDouble(item.acount)))
                        .setFontSize(ScreenUtils3.sp2px(60.0F))
                        .create();
            }
            helper.setText(ViewIds.nameTv, item.name);
            // A threshold shows only when useContidion is non-empty and above zero, e.g. "100"
            // gives 满100可用; an empty value or "0" gives 无门槛.
            if (!TextUtils.isEmpty(item.useContidion) && new BigDecimal(item.useContidion).compareTo(new BigDecimal(0)) > 0) {
                helper.setText(ViewIds.conditionTv, "满" + df.format(Double.parseDouble(TextUtils.isEmpty(item.useContidion) ? "" : item.useContidion)) + "可用");
            } else {
                helper.setText(ViewIds.conditionTv, "无门槛");
            }

            RoundTextView getTv = helper.getView(ViewIds.getTv);
            ImageView statusIv = helper.getView(ViewIds.status);
            // Null times become empty strings before DateUtils formats the validity range.
            String startTime = item.useStartTime == null ? "" : item.useStartTime;
            String endTime = item.useEndTime == null ? "" : item.useEndTime;

            helper.setText(ViewIds.dateTv, "有效期\n" + DateUtils.formatDateRangeWithTime(startTime, endTime));
            // Expired (2) and used (1) share a background and hide the use button, differing only
            // in the status image; every other tab shows the primary-coloured 立即使用 button.
            if (tabIndex == 2) {
                helper.setBackgroundRes(ViewIds.couponCl, ResourceIds.ic_coupon_has_gotten);
                getTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageDrawable(helper.itemView.getContext().getResources().getDrawable(ResourceIds.ic_coupon_disable));
            } else if (tabIndex == 1) {
                helper.setBackgroundRes(ViewIds.couponCl, ResourceIds.ic_coupon_has_gotten);
                getTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageDrawable(helper.itemView.getContext().getResources().getDrawable(ResourceIds.ic_coupon_use_comple));
            } else {
                helper.setBackgroundRes(ViewIds.couponCl, ResourceIds.ic_coupon_can_get);
                getTv.setVisibility(View.VISIBLE);
                statusIv.setVisibility(View.GONE);
                getTv.getDelegate().setStrokeColor(mContext.getResources().getColor(ColorResources.primary));
                getTv.setTextColor(mContext.getResources().getColor(ColorResources.primary));
                getTv.setText("立即使用");
            }
        }
    }

}
