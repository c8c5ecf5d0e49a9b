package vip.jpark.app.mall.shop;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.mall.bean.MallLabelItem;

/**
 * Home screen. Banners, goods with labels, categories and hot goods are delivered as separate
 * sections.
 */
public interface HomeView extends BaseContract.BaseView {
    void showBanners(List<BannerItem> banners);

    /**
     * Shows goods and labels
     *
     * @param activityDatas goods
     * @param labels        item labels
     */
    void showGoodsAndLabels(List<CattleGoodsItem> activityDatas, List<MallLabelItem> labels);

    /**
     * Shows categories
     *
     * @param data
     */
    void showCategories(CategoryData data);

    /**
     * Shows hot list
     *
     * @param data
     */
    void showHotGoods(List<GoodsModel> data);
}
