/*
 * Shows goods search results as a paged two-column staggered grid, with a hot sort tab, a price
 * sort tab and a slide-in panel for a minimum and maximum price. The sort type, page number and
 * saved prices are shared fields, and requestData reads them to pick one of three presenter
 * searches. The presenter answers through showGoods or showFaild, which close the pull-to-refresh
 * indicators and either replace or append results. findViews, called from initView, must run
 * before initData and initEvent, because both use the views it assigns.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.HotSearch;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.live.LiveLayouts;
import vip.jpark.app.mall.MallAnimResIds;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.search.SearchPresenterImpl;
import vip.jpark.app.mall.search.SearchView2;
import vip.jpark.app.mall.widget.StaggeredGridItemDecoration;

/**
 * Implements the presenter's callbacks (showGoods, showFaild, showHotSearch) and is the single
 * click listener for the filter, sort, mask, back and search views registered in initEvent.
 */
public class SearchListActivity extends BaseActivity<SearchPresenterImpl> implements SearchView2, View.OnClickListener {
    private static final String EXTRA_SEARCH_TYPE = "search_type";
    private static final String EXTRA_SEARCH_CONTEXT = "search_context";
    private static final String EXTRA_GOODS_TYPE = "goods_type";
    private static final String EXTRA_LABEL_ID = "labelId";
    private static final String EXTRA_SEARCH_CLASSIFY_ID = "search_classify_id";
    private static final String EXTRA_LABEL_TITLE = "label_title";

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView hotTv;
    TextView priceTv;
    FrameLayout priceFl;
    TextView filterTv;
    View maskView;
    LinearLayout filterLl;
    TextView minPriceEt;
    TextView maxPriceEt;
    LinearLayout titleLl;
    ImageView backIv;
    ImageView goTopIv;
    TextView titleTv;

    MallListAdapter adapter;

    String searchContext;
    String labelId;
    Long classifyId;

    // "1"/"2": hot order, "3"/"4": price order
    String sortType = "1";
    /**
     * 1-based page of the most recent request; refresh, sort changes and filter changes reset it
     * to 1, and load-more increments it.
     */
    int page = 1;

    private String minPrice;
    private String maxPrice;
    /**
     * The panel state the user last asked for, which can differ from what is on screen while the
     * exit animation runs; the animation's end listener checks it to decide whether to hide the
     * panel or show it again.
     */
    private boolean filterShown;

    /**
     * initData replaces this default with the intent extra, and getStringExtra returns null when
     * the extra is missing, as it is for startWithLabel and start.
     */
    public String goodsType = "";

    /**
     * Passes null label id and title, so the title falls back to the search text.
     */
    public static void start(Context context, String searchContext, String searchType) {
        startWithLabel(context, searchContext, searchType, null, null);
    }

    /**
     * Sets a goods type but no label; requestData sends a goods type of "-1" to the category
     * search instead of the filtered search.
     */
    public static void startWithType(Context context, String searchContent, String searchKey, String goodsType) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra(EXTRA_SEARCH_TYPE, searchKey);
        intent.putExtra(EXTRA_SEARCH_CONTEXT, searchContent);
        intent.putExtra(EXTRA_GOODS_TYPE,goodsType);
        context.startActivity(intent);
    }

    /**
     * Sets no goods type, so goodsType becomes null and requestData always uses the filtered
     * search.
     */
    public static void startWithLabel(Context context, String searchContent, String searchKey, String labelId, String labelTitle) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra(EXTRA_SEARCH_TYPE, searchKey);
        intent.putExtra(EXTRA_SEARCH_CONTEXT, searchContent);
        intent.putExtra(EXTRA_LABEL_ID, labelId);
        intent.putExtra(EXTRA_LABEL_TITLE, labelTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_search_list;
    }

    private void findViews() {
        LinearLayout l = findViewById(MallViewIds.all);
        titleLl = findViewById(MallViewIds.titleLl);

        backIv = findViewById(MallViewIds.back);
        titleTv = findViewById(MallViewIds.titleTv);
        hotTv = findViewById(MallViewIds.hotTv);
        priceFl = findViewById(MallViewIds.priceFl);
        priceTv = findViewById(MallViewIds.priceTv);
        filterTv = (AppCompatTextView) findViewById(MallViewIds.filterTv);
        refreshLayout = findViewById(MallViewIds.refresh);
        recyclerView = findViewById(MallViewIds.recyclerView);

        maskView = findViewById(MallViewIds.maskView);
        filterLl = findViewById(MallViewIds.filterLl);

        goTopIv = findViewById(MallViewIds.goTop);

        minPriceEt = (AppCompatEditText) findViewById(MallViewIds.minPriceEt);
        maxPriceEt = (AppCompatEditText) findViewById(MallViewIds.maxPriceEt);
    }

    @Override
    public void initData() {
        ScreenUtils.applyStatusBarMargin(mContext, titleLl);
        // The search text is used both as the default title and as the query for the category and
        // filtered searches.
        searchContext = getIntent().getStringExtra(EXTRA_SEARCH_CONTEXT);
        labelId = getIntent().getStringExtra("labelId");
        getIntent().getStringExtra(EXTRA_SEARCH_TYPE);
        titleTv.setText(searchContext);

        String mLabelTitle = getIntent().getStringExtra(EXTRA_LABEL_TITLE);
        if (StringUtils.isNotBlank(mLabelTitle))
            titleTv.setText(mLabelTitle);

        goodsType = getIntent().getStringExtra(EXTRA_GOODS_TYPE);
        // None of the start helpers here put this extra, so for them classifyId is 0 and
        // requestData skips the classify search.
        classifyId = getIntent().getLongExtra(EXTRA_SEARCH_CLASSIFY_ID, 0);

        adapter = new MallListAdapter();
        // The adapter is bound to the list before the empty view is set, so the empty layout can
        // be attached to this RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(LiveLayouts.live_empty_layout);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so showGoods clears the old list before
                // adding the reply.
                page = 1;

                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if it fails, showFaild lowers it again so
                // the next load-more asks for the same page.
                page++;
                requestData();
            }
        });
        // The first load, made with the default hot sort "1", page 1 and no price bounds.
        requestData();
    }

    @Override
    public void initEvent() {

        findViewById(MallViewIds.filterResetTV).setOnClickListener(this);
        findViewById(MallViewIds.filterSureTv).setOnClickListener(this);
        maskView.setOnClickListener(this);
        backIv.setOnClickListener(this);
        priceFl.setOnClickListener(this);
        findViewById(MallViewIds.filterFl).setOnClickListener(this);
        findViewById(MallViewIds.search).setOnClickListener(this);
        findViewById(MallViewIds.hotFl).setOnClickListener(this);
    }

    @Override
    public void initView() {
        findViews();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredGridItemDecoration(this));


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the first span's position is checked: the back-to-top button appears once
                // the first visible item there is past index 8, e.g. 10, and hides again at 8 or
                // less.
                int[] last = layoutManager.findFirstVisibleItemPositions(null);
                if (last != null && last.length > 0 && last[0] > 8) {
                    goTopIv.setVisibility(View.VISIBLE);
                } else {
                    goTopIv.setVisibility(View.GONE);
                }
            }
        });
        goTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void showHotSearch(ArrayList<HotSearch> hotSearches) {

    }

    /**
     * Toggles the panel with animate true, so the filter tab's styling is not reset, then reloads
     * from page 1 with whatever prices were saved.
     */
    public void onMaskClicked() {
        setFilterVisible(!filterShown, true);
        page = 1;
        requestData();
    }

    /**
     * Clears only the inputs and the saved bounds; nothing reloads until the panel is confirmed,
     * closed or another sort is chosen.
     */
    public void resetFilter() {
        minPriceEt.setText("");
        maxPriceEt.setText("");
        minPrice = maxPrice = null;
    }

    /**
     * The flag is cleared before the exit animation starts so its end listener hides the panel
     * rather than reopening it; prices are saved before the reload so the request uses them.
     */
    public void confirmFilter() {
        filterShown = false;
        hideFilterPanel(true);
        saveInputPrices();
        page = 1;
        requestData();
    }

    /**
     * Stores the raw input text, so an untouched field gives an empty string rather than the null
     * that resetFilter leaves.
     */
    private void saveInputPrices() {
        minPrice = minPriceEt.getText().toString();
        maxPrice = maxPriceEt.getText().toString();
    }

    /**
     * The exit animation always runs; the flag only decides whether the filter tab's colour and
     * icon are reset to normal.
     */
    private void hideFilterPanel(boolean animate) {
        if (!animate) {
            filterTv.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));
            filterTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_mall_classify_filter_normal, 0);
        }
        Animation outAnim = AnimationUtils.loadAnimation(this, MallAnimResIds.translate_mall_filter_exit);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (filterShown) {
                    showFilterPanel();//动画期间再次请求显示时，重新显示
                    return;
                }
                // The panel and mask are hidden only when the slide-out ends; mask GONE is the
                // state setFilterVisible checks before it shows the panel again.
                filterLl.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        filterLl.startAnimation(outAnim);
    }

    /**
     * Opening the panel highlights only the filter tab and dims both sort tabs; sortType itself is
     * unchanged, so the current order still applies.
     */
    private void showFilterPanel() {
        filterTv.setTextColor(ContextCompat.getColor(mContext, MallColors.primary));
        filterTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_mall_classify_filter_highlight, 0);

        priceTv.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));
        priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_price_normal, 0);
        hotTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.search_hot_def, 0);
        hotTv.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));

        // The views are made visible before the enter animation starts, otherwise it would run on
        // a hidden panel.
        maskView.setVisibility(View.VISIBLE);
        filterLl.setVisibility(View.VISIBLE);
        Animation enterAnim = AnimationUtils.loadAnimation(this, MallAnimResIds.translate_mall_filter_enter);
        filterLl.startAnimation(enterAnim);
    }

    /**
     * Any value other than "4" becomes "4" with the ascending icon, and "4" becomes "3" with the
     * descending icon; from the default hot sort, taps give "4", "3", "4".
     */
    public void togglePriceSort() {
        if (!"4".equals(sortType)) {
            sortType = "4";
            priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_price_asc, 0);
        } else {
            sortType = "3";
            priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_price_desc, 0);
        }
        priceTv.setTextColor(ContextCompat.getColor(mContext, MallColors.primary));
        hotTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.search_hot_def, 0);
        hotTv.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));

        page = 1;
        // Closing the panel here also saves any typed prices, because setFilterVisible saves them
        // when the mask is visible.
        setFilterVisible(false, false);
        requestData();
    }

    /**
     * Any value other than "1" becomes "1" with the down icon, and "1" becomes "2" with the up
     * icon; since the default is "1", the first tap switches to "2".
     */
    public void toggleHotSort() {
        if (!"1".equals(sortType)) {
            hotTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.search_hot_down, 0);
            sortType = "1";
        } else {
            hotTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.search_hot_up, 0);
            sortType = "2";
        }
        hotTv.setTextColor(ContextCompat.getColor(mContext, MallColors.primary));
        priceTv.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));
        priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_price_normal, 0);
        page = 1;
        setFilterVisible(false, false);
        requestData();
    }

    /**
     * The reload runs only when the tap closes the panel, so prices saved by setFilterVisible take
     * effect; opening it makes no request.
     */
    public void toggleFilter() {
        setFilterVisible(!filterShown, false);
        if (!filterShown) {
            page = 1;
            requestData();
        }
    }

    public void openSearch() {
        SearchActivity.Companion.launch(mContext, Constants.MODE_FULL, goodsType);
    }

    @Override
    public void onBackPressed() {
        // While the panel is requested open, back closes it instead of leaving the screen.
        if (filterShown) {
            setFilterVisible(false, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MallViewIds.filterResetTV) {
            resetFilter();
        } else if (v.getId() == MallViewIds.filterSureTv) {
            confirmFilter();
        } else if (v.getId() == MallViewIds.maskView) {
            onMaskClicked();
        } else if (v.getId() == MallViewIds.back) {
            finish();
        } else if (v.getId() == MallViewIds.search) {
            openSearch();
        } else if (v.getId() == MallViewIds.priceFl) {
            togglePriceSort();
        } else if (v.getId() == MallViewIds.hotFl) {
            toggleHotSort();
        } else if (v.getId() == MallViewIds.filterFl) {
            toggleFilter();
        }
    }

    private void setFilterVisible(boolean show, boolean animate) {
        filterShown = show;
        if (filterShown) {
            // The panel is shown only when the mask is GONE. This avoids restarting the enter
            // animation when the panel is already open. During a running exit, the end listener
            // reopens the panel instead.
            if (maskView.getVisibility() == View.GONE) {
                showFilterPanel();
            }
        } else {
            // A visible mask means the panel is open or still sliding out, so the typed prices are
            // saved; the exit animation runs in both branches.
            if (maskView.getVisibility() == View.VISIBLE) {
                hideFilterPanel(animate);
                saveInputPrices();
            } else {
                hideFilterPanel(animate);
            }
        }
    }

    @Override
    public void showGoods(ArrayList<GoodsModel> models) {
        // Both indicators are closed with no delay because this reply may answer either a refresh
        // or a load-more.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        // On page 1 the list is cleared first, so a first-page reply replaces the results; e.g. a
        // page 3 reply is appended after pages 1 and 2.
        if (page == 1) {
            adapter.setNewData(new ArrayList<>());
        }
        // A null reply adds nothing; on page 1 this leaves the cleared list, which shows the empty
        // layout.
        if (models != null) {
            adapter.addData(models);
        }
    }

    @Override
    public void showFaild() {
        // Page 1 is never lowered, while e.g. a failed page 3 returns to 2, so the next load-more
        // asks for page 3 again.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        SearchView2.super.showFaild();
    }

    public void requestData() {

        // Requires initData to have set classifyId first, because this comparison unboxes the
        // Long. A positive classify id takes priority, then goodsType "-1" selects the category
        // search, and all other cases use the filtered search with labelId and goodsType.
        if (classifyId > 0)
            mPresenter.searchGoodsByClassify(classifyId, sortType, page, Constants.PAGE_SIZE, minPrice, maxPrice);
        else
        if ("-1".equals(goodsType)) mPresenter
                .searchGoodsByCategory(searchContext, sortType, page, Constants.PAGE_SIZE, minPrice, maxPrice);
        else mPresenter
                .searchGoodsWithFilters(searchContext, sortType, page, Constants.PAGE_SIZE, minPrice, maxPrice, labelId,
                        goodsType);
    }
}
