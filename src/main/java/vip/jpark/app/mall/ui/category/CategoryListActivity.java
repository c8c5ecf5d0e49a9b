/*
 * Lists the goods of one category in a two-column staggered grid with paging, hot or price sorting
 * and a price-range filter panel. start passes the keyword, category id and search type as intent
 * extras, and initView reads them back. Each query sends the current classifyId, sortType,
 * pageIndex, pageSize and price bounds to the presenter. The presenter answers through showGoods,
 * which replaces the list on page 1 and appends to it otherwise, or through showFaild, which steps
 * the page back. filterVisible records whether the panel should be open, and maskView's visibility
 * records whether it actually is; the exit animation compares the two when it ends.
 */
package vip.jpark.app.mall.ui.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.mall.MallAnimResIds;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.search.SearchPresenterImpl;
import vip.jpark.app.mall.search.SearchView2;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.mall.widget.StaggeredGridItemDecoration;

/**
 * Description： 商品分类列表
 */
public class CategoryListActivity extends BaseActivity<SearchPresenterImpl> implements SearchView2, View.OnClickListener {

    LinearLayout titleLayout;
    TextView titleView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    View maskView;
    LinearLayout filterLayout;
    TextView minPriceView;
    TextView maxPriceView;
    TextView hotView, priceView, filterView;
    ImageView goTopView;


    MallListAdapter goodsAdapter;

    /**
     * Pages are numbered from 1. Pull-to-refresh, sort changes and filter changes reset the page
     * to 1, while load more adds 1 before querying.
     */
    int pageIndex = 1, pageSize = 10;
    // 默认热度降序
    String sortType = "1";
    String searchKeyword;
    // 分类ID
    Long classifyId;
    /**
     * Both bounds are null until readFilterInputs runs, after which they hold the field text as
     * typed (possibly empty strings) and go to the presenter unchanged.
     */
    private String minPrice, maxPrice;
    /**
     * This flag can differ from what is on screen while the exit animation runs, because the panel
     * and mask stay visible until the animation ends.
     */
    private boolean filterVisible;


    /**
     * maskView is VISIBLE from showFilterPanel until the exit animation finishes, so it tells
     * whether the panel is on screen. Asking to show while it is still exiting only sets the flag,
     * and the animation's end handler then reopens the panel. Hiding also copies the price fields,
     * so the next query uses what was typed.
     */
    private void setFilterVisible(boolean visible) {
        this.filterVisible = visible;
        if (this.filterVisible) {
            if (maskView.getVisibility() == View.GONE) {
                showFilterPanel();//未显示时，进行显示
            }
        } else {
            if (maskView.getVisibility() == View.VISIBLE) {
                hideFilterPanel();//已显示时，进行隐藏
                readFilterInputs();
            }
        }
    }

    /**
     * initView runs this before any other setup, because everything else there uses these fields.
     */
    private void bindViews() {
        titleLayout = findViewById(MallViewIds.titleLl);
        titleView = findViewById(MallViewIds.titleTv);
        recyclerView = findViewById(MallViewIds.recyclerView);
        goTopView = findViewById(MallViewIds.goTop);
        refreshLayout = findViewById(MallViewIds.refresh);
        hotView = findViewById(MallViewIds.hotTv);
        priceView = findViewById(MallViewIds.priceTv);
        filterView = findViewById(MallViewIds.filterTv);
        maskView = findViewById(MallViewIds.maskView);
        filterLayout = findViewById(MallViewIds.filterLl);
        minPriceView = findViewById(MallViewIds.minPriceEt);
        maxPriceView = findViewById(MallViewIds.maxPriceEt);
    }

    //隐藏筛选面板
    private void hideFilterPanel() {
        // Restores the filter tab's normal colour and icon and plays the exit animation. The panel
        // and mask are hidden only when the animation ends.
        filterView.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));
        filterView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_mall_classify_filter_normal, 0);
        Animation animation = AnimationUtils.loadAnimation(this, MallAnimResIds.translate_mall_filter_exit);
        //动画结束后修改可见性
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If a show request came in during the exit, setFilterVisible skipped
                // showFilterPanel because the mask was still visible, so the panel is reopened
                // here instead of hidden.
                if (filterVisible) {
                    showFilterPanel();//动画期间再次请求显示时，重新显示
                    return;
                }
                filterLayout.setVisibility(View.GONE);//动画结束后关闭筛选布局
                maskView.setVisibility(View.GONE);//动画结束后关闭mask布局
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        filterLayout.startAnimation(animation);
    }

    /**
     * An empty field gives an empty string, not null.
     */
    private void readFilterInputs() {
        minPrice = minPriceView.getText().toString();
        maxPrice = maxPriceView.getText().toString();
    }

    /**
     * Sends the presenter the current paging, sort and price state, so callers change those fields
     * first and then call this.
     */
    private void requestData() {
        mPresenter.searchGoodsByClassify(classifyId, sortType, pageIndex, pageSize, minPrice, maxPrice);
    }

    //显示筛选面板
    private void showFilterPanel() {
        // Opening the filter resets the hot and price tabs to their default look, but sortType is
        // left as it is. The visible mask lets a tap outside the panel close it through onClick.
        filterView.setTextColor(ContextCompat.getColor(mContext, MallColors.primary));
        filterView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_mall_classify_filter_highlight, 0);
        hotView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.search_hot_def, 0);
        hotView.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));
        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_price_normal, 0);
        priceView.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));
        maskView.setVisibility(View.VISIBLE);
        filterLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, MallAnimResIds.translate_mall_filter_enter);
        filterLayout.startAnimation(animation);
    }


    @Override
    public int getLayoutId() {
        return MallLayouts.activity_category_list;
    }

    public void close() {
        finish();
    }

    @Override
    public void initData() {
        // recyclerView must already be bound at this point. The empty layout shows while the
        // adapter has no items, and the first page is requested right away.
        goodsAdapter = new MallListAdapter();
        goodsAdapter.bindToRecyclerView(recyclerView);
        goodsAdapter.setEmptyView(LayoutRes.live_empty_layout);
        requestData();
    }

    @Override
    public void initEvent() {
        findViewById(MallViewIds.hotFl).setOnClickListener(this);
        findViewById(MallViewIds.priceFl).setOnClickListener(this);
        findViewById(MallViewIds.filterSureTv).setOnClickListener(this);
        findViewById(MallViewIds.maskView).setOnClickListener(this);
        findViewById(MallViewIds.filterFl).setOnClickListener(this);
        findViewById(MallViewIds.filterResetTV).setOnClickListener(this);
        findViewById(MallViewIds.back).setOnClickListener(this);
        findViewById(MallViewIds.search).setOnClickListener(this);
    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils.applyStatusBarMargin(mContext, titleLayout);
        //获取搜索文案
        searchKeyword = getIntent().getStringExtra("search_context");
        titleView.setText(searchKeyword);
        //搜索类型(类目搜索或者关键词搜索)
        String searchType = getIntent().getStringExtra("search_type");
        // Falls back to 0 when the extra is absent.
        classifyId = getIntent().getLongExtra("search_classify_id", 0L);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredGridItemDecoration(this));

        // A failed load more is undone by showFaild, so pulling up again asks for the same page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestData();
            }

            //上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                requestData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The layout manager returns one first-visible position per span, two here, and
                // only the first span's value is checked. For example, a first item at index 9
                // shows the go-top button and one at index 8 hides it. This check runs on scroll
                // state changes, not on every scrolled pixel.
                int[] visibleFirstPositions = layoutManager.findFirstVisibleItemPositions(null);
                if (visibleFirstPositions != null && visibleFirstPositions.length > 0) {
                    int firstPosition = visibleFirstPositions[0];
                    if (firstPosition > 8) {
                        goTopView.setVisibility(View.VISIBLE);//可见位置往下滑超8个时,回到顶部按钮显示
                    } else {
                        goTopView.setVisibility(View.GONE);
                    }
                } else {
                    goTopView.setVisibility(View.GONE);
                }
            }

        });
        //  回到顶部
        goTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });


    }

    /**
     * Clears the fields and the stored bounds without querying. If the panel is then closed
     * another way, the now empty fields are read back as empty strings rather than null.
     */
    public void resetFilter() {
        minPrice = null;
        maxPrice = null;
        minPriceView.setText("");
        maxPriceView.setText("");
    }

    /**
     * The flag is cleared before hiding, so the exit animation's end handler really hides the
     * panel. The inputs are read before the page-1 request, so the query uses the new bounds.
     */
    public void confirmFilter() {
        filterVisible = false;
        hideFilterPanel();
        readFilterInputs();
        pageIndex = 1;
        requestData();

    }

    /**
     * The hot sort alternates between "1" (down icon) and "2" (up icon). From any other value,
     * such as a price sort of "3", the first tap goes to "1". Closing the filter before the query
     * stores any typed bounds, so they take part in this search.
     */
    public void toggleHotSort() {
        if (!"1".equals(sortType)) {
            hotView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.search_hot_down, 0);
            sortType = "1";
        } else {
            hotView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.search_hot_up, 0);
            sortType = "2";
        }

        hotView.setTextColor(ContextCompat.getColor(mContext, MallColors.primary));
        priceView.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));
        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_price_normal, 0);
        pageIndex = 1;
        setFilterVisible(false);
        mPresenter.searchGoodsByClassify(classifyId, sortType, pageIndex, pageSize, minPrice, maxPrice);

    }

    /**
     * The price sort alternates between "3" (desc icon) and "4" (asc icon). From a hot sort value,
     * the first tap goes to "3". As with the hot sort, the filter closes and stores its inputs
     * before page 1 is requested.
     */
    public void togglePriceSort() {
        if (!"3".equals(sortType)) {
            priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_price_desc, 0);
            sortType = "3";
        } else {
            priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.ic_price_asc, 0);
            sortType = "4";
        }

        priceView.setTextColor(ContextCompat.getColor(mContext, MallColors.primary));
        hotView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, MallDrawables.search_hot_def, 0);
        hotView.setTextColor(ContextCompat.getColor(mContext, MallColors.t_1A1A1A));
        pageIndex = 1;
        setFilterVisible(false);
        requestData();
    }

    /**
     * Opening the panel sends no query. Closing it stores the typed bounds and reloads from page
     * 1.
     */
    public void toggleFilterPanel() {
        setFilterVisible(!filterVisible);
        if (!filterVisible) {
            pageIndex = 1;
            requestData();
        }
    }

    //跳转完整搜索页面
    public void openSearch() {
        SearchActivity.Companion.launch(getContext(), Constants.MODE_FULL, "");
    }


    /**
     * Back first closes an open filter panel; only a second press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (filterVisible) {
            setFilterVisible(false);
            return;
        }

        super.onBackPressed();
    }

    /**
     * Tapping the mask closes the panel and stores the inputs but sends no query, so those bounds
     * take effect with the next query.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MallViewIds.hotFl) {
            // 热销
            toggleHotSort();
        } else if (id == MallViewIds.priceFl) {
            // 价格升降序
            togglePriceSort();
        } else if (id == MallViewIds.filterSureTv) {
            // 确定
            confirmFilter();
        } else if (id == MallViewIds.maskView) {
            //MaskView 可以做点击事件
            setFilterVisible(false);

        } else if (id == MallViewIds.filterFl) {
            //筛选
            toggleFilterPanel();
        } else if (id == MallViewIds.filterResetTV) {
            //重置
            resetFilter();
        } else if (id == MallViewIds.back) {
            //关闭当前页面
            close();
        } else if (id == MallViewIds.search) {
            //跳转搜索页面
            openSearch();
        }
    }

    /**
     * @param context      上下文context
     * @param keyword      搜索关键词
     * @param classifyId   分类ID
     * @param mSearch_type 搜索类型(全文搜索或者类目搜索)
     */
    public static void start(Context context, String keyword, Long classifyId, String mSearch_type) {
        // These extra keys must match the ones initView reads.
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra("search_type", mSearch_type);
        intent.putExtra("search_context", keyword);
        intent.putExtra("search_classify_id", classifyId);
        context.startActivity(intent);
    }


    /**
     * 搜索展示商品列表
     *
     * @param goodsModels
     */
    @Override
    public void showGoods(ArrayList<GoodsModel> goodsModels) {
        // Both indicators are stopped, whichever one started the load. Page 1 clears the old items
        // first, so refresh, sort and filter replace the list instead of appending. A null list
        // leaves the list unchanged, or empty on page 1.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        if (pageIndex == 1) {
            goodsAdapter.setNewData(new ArrayList<>());
        }
        if (goodsModels != null) {
            goodsAdapter.addData(goodsModels);
        }
    }

    @Override
    public void showFaild() {
        // The failed page is asked for again on the next load more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // A failed first page keeps the items already shown and only stops the indicators.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

    /**
     * 全文搜索热搜词展示
     *
     * @param hotSearchs
     */
    @Override
    public void showHotSearch(ArrayList<HotSearch> hotSearchs) {
    }
}
