/*
 * Mall home screen: a two-column staggered goods grid below three header views, filled by
 * MallIndexPresenter through the HomeView callbacks. initView binds the views, builds the grid and
 * headers, and attaches listeners. It then asks the presenter for banners, categories and the
 * first goods page. Each result comes back through a show method that updates one header or the
 * grid. pageIndex is shared by the refresh, load-more and header refresh-button paths, and only
 * showHotGoods advances it.
 */
package vip.jpark.app.mall.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.CircleRing;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.mall.bean.MallLabelItem;
import vip.jpark.app.mall.order.presenter.MallIndexPresenter;
import vip.jpark.app.mall.shop.HomeView;
import vip.jpark.app.mall.widget.MallRecommendHeader;

@Route(path = "/module_mall/mall_entrance")
public final class MallEntranceActivity
        extends BaseActivity<MallIndexPresenter>
        implements HomeView {

    ConstraintLayout titleLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View backView;
    View searchView;
    ImageView goTop;
    CircleRing circleRing;

    private MallListAdapter adapter;

    /**
     * Banner and category header. onDestroy releases it together with cattleHeader.
     */
    private MallBannerHeader topHeader;
    private MallRecommendHeader cattleHeader;

    /**
     * Kept as a field because the scroll listener asks it for the first visible positions.
     */
    StaggeredGridLayoutManager layoutManager;



    /**
     * The next goods page to request. Every reload path sets it to 1 first, so showHotGoods
     * replaces the grid instead of appending.
     */
    private int pageIndex = 1;



    private void bindViews() {
        titleLayout = (ConstraintLayout) findViewById(vip.jpark.app.mall.MallViewIds.titleCl);
        refreshLayout = (SmartRefreshLayout) findViewById(vip.jpark.app.mall.MallViewIds.refreshLayout);
        recyclerView = (RecyclerView) findViewById(vip.jpark.app.mall.MallViewIds.recyclerView);
        backView = findViewById(vip.jpark.app.mall.MallViewIds.backIv);
        searchView = findViewById(vip.jpark.app.mall.MallViewIds.searchIv);
        goTop = (ImageView) findViewById(vip.jpark.app.mall.MallViewIds.goTop);
    }

    private void bindListeners() {
        // Pull-to-refresh reloads banners and goods from page 1. It does not reload categories or
        // the recommend header.
        refreshLayout.setOnRefreshListener(refresh -> {
            pageIndex = 1;
            mPresenter.loadMallBanners();
            mPresenter.loadRandomGoods(pageIndex);
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            mPresenter.loadRandomGoods(pageIndex);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The array holds one first-visible position per column, and only column 0's value
                // is tested. The button therefore appears once column 0 has passed position 8, and
                // this is checked only when the scroll state changes, not on every scrolled pixel.
                int arr[] = layoutManager.findFirstVisibleItemPositions(null);
                if (arr != null && arr.length > 0 && arr[0] > 8) {
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });
        goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void showBanners(List<BannerItem> banners) {
        topHeader.setBanners(banners);
    }


    @Override
    public int getLayoutId() {
        return MallLayouts.activity_mall_entrance;
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(view -> finish());

        searchView.setOnClickListener(view -> {
            SearchActivity.Companion.launch(MallEntranceActivity.this, Constants.MODE_FULL, Constants.CODE_ONE);
        });
    }

    @Override
    public void initView() {
        bindViews();
        compatStatusBar(true);
        circleRing = (CircleRing) findViewById(vip.jpark.app.mall.MallViewIds.circleRing);
        // The title is padded by the status bar height so it sits below the status bar.
        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Column-0 items get the app_dp_15 size on the left and app_dp_4 on the right;
                // column-1 items get the reverse. The two columns are therefore app_dp_4 plus
                // app_dp_4 apart and app_dp_15 from each screen edge, with app_dp_8 below every
                // item.
                int left_right = (int) mContext.getResources().getDimension(vip.jpark.app.mall.DimenRes.app_dp_15);
                int top = 0, bottom = (int) mContext.getResources().getDimension(vip.jpark.app.mall.DimenRes.app_dp_8);
                int center = (int) mContext.getResources().getDimension(vip.jpark.app.mall.DimenRes.app_dp_4);

                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                int itemCount = parent.getChildAdapterPosition(view);//获取当前item
                if (spanIndex % 2 == 0) {
                    // The item at adapter position 0 returns before outRect is set, so it keeps a
                    // zero rect in either column.
                    if (itemCount == 0) {
                        return;
                    }
                    outRect.set(left_right, top, center, bottom);
                } else {
                    if (itemCount == 0) {
                        return;
                    }
                    outRect.set(center, top, left_right, bottom);
                }
            }
        });


        topHeader = new MallBannerHeader(this);
        cattleHeader = new MallRecommendHeader(this);

        View guessHeader = LayoutInflater.from(this).inflate(vip.jpark.app.mall.MallLayouts.listheader_mall_guess, null, false);
        // The refresh button in the guess header restarts the goods list from page 1, so the grid
        // is replaced when that page arrives.
        guessHeader.findViewById(vip.jpark.app.mall.MallViewIds.refreshTv).setOnClickListener(v -> {
            pageIndex = 1;
            mPresenter.loadRandomGoods(pageIndex);
        });
        adapter = new MallListAdapter();
        recyclerView.setAdapter(adapter);
        // Headers are cleared before adding, so there are exactly three, in this order: banners,
        // recommendations, then the guess header.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(topHeader.getView());
        adapter.addHeaderView(cattleHeader.getRootView());
        adapter.addHeaderView(guessHeader);
        // Listeners are attached before the first loads start.
        bindListeners();
        mPresenter.loadMallBanners();
        mPresenter.loadCategories();
        mPresenter.loadRandomGoods(pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        topHeader.release();
        cattleHeader.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        circleRing.setRingBeforeColor(Color.parseColor("#F44C41"));
        circleRing.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        circleRing.hide();
    }

    @Override
    public void showHotGoods(List<GoodsModel> goodsModels) {
        refreshLayout.finishLoadMore(0);
        refreshLayout.finishRefresh(0);

        // A null result still ends both spinners but leaves the data and pageIndex unchanged, so
        // the next load-more requests the same page again.
        if (goodsModels != null) {
            if (pageIndex == 1) {
                adapter.setNewData(goodsModels);
                // After page 1, load-more is always enabled. After later pages it stays on only
                // when exactly 20 goods came back; for example, 12 goods end paging.
                refreshLayout.setEnableLoadMore(true);
            } else {
                adapter.addData(goodsModels);
                refreshLayout.setEnableLoadMore(goodsModels.size() == 20);
            }
            pageIndex ++;
        }
    }

    @Override
    public void reTry() {
        // Retry reloads only categories, because in this class only the categories result moves
        // the page into its content status.
        this.mPresenter.loadCategories();
    }

    @Override
    public void showFaild() {
        setErrorStatus();
    }

    @Override
    public void showCategories(CategoryData data) {
        // No other method in this class sets content status. Since isStartWithLoading returns
        // true, the page stays in its loading state until categories arrive.
        setContentStatus();
        topHeader.updateCategories(data);
    }

    @Override
    public void showGoodsAndLabels(List<CattleGoodsItem> goodsItems, List<MallLabelItem> labelItems) {
        cattleHeader.bindData(goodsItems, labelItems);
    }
    @Override
    protected boolean isStartWithLoading() {
        return true;
    }
}
