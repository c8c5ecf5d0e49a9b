/*
 * Shows the goods of one category in a two-column staggered grid and loads them page by page from
 * a search endpoint. newInstance stores the CategoryModel in the fragment arguments, and initView
 * reads it back and wires up the refresh layout, the grid and the adapter. onResume requests page
 * 1 only once per fragment instance. Each later page is requested by the load-more listener with
 * pageNum, which loadGoods advances only after a full page arrives; a short page switches
 * load-more off. Pull-down refresh is disabled, so page 1 is never fetched again after the first
 * resume.
 */
package vip.jpark.app.mall.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.widget.StaggeredGridSpacingDecoration;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class ColorfulGoodsFragment extends BaseFragment {


    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private GoodsAdapter adapter;

    private CategoryModel categoryModel;

    /**
     * Set on the first onResume, so coming back to the fragment does not reload page 1 or reset
     * the list.
     */
    private boolean loaded = false;
    /**
     * pageNum is the next page to request; it moves forward only when a reply holds a full
     * pageSize of items.
     */
    private int pageNum = 1, pageSize = 10;

    @Override
    public int getLayoutId() {
        return MallLayouts.fragment_colorful_goods;
    }

    public static class GoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

        public GoodsAdapter(List<GoodsModel> data) {
            super(MallLayouts.colorful_goods_rv_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsModel item) {
            // The out-of-stock badge shows when stockNum is zero or negative.
            helper.setVisible(MallViewIds.iv_no_stock, item.stockNum <= 0);
            // Positions 0 and 1 start the two columns of the two-span grid, so they hide the
            // spacer. The else branch is needed because recycled holders must have the spacer
            // shown again.
            if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
                helper.setGone(MallViewIds.space, true);
            } else {
                helper.setGone(MallViewIds.space, false);
            }
            ImageLoadUtil.loadCachedImage((ImageView) helper.getView(MallViewIds.iv), item.masterPicUrl);
            helper.setText(MallViewIds.tv_goodsName, item.goodsName);
            helper.setText(MallViewIds.tv_price, "￥" + item.labelPrice);
        }
    }

    @Override
    public void initEvent() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Requests pageNum, which onSuccess has already moved past the last full page.
                loadGoods(pageNum);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's list by the clicked position. Its shopId
                // opens the detail screen, with zeros and an empty string for the other arguments.
                GoodsModel goodsModel = (GoodsModel) adapter.getData().get(position);
                RouteUtils.openGoodsDetail(goodsModel.shopId, 0, mContext, 0, 0, "");
            }
        });
    }

    @Override
    public void initView() {
        // categoryModel comes from the bundle written by newInstance under the same key.
        if (getArguments() != null) {
            categoryModel = getArguments().getParcelable("categoryModel");
        }
        refreshLayout = (SmartRefreshLayout) findViewById(MallViewIds.refreshLayout);
        recyclerView = (RecyclerView) findViewById(MallViewIds.rv);
        // Only load-more is used here; pull-down refresh stays off.
        refreshLayout.setEnableRefresh(false);

        adapter = new GoodsAdapter(new ArrayList<GoodsModel>());
        recyclerView.addItemDecoration(new StaggeredGridSpacingDecoration());
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(mContext).inflate(
                MallLayouts.live_empty_layout, recyclerView, false);
        // The adapter shows this view while it holds no items, for example when page 1 comes back
        // empty.
        adapter.setEmptyView(view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The loaded flag makes this run once. Later resumes leave the list and pageNum untouched.
        if (!loaded) {
            loaded = true;
            pageNum = 1;
            loadGoods(pageNum);
        }
    }

    public static ColorfulGoodsFragment newInstance(CategoryModel param1) {
        ColorfulGoodsFragment fragment = new ColorfulGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("categoryModel", param1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests one page of goods for the category's goodsClassId with sort "1", passing null or
     * empty values for the filters this screen does not use.
     */
    private void loadGoods(final int page) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/search/byCondition");
        builder.setContext(getContext());
        builder.addParam("classifyId", categoryModel.goodsClassId);
        builder.addParam("sort", "1");
        builder.addParam("pageNum", Integer.valueOf(page));
        builder.addParam("pageSize", Integer.valueOf(pageSize));
        builder.addParam("minPrice", null);
        builder.addParam("maxPrice", null);
        builder.addParam("keyword", null);
        builder.addParam("property", "");
        builder.addParam("labelId", null);
        builder.addParam("goodsType", "");
        builder.execute(new CallbackBase<ArrayList<GoodsModel>>() {

            @Override
            public void onSuccess(ArrayList<GoodsModel> goodsModels) {
                // A reply shorter than pageSize means no more data. With pageSize 10, a reply of 7
                // items turns load-more off and leaves pageNum as it was. A reply of 10 items
                // turns it on and sets pageNum to page + 1.
                if (goodsModels.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                    pageNum = page + 1;
                }
                refreshLayout.finishLoadMore();
                // Page 1 replaces the adapter data, and later pages are appended to it.
                if (page == 1) {
                    adapter.setNewData(goodsModels);
                } else {
                    adapter.addData(goodsModels);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the load-more spinner stops. pageNum is unchanged, so the next
                // load-more asks for the same page again.
                ColorfulGoodsFragment.this.refreshLayout.finishLoadMore();
            }
        });
    }
}
