/*
 * Callbacks through which GemIndexPresenterImpl pushes each gem home section, and the random goods
 * page, into the screen.
 */
package vip.jpark.app.mall.custom.contract;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.mall.bean.GemClassifyData;
import vip.jpark.app.mall.bean.GemIndexLabelData;

public interface GemIndexView extends BaseContract.BaseView {
    void showKnowledge(List<CattleGoodsItem> knowledges);

    void showBanners(List<BannerItem> banners);

    void showClassifies(List<GemClassifyData> classifies);


    /**
     * Receives the list from loadRandShopGoods as returned, once for each requested page.
     */
    void showRandGoods(List<GoodsModel> goodsModels);

    void showLabels(List<GemIndexLabelData> labels);


}
