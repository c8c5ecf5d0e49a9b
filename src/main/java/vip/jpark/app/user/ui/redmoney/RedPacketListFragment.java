/*
 * Shows one tab of the user's red packets as a paged list, fetched 20 per request by GET from
 * myRedPackets with status set to the tab position plus one. The tab position arrives through
 * newInstance's arguments and onCreate and is fixed into RedPacketAdapter when the views are
 * built. Pull-to-refresh sets pageNum to 1 and load-more increments it before calling getData,
 * whose callback replaces or appends rows depending on pageNum. Rows reuse the coupon row layout,
 * styled by tab, and tapping a row on tab 0 opens the coupon goods page with the packet as JSON.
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

import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.mall.RedPacketModel;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.DimenRes;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;

public class RedPacketListFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_red_money;
    }

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLayout;
    /**
     * Backing list handed to RedPacketAdapter in initView; later updates go through the adapter.
     */
    List<RedPacketModel> packets = new ArrayList<>();
    private RedPacketAdapter adapter;
    /**
     * Page to request next; 1 makes the callback replace rows instead of appending.
     */
    int pageNum = 1;
    /**
     * Tab position from the arguments (0 usable, 1 used, 2 expired), set only in onCreate.
     */
    int tabIndex;

    /**
     * Stores the tab position under "index", the key onCreate reads back.
     */
    public static RedPacketListFragment newInstance(int index) {
        RedPacketListFragment fragment = new RedPacketListFragment();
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
     * index is the tab and the page comes from pageNum, so callers set pageNum first; e.g. tab 1
     * with pageNum 2 sends status 2 and pageNum 2.
     */
    public void getData(int index) {
        RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/activityRedPacket/myRedPackets");
        requestBuilder2.setContext(getContext());
        requestBuilder2.addParam("pageNum",pageNum);
        requestBuilder2.addParam("pageSize",20);
        requestBuilder2.addParam("status",index + 1);
        requestBuilder2.execute(new CallbackBase<List<RedPacketModel>>() {
            @Override
            public void onSuccess(List<RedPacketModel> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Any non-null result, even an empty list, hides the empty view and shows the
                // list.
                if (list != null) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (pageNum == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // Only a full page of 20 keeps load-more on; a page of 7 turns it off until a
                    // later full page.
                    refreshLayout.setEnableLoadMore(list.size() == 20);
                } else {
                    // A null result ends paging; the empty view appears only if it came for page
                    // 1, so rows already loaded stay on screen.
                    refreshLayout.setEnableLoadMore(false);
                    if (pageNum == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(ViewIds.refreshLayout);
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        emptyLayout = (LinearLayout) findViewById(ViewIds.noRedMoneyLly);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so the callback replaces the list with page 1.
                pageNum = 1;
                getData(tabIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so getData asks for the next page.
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
        // The adapter takes the tab once; tabIndex is only set in onCreate.
        adapter = new RedPacketAdapter(packets, tabIndex);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the usable tab navigates. The packet is passed as JSON under EXTRA_COUPON_JSON
                // to the same goods route the coupon list uses.
                if (tabIndex == 0) {
                    RedPacketModel model = (RedPacketModel) adapter.getData().get(position);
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
     * Binds a RedPacketModel onto the coupon row layout, using the _bg background variants and a
     * style picked by tab.
     */
    static class RedPacketAdapter extends BaseQuickAdapter<RedPacketModel, BaseViewHolder> {

        /**
         * Fixed at construction and compared with 1 and 2 in convert; any other value gets the
         * usable style.
         */
        int tabIndex = 0; //0：可使用 1：已使用 2：已失效

        public RedPacketAdapter(List<RedPacketModel> data, int tabIndex) {
            super(LayoutIds.listitem_get_coupon, data);
            this.tabIndex = tabIndex;
        }

        @Override
        protected void convert(BaseViewHolder helper, RedPacketModel item) {
            // Pattern "#" drops decimals with half-even rounding, e.g. "200.00" shows as "200" in
            // the threshold text.
            DecimalFormat df = new DecimalFormat("#");
            // PriceTextUtils writes redPacketAmount into priceTv with the two text sizes 18 and
            // 14.
            PriceTextUtils.setPriceText((TextView) helper.getView(ViewIds.priceTv), item.redPacketAmount, 18, 14);
            helper.setText(ViewIds.nameTv, item.redPacketName);
            // A threshold shows only when redPacketCondition is non-empty and above zero, e.g.
            // "99" gives 满99可用; empty or "0" gives 无门槛.
            if (!TextUtils.isEmpty(item.redPacketCondition) && new BigDecimal(item.redPacketCondition).compareTo(new BigDecimal(0)) > 0) {
                helper.setText(ViewIds.conditionTv, "满" + df.format(Double.parseDouble(TextUtils.isEmpty(item.redPacketCondition) ? "" : item.redPacketCondition)) + "可用");
            } else {
                helper.setText(ViewIds.conditionTv, "无门槛");
            }

            RoundTextView getTv = helper.getView(ViewIds.getTv);
            ImageView statusIv = helper.getView(ViewIds.status);
            // Null times become empty strings before DateUtils formats the validity range.
            String startTime = item.redPacketStartTime == null ? "" : item.redPacketStartTime;
            String endTime = item.redPacketEndTime == null ? "" : item.redPacketEndTime;

            helper.setText(ViewIds.dateTv, "有效期\n" + DateUtils.formatDateRangeWithTime(startTime, endTime));
            // Expired (2) and used (1) share a background and hide the use button, differing only
            // in the status image; every other tab shows the primary-coloured 立即使用 button.
            if (tabIndex == 2) {
                helper.setBackgroundRes(ViewIds.couponCl, ResourceIds.ic_coupon_has_gotten_bg);
                getTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageDrawable(helper.itemView.getContext().getResources().getDrawable(ResourceIds.ic_coupon_disable));
            } else if (tabIndex == 1) {
                helper.setBackgroundRes(ViewIds.couponCl, ResourceIds.ic_coupon_has_gotten_bg);
                getTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageDrawable(helper.itemView.getContext().getResources().getDrawable(ResourceIds.ic_coupon_use_comple));
            } else {
                helper.setBackgroundRes(ViewIds.couponCl, ResourceIds.ic_coupon_can_get_bg);
                getTv.setVisibility(View.VISIBLE);
                statusIv.setVisibility(View.GONE);
                getTv.getDelegate().setStrokeColor(mContext.getResources().getColor(ColorResources.primary));
                getTv.setTextColor(mContext.getResources().getColor(ColorResources.primary));
                getTv.setText("立即使用");
            }
        }
    }

}
