/*
 * Shows a paged two-column staggered grid of gem goods and leaves the fetching to
 * GoodsListPresenterImpl. newInstance puts a type string and optional GemClassifyData into the
 * arguments, and initView reads them before it calls getData(1). getData chooses the request: with
 * classify data it goes through loadGoods, which keeps the last keyword for later pages; without
 * it the type is sent as the label filter. Results come back through showGoods or showFaild and go
 * to the RecyclerContainer's delegate. setItemView binds each GoodsModel into a cell, and a go-top
 * button appears once the list has scrolled past its ninth item.
 */
package vip.jpark.app.mall.custom;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.GemClassifyData;
import vip.jpark.app.mall.custom.contract.GoodsListPresenterImpl;
import vip.jpark.app.mall.custom.contract.GoodsListView;

public class GemGoodsFragment extends BaseFragment<GoodsListPresenterImpl> implements IPage<GoodsModel>, GoodsListView {


    /**
     * Wraps the RecyclerView. It is built in initView with this fragment as its IPage, so it is
     * null until initView runs.
     */
    RecyclerContainer<GoodsModel> goodsContainer;
    private GemClassifyData classifyData;
    /**
     * Type string from the arguments; it is sent as the labelId only when no classify data was
     * passed.
     */
    private String goodsType;


    /**
     * Last keyword given to loadGoods, which getData reuses so later pages keep the same filter;
     * null means no property filter.
     */
    private StringBuilder keywordBuilder = null;
    /**
     * Optional listener, told at the start of every page-1 load before the request goes out.
     */
    private RefreshCallback refreshCallback;
    private ImageView goTopView;
    private Map<String, String> classifyIds = new HashMap<>();

    public GemGoodsFragment() {

    }

    /**
     * The keys "TYPE_KEY" and "DATA_KEY" must match what initView reads. data may be null, in
     * which case getData uses the unclassified request. putSerializable requires GemClassifyData
     * to be Serializable.
     */
    public static GemGoodsFragment newInstance(String type, GemClassifyData data) {
        GemGoodsFragment fragment = new GemGoodsFragment();
        Bundle args = new Bundle();
        args.putString("TYPE_KEY", type);
        args.putSerializable("DATA_KEY", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.gem_list_container;

    }

    @Override
    public void getData(int pageNum) {
        // Page 1 is a fresh load, so the listener hears about it first; later pages skip the
        // callback.
        if (pageNum == 1 && refreshCallback != null) {
            refreshCallback.onRefresh();
        }

        // With classify data, the class id and the stored keyword drive the query. Otherwise -1
        // makes the presenter leave classifyId out, and goodsType goes in as the labelId.
        if (classifyData != null) {
            loadGoods(keywordBuilder, pageNum);
        } else {
            mPresenter.loadGoodsList(-1, pageNum, null, goodsType);
        }


    }


    @Override
    public void initView() {
        goTopView = (ImageView) mRootView.findViewById(MallViewIds.goTop);
        goodsContainer = new RecyclerContainer<>(getContext(), this, mRootView);
        // Both arguments must be read before getData(1) below, because getData branches on
        // classifyData and may send goodsType.
        goodsType = getArguments().getString("TYPE_KEY");
        classifyData = (GemClassifyData) getArguments().getSerializable("DATA_KEY");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goodsContainer.getDelegate().getRecyclerView().setLayoutManager(layoutManager);
        // With two spans the span index is 0 or 1. The left column gets 15dp on its outer left and
        // 4dp toward the middle, and the right column gets the mirror image, so the columns are 4
        // + 4 = 8dp apart. Every cell also gets 8dp below and nothing above.
        goodsContainer.getDelegate().getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int mainPanding = (int) mContext.getResources().getDimension(DimenRes.app_dp_15);
                int secondPanding = (int) mContext.getResources().getDimension(DimenRes.app_dp_8);
                int viceDhespacing = (int) mContext.getResources().getDimension(DimenRes.app_dp_4);
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int position = params.getSpanIndex();
                if (position % 2 == 0) {
                    outRect.set(mainPanding, 0, viceDhespacing, secondPanding);
                } else {
                    outRect.set(viceDhespacing, 0, mainPanding, secondPanding);
                }
            }
        });
        // The first page is requested only after the layout manager and the decoration are in
        // place.
        getData(1);
        goodsContainer.getDelegate().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Passing null lets the layout manager allocate the array, one entry per span;
                // entry 0 is the first visible position in the left span.
                int[] firstItems = layoutManager.findFirstVisibleItemPositions(null);
                if (firstItems != null && firstItems.length > 0) {
                    int firstItem = firstItems[0];
                    // Items 0 to 8 must all be off the top before the button shows. The check runs
                    // only when the scroll state changes, not on every scrolled pixel.
                    if (firstItem > 8) {
                        goTopView.setVisibility(View.VISIBLE);
                    } else {
                        goTopView.setVisibility(View.GONE);
                    }
                } else {
                    goTopView.setVisibility(View.GONE);
                }


            }
        });
        goTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the top without animation and hides the button directly, without
                // waiting for a scroll-state change.
                goodsContainer.getDelegate().getRecyclerView().scrollToPosition(0);
                goTopView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemLayout() {
        return MallLayouts.listitem_mall_goods;
    }

    @Override
    public void setItemView(BaseViewHolder helper, GoodsModel item) {
        ImageView imageView = helper.getView(MallViewIds.iv);

        ImageLoadUtil.loadPlaceholderImage(imageView, item.masterPicUrl);
        helper.setText(MallViewIds.nameTv, item.goodsName);
        String money = item.labelPrice;
        TextView priceTv = helper.getView(MallViewIds.priceTv);
        PriceTextUtils.setPriceText(priceTv, money, 16, 10);

        TextView couponTv = helper.getView(MallViewIds.couponTv);
        List<CouponItem> couponItems = item.coupon;
        // Only the first coupon is shown. couponLl is visible only when the list has at least one
        // entry: setGone shows the view for true and hides it for false.
        if (couponItems != null && !couponItems.isEmpty()) {
            CouponItem couponItem = item.coupon.get(0);
            if (couponItem.isDiscount()) {
                // acount is multiplied by 10 and passed through Double.parseDouble, so an acount
                // of 0.85 reads as 8.5 and trailing zeros such as 8.50 are dropped.
                String discount = new BigDecimal(couponItem.acount).multiply(new BigDecimal(10)).toString();
                couponTv.setText(String.format("满%s打%s折", couponItem.useContidion, String.valueOf(Double.parseDouble(discount))));
            } else {
                // Non-discount coupons show acount unchanged as the amount off, next to the
                // useContidion threshold.
                couponTv.setText(String.format("满%s减%s", couponItem.useContidion, couponItem.acount));
            }
            helper.setGone(MallViewIds.couponLl, true);
        } else {
            helper.setGone(MallViewIds.couponLl, false);
        }

        TextView tagTv = helper.getView(MallViewIds.tagTv);
        List<String> tagList = item.labelList;
        // Only the first label is shown; with no labels the tag view is removed from the layout.
        if (tagList != null && !tagList.isEmpty()) {
            String tagText = item.labelList.get(0);
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText(tagText);
        } else {
            tagTv.setVisibility(View.GONE);
        }
        // The sold-out image is visible only when stockNum is exactly 0.
        helper.setGone(MallViewIds.soldOutIv, item.stockNum == 0);

    }

    @Override
    public void handleItemClick(GoodsModel o, View view, BaseQuickAdapter adapter, int position) {
        // Opens the detail page with the item's shopId; the view, adapter and position are not
        // used.
        Navigator.openGoodsDetail(o.shopId);

    }

    @Override
    public void showGoods(List<GoodsModel> goodsList) {
        // Presenter callback. GoodsListPresenterImpl calls this only with a non-null page.
        goodsContainer.getDelegate().handleData(goodsList);
    }

    @Override
    public void showFaild() {
        goodsContainer.getDelegate().handleError();
    }


    /**
     * Precondition: classifyData must be non-null, because its goodsClassId is read.
     */
    public void loadGoods(StringBuilder keyword, int pageNum) {
        // The builder itself is kept, not its text, so later edits to it show up when getData
        // loads the next pages.
        this.keywordBuilder = keyword;
        String keywords = keyword == null ? null : keyword.toString();

        // The presenter skips an empty labelId, so only classifyId and property filter this
        // request.
        mPresenter.loadGoodsList(classifyData.goodsClassId, pageNum, keywords,"");
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Implemented by the host to react whenever the list restarts at page 1.
     */
    public interface RefreshCallback {
        void onRefresh();
    }
}
