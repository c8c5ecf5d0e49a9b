package vip.jpark.app.mall.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.MallClassifyAdapter;
import vip.jpark.app.mall.widget.BannerViewPager;

/**
 * 商城轮播图列表
 *
 */
public final class MallBannerHeader {

    /**
     * Held until release() sets it to null. Category clicks after release would get a null
     * context.
     */
    private Context context;

    private View headerView;
    BannerViewPager bannerViewPager;
    LinearLayout indicatorLayout;
    private MallClassifyAdapter classifyAdapter;
    private List<CategoryModel> categories = new ArrayList<>();

    public MallBannerHeader(Context context) {  
        this.context = context;
        // Inflated without a parent, so the root's layout_* attributes are not applied. The caller
        // adds the view from getView().
        this.headerView = LayoutInflater.from(context).inflate(MallLayouts.listheader_mall_banner, null, false);
        this.bannerViewPager = headerView.findViewById(MallViewIds.viewPager);

        RecyclerView  recyclerView = headerView.findViewById(MallViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The adapter shows the categories list itself, which updateCategories refills.
        this.classifyAdapter = new MallClassifyAdapter();
        this.classifyAdapter.setNewData(categories);
        recyclerView.setAdapter(classifyAdapter);

        this.indicatorLayout = this.headerView.findViewById(MallViewIds.indicatorLl);
        LinearLayout indicator = this.headerView.findViewById(MallViewIds.indicator);

        // The pager draws its page indicator into this layout.
        bannerViewPager.setIndicatorLayout(indicatorLayout);

        this.classifyAdapter = new MallClassifyAdapter();
        recyclerView.setAdapter(classifyAdapter);

        bindClickListeners();
    }

    private void bindClickListeners() {
        // position indexes categories, which updateCategories refills before notifying the
        // adapter, keeping the two in step.
        this.classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallFilterActivity.Companion.launch(context, this.categories.get(position));
        });
    }

    public View getView() {
        return headerView;
    }

    public void updateCategories(CategoryData result) {
        // 处理分类数据
        this.categories.clear();
        // classifyList must not be null, or addAll throws.
        this.categories.addAll(result.classifyList);
        this.classifyAdapter.notifyDataSetChanged();
    }

    /**
     * Each BannerItem becomes an ActivityModel with its image URL and link path. An empty list
     * gives no banners.
     */
    public void setBanners(List<BannerItem> result) {
        List<ActivityModel> banners = new ArrayList<>();
        for (BannerItem item : result) {
            ActivityModel carouselModel = new ActivityModel();
            carouselModel.imgUrl = item.getUrl();
            carouselModel.path = (item.getHref());
            banners.add(carouselModel);
        }
        bannerViewPager.setBanners(banners);
    }

    /**
     * Only the context is dropped here. The header view and adapters stay referenced.
     */
    public void release() {
        this.context = null;
    }
}
