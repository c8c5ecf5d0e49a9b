/*
 * Lets the user pick goods from a paged list and hands the picks back to the caller. initView
 * reads the extras into fields and sets up the list, and initData starts a refresh. The refresh
 * listener then drives loadGoods: page 1 on refresh, and the next page on load-more. Item taps
 * change selectedGoods, which the checkboxes show on each bind. confirm then returns selectedGoods
 * as the activity result or posts it as an event, depending on fromSearch. The activity also
 * subscribes to GoodsListHolder and finishes itself when one arrives, so a choice finished on the
 * search screen closes this one too.
 */
package vip.jpark.app.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.bean.GoodsListHolder;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.R;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;

/**
 * Picks the goods of a live room from the mall's goods (search/byCondition). Mode 1 keeps several
 * goods, any other mode one. Started for a result, the choice goes back under "selectedProduct";
 * opened from the live search ("ISFROMSEARCH", with "KEYWORD"), it is posted as a GoodsListHolder,
 * which every screen of this flow closes on.
 */
@Route(path = "/live/live_choose_product")
public class LiveProductChooseActivity extends BaseActivity {

    /**
     * Also the end-of-data threshold: a page with fewer rows than this turns load-more off.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Membership is checked with contains and remove, so whether two rows count as the same goods
     * follows GoodsModel's equals.
     */
    private final ArrayList<GoodsModel> selectedGoods = new ArrayList<>();
    private final List<GoodsModel> goodsList = new ArrayList<>();
    private int mode;
    private String keyword;
    private boolean fromSearch;
    /**
     * One-based page number; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<GoodsModel, BaseViewHolder> adapter;

    /**
     * Sets no KEYWORD or ISFROMSEARCH, so the opened screen searches with no keyword and returns
     * its choice through onActivityResult with this requestCode.
     */
    public static void start(Activity context, ArrayList<GoodsModel> selectedGoods, int mode, int requestCode) {
        Intent intent = new Intent(context, LiveProductChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedProduct", selectedGoods);
        bundle.putInt("mode", mode);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_choose_product;
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Reads the list through the generic get with an instanceof check, so a missing or
            // differently typed extra leaves the selection empty instead of failing.
            Object selected = extras.get("selectedProduct");
            if (selected instanceof ArrayList) {
                selectedGoods.addAll((ArrayList<GoodsModel>) selected);
            }
            // A missing mode gives 0, which the click handler treats as single choice.
            mode = extras.getInt("mode", 0);
            keyword = extras.getString("KEYWORD");
            fromSearch = extras.getBoolean("ISFROMSEARCH", false);
        }
        TextView searchTv = findViewById(R.id.searchTv);
        // With no KEYWORD extra the field is null and the search box shows empty text.
        searchTv.setText(keyword);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<GoodsModel, BaseViewHolder>(R.layout.live_item_choose_product, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsModel goods) {
                helper.setText(R.id.nameTv, goods.goodsName);
                helper.setText(R.id.priceTv, "¥" + goods.labelPrice);
                ((CheckBox) helper.getView(R.id.checkCb)).setChecked(selectedGoods.contains(goods));
                Glide.with(mContext).load(goods.masterPicUrl).into((ImageView) helper.getView(R.id.picIv));
            }
        };
        // Attaches the adapter to the list; from then on, notifyDataSetChanged on goodsList
        // changes redraws the rows.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        // The first load comes through onRefresh, which resets page to 1 before calling loadGoods.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadGoods();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // After page 1 of 20 rows, load-more asks the server for pageNum 2.
                page++;
                loadGoods();
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            GoodsModel goods = goodsList.get(position);
            // Tapping a selected row removes it in either mode. For a new row in single mode (mode
            // 0), a selection [A] plus a tap on B becomes [B]; in mode 1 it becomes [A, B].
            if (selectedGoods.contains(goods)) {
                selectedGoods.remove(goods);
            } else {
                if (mode != 1) {
                    selectedGoods.clear();
                }
                selectedGoods.add(goods);
            }
            // The whole list is rebound because in single mode the tap can also uncheck a
            // different row.
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.searchTv).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The search route receives the current mode and selection under the same keys this
            // screen reads, and this screen stays open underneath it.
            bundle.putString("search_type", Constants.MODE_FULL);
            bundle.putBoolean("IS_FROM_LIVE_MODULE", true);
            bundle.putInt("mode", mode);
            bundle.putParcelableArrayList("selectedProduct", selectedGoods);
            Navigator.navigate("/module_mall/search", bundle);
        });
        findViewById(R.id.confirmTv).setOnClickListener(v -> confirm());
    }

    private void loadGoods() {
        // Each call sends the current page, the fixed page size, sort "1", the keyword and the
        // cached user token.
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/search/byCondition");
        builder.setContext(mContext);
        builder.addParam("pageNum", page);
        builder.addParam("pageSize", PAGE_SIZE);
        builder.addParam("sort", "1");
        builder.addParam("keyword", keyword);
        builder.addParam("token", UserCache.getInstance().getToken());
        builder.execute(new CallbackBase<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> list) {
                // Both finish calls run because either a refresh or a load-more may be in
                // progress, and a delay of 0 stops the indicator at once.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                // Page 1 replaces the rows and later pages append to them; a null list adds
                // nothing.
                if (page == 1) {
                    goodsList.clear();
                }
                if (list != null) {
                    goodsList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // With 20 rows returned, load-more stays on; with 7 rows or a null list, it is
                // turned off.
                refreshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                // The failed page number is undone, so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void confirm() {
        // An empty selection shows a toast and keeps the screen open.
        if (selectedGoods.isEmpty()) {
            ToastUtil.show("请先选择商品");
            return;
        }
        if (fromSearch) {
            GoodsListHolder holder = new GoodsListHolder();
            // The event gets a copy, so later changes to selectedGoods do not alter the list the
            // receivers hold.
            holder.goods = new ArrayList<>(selectedGoods);
            EventBusUtils.post(holder);
        } else {
            Intent data = new Intent();
            // The result uses the same key as the start extras, so a caller can pass the returned
            // list straight back into start.
            data.putParcelableArrayListExtra("selectedProduct", selectedGoods);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    /**
     * A choice made through the search closes this screen as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAfterSearchSelect(GoodsListHolder holder) {
        // Skips the call when the screen is already finishing, for example after confirm has run.
        if (!isFinishing()) {
            finish();
        }
    }
}
