/*
 * Shows one category of recommended goods as a paged, two-column staggered list. The type comes
 * from the Type argument set by newInstance, and loading starts from lazyLoad through reloadData.
 * The presenter pushes each page back into showGoods, which advances the page only after a full
 * page. Scrolling toggles a go-to-top button that smooth-scrolls back to the first item.
 */
package vip.jpark.app.mall.ui.home.index;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.ui.home.RecommendPresenter;
import vip.jpark.app.mall.ui.home.RecommendView;

public class IndexFragment extends BaseFragment<RecommendPresenter> implements RecommendView {

    /**
     * Category key sent with every list request; initData replaces it with the Type argument.
     */
    String type = "1";

    RecyclerView recyclerView;
    MallListAdapter adapter;
    ImageView goTopView;
    /**
     * Next page to request; reset to 1 on reload and incremented only by showGoods.
     */
    int page = 1;

    /**
     * Does nothing before a presenter exists. Otherwise it clears the shown items before
     * requesting page 1 again, so new results are not appended to old ones.
     */
    public void reloadData() {
        if (mPresenter == null) {
            return;
        }
        if (adapter != null) {
            adapter.setNewData(null);
        }
        page = 1;
        mPresenter.loadRecommendList(page, type);
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.layout_index_1;
    }

    @Override
    public void initData() {
        // Requires arguments, which newInstance supplies; without a Type entry, type becomes null.
        type = getArguments().getString("Type");
    }

    @Override
    public void initEvent() {

        // Uses adapter and recyclerView, so initView must already have run. The listener asks for
        // the current page, which showGoods has already advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPresenter != null) {
                    mPresenter.loadRecommendList(page, type);
                }
            }
        }, recyclerView);


    }

    StaggeredGridLayoutManager layoutManager;

    @Override
    public void initView() {
        recyclerView = (RecyclerView) mRootView.findViewById(MallViewIds.recyclerView);
        goTopView = (ImageView) mRootView.findViewById(MallViewIds.goTop);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = (int) mContext.getResources().getDimension(DimenRes.app_dp_15);
                int top = (int) mContext.getResources().getDimension(DimenRes.app_dp_10);
                int space2 = (int) mContext.getResources().getDimension(DimenRes.app_dp_4);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // An even span index is the left column and an odd one the right. The outer edge
                // gets the app_dp_15 spacing and the inner edge app_dp_4, so adjacent columns sit
                // twice app_dp_4 apart.
                if (layoutParams.getSpanIndex() % 2 == 0) {
                    outRect.set(space, top, space2, 0);
                } else {
                    outRect.set(space2, top, space, 0);
                }
            }
        });

        adapter = new MallListAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when the scroll state changes; the button shows once the first
                // visible item of the first span is past position 8, for example at 9.
                int[] spanPos = layoutManager.findFirstVisibleItemPositions(null);
                if (spanPos != null && spanPos.length > 0 && spanPos[0] > 8) {
                    goTopView.setVisibility(View.VISIBLE);
                } else {
                    goTopView.setVisibility(View.GONE);
                }
            }
        });

        goTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }


    @Override
    public void showGoods(List<GoodsModel> goodsModels) {
        if (goodsModels == null) {
            adapter.setEmptyView(MallLayouts.layout_gem_home_empty, recyclerView);
        } else {
            // A page of exactly 10 counts as full. For example, page 1 returns 10 items, page
            // becomes 2 and more can load; page 2 returns 7, so loading ends. An empty list also
            // ends loading, while null shows the empty view.
            if (goodsModels.size() == 10) {
                page++;
                adapter.loadMoreComplete();
                adapter.addData(goodsModels);
            } else {
                adapter.addData(goodsModels);
                adapter.loadMoreEnd(false);
            }
        }
    }


    public static IndexFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        reloadData();
    }

    @Override
    public void showLoadError() {
        adapter.setEmptyView(MallLayouts.layout_gem_home_empty, recyclerView);
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(MallLayouts.layout_gem_home_empty, recyclerView);
    }
}
