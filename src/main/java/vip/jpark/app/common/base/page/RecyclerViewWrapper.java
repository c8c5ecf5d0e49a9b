/*
 * A SmartRefreshLayout that holds a centered loading ring and a RecyclerView and loads data page
 * by page. Subclasses supply getData, the item layout and row binding. Refresh resets the page
 * index to 1, and load-more increments it before calling getData. The caller reports results
 * through handleData or failures through handleError; these clear or append to mListData, toggle
 * load-more, notify the adapter, show the list and stop the ring. setRecyclerViewAdapter must be
 * called before any data is reported, since those paths use mAdapter.
 */
package vip.jpark.app.common.base.page;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;

/**
 * recyclerView 封装
 */
public abstract class RecyclerViewWrapper<T> extends SmartRefreshLayout {

    private LoadingCircleRing mLoadingView;
    private View mFooterView;
    private View mEmptyView = null;
    /**
     * handleData treats a page with exactly mPageSize items as a sign that more pages may follow.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 1-based index of the last page requested; at 1 the next result replaces the list instead of
     * being appended to it.
     */
    private int mCurrentPageIndex = 1;
    private int mPageSize = PAGE_SIZE;

    ///////////////////////////////////////////////////////////////////////////
    // 就是 RecyclerView
    ///////////////////////////////////////////////////////////////////////////

    protected RecyclerView mRv;

    protected List<T> mListData = new ArrayList<>();
    private boolean mLoadingEnable = true;
    private BaseQuickAdapter mAdapter;

    /**
     * initWrapperView must come first because initData uses mLoadingView and mRv. This runs from
     * the constructor, so subclass overrides of getLayoutManager, extraConfigRecyclerView and
     * onExtraData execute before subclass fields are set and before any adapter exists.
     */
    private void init() {
        initWrapperView();
        initData();
        initEvent();

    }

    private void initData() {
        if (mLoadingEnable) {
            startLoading();
        } else {
            mLoadingView.setVisibility(GONE);
        }
        setLayoutManager();
        extraConfigRecyclerView();
        onExtraData();
        // Load-more stays off until handleData receives a full page.
        setEnableLoadMore(false);
    }

    /**
     * Hands the empty view to the adapter only once; after that, setEmptyView no longer changes
     * what the adapter shows.
     */
    private void handleEmptyView() {
        if (mListData.isEmpty() && mAdapter.getEmptyView() == null) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    private void initEvent() {
        setOnRefreshListener(refreshLayout -> refresh());
        setOnLoadMoreListener(refreshLayout -> {
            mCurrentPageIndex++;
            getData(mCurrentPageIndex);
        });
        setOnRefreshListener(refreshLayout -> refresh());
        setOnLoadMoreListener(refreshLayout -> {
            mCurrentPageIndex++;
            getData(mCurrentPageIndex);
        });
    }

    private void initWrapperView() {


        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        mLoadingView = new LoadingCircleRing(getContext());

        FrameLayout.LayoutParams layoutParamsLoading = new FrameLayout.LayoutParams(ScreenUtils3.dp2px(getContext(), 30), ScreenUtils3.dp2px(getContext(), 30));

        layoutParamsLoading.gravity = Gravity.CENTER;

        frameLayout.addView(mLoadingView, layoutParamsLoading);

        mRv = new RecyclerView(getContext());
        mRv.setId(ResourceIds.rv);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRv.setLayoutParams(layoutParams);

        frameLayout.addView(mRv);


        addView(frameLayout);
        mFooterView = LayoutInflater.from(getContext()).inflate(LayoutRes.recylerview_footview, (ViewGroup) mRv.getParent(), false);

        mEmptyView = LayoutInflater.from(getContext()).inflate(LayoutRes.live_empty_layout, null);


    }

    private void setLoadingView(View loadingView) {

    }



    public void setErrorView(View errorView) {

    }

    /**
     * 设置 空布局
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    private void showContentView() {
        if (mRv.getVisibility() != View.VISIBLE) {
            mRv.setVisibility(VISIBLE);
        }
    }

    /**
     * Errors show the same empty view as an empty result; no separate error view is created.
     */
    private void showErrorView() {
        handleEmptyView();
    }

    /**
     * 修正页码
     */
    public void fixedPageIndex() {
        mCurrentPageIndex = 1;
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 获取数据
     */
    protected abstract void getData(int page);

    /**
     * 获取条目布局
     */
    protected abstract int getItemLayout();

    /**
     * 条目子 view 点击事件处理
     */
    protected void handleItemChildClick(T t, View view, BaseQuickAdapter baseQuickAdapter, int position) {

    }

    /**
     * 多条目点击事件处理
     */
    protected void handleItemClick(T t, View view, BaseQuickAdapter baseQuickAdapter, int position) {
    }

    /**
     * 设置列表数据
     */
    protected abstract void setItemView(BaseViewHolder baseViewHolder, T t);

    public List<T> getListData() {
        return mListData;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public RecyclerView getRecyclerView() {
        return mRv;
    }

    /**
     * Example with mPageSize 10: page 1 returns 10 items, so the list is cleared, refilled and
     * load-more is enabled. Load-more then asks for page 2, which returns 4 items, so they are
     * appended (14 in all) and load-more is disabled.
     */
    public void handleData(List<T> t) {

        onFinishRefresh();
        if (t != null) {

            if (mCurrentPageIndex == 1) {
                mListData.clear();
            }

            mListData.addAll(t);


            if (t.size() == mPageSize) {
                setEnableLoadMore(true);
            } else {
                setEnableLoadMore(false);
            }


            mAdapter.notifyDataSetChanged();
        }

        // A null result on the first page empties the list, which lets handleEmptyView show the
        // empty view. On later pages, null only turns load-more off and keeps the rows already
        // shown.
        if (mCurrentPageIndex <= 1 && t == null) {
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }

        if (mCurrentPageIndex > 1 && t == null) {
            setEnableLoadMore(false);
        }


        // startLoading hid the RecyclerView and stopLoading does not show it again, so this call
        // is what makes the rows visible.
        showContentView();
        handleEmptyView();
        stopLoading();


    }

    /**
     * Undoes the load-more increment so the next attempt asks for the same page again. If page 3
     * fails, the index drops to 2 and the next load-more requests 3; at page 1 it stays 1.
     */
    public void handleError() {
        if (mCurrentPageIndex > 1) {
            mCurrentPageIndex--;
        }
        showContentView();
        showErrorView();
        stopLoading();
        onFinishRefresh();
    }

    /**
     * 配置 RecyclerView
     */
    protected void extraConfigRecyclerView() {

    }

    /**
     * 额外处理数据
     */
    protected void onExtraData() {

    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public void onDestroy() {
        stopLoading();
    }
    /**
     * Ends both the refresh and the load-more animation with zero delay, whichever one is active.
     */
    public void onFinishRefresh() {
        finishRefresh(0);
        finishLoadMore(0);
    }

    /**
     * 刷新
     */
    public void refresh() {
        mCurrentPageIndex = 1;
        getData(mCurrentPageIndex);
    }

    protected final void setLayoutManager() {
        mRv.setLayoutManager(getLayoutManager());
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * The click listeners look up the item in mListData by adapter position, so mListData must be
     * the list the adapter displays. Positions past its end are ignored instead of throwing.
     */
    public void setRecyclerViewAdapter(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        mAdapter = adapter;
        mRv.setAdapter(adapter);

        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (i < mListData.size()) {
                handleItemClick(mListData.get(i), view, baseQuickAdapter, i);
            }
        });

        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (i < mListData.size()) {
                handleItemChildClick(mListData.get(i), view, baseQuickAdapter, i);
            }
        });
    }

    public RecyclerViewWrapper(Context context, boolean loadingEnable) {
        super(context);
        mLoadingEnable = loadingEnable;
        init();
    }

    /**
     * Hides the list until showContentView runs; the isRunning check keeps a running ring from
     * being restarted.
     */
    public void startLoading() {



        mRv.setVisibility(GONE);

        if (mLoadingView != null && !mLoadingView.isRunning()) {
            mLoadingView.startAnim();
            mLoadingView.setVisibility(VISIBLE);
        }
    }

    private void stopLoading() {
        if (mLoadingView != null && mLoadingView.isRunning()) {
            mLoadingView.stopAnim();
            mLoadingView.setVisibility(GONE);
        }

    }

}
