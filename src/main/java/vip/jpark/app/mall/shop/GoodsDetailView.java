package vip.jpark.app.mall.shop;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.GoodsRelevance;
import vip.jpark.app.common.bean.mall.RedPacketModel;
import vip.jpark.app.mall.bean.EvaluateModel;

/**
 * Goods detail screen. Detail, stock, coupons, collection state and recommendations are delivered
 * through separate calls.
 */
public interface GoodsDetailView extends BaseContract.BaseView {

    void showGoodsDetail(GoodsModel goodsModel);

    void showEvaluate(EvaluateModel evaluateModel);

    void showServiceText(String serviceText);

    void showCouponReceived(int position);

    void showRelevantGoods(List<GoodsRelevance> goodsRelevanceList);

    /**
     * Called after goods were added to the cart, to refresh the cart badge.
     */
    void showCartCount();

    void showCoupons(List<CouponItem> couponItems);

    /**
     * Carries the collection state after a toggle.
     */
    void setFavorite(boolean collected);

    void showRedPackets(List<RedPacketModel> redPackets);

    /**
     * The goods detail came back empty.
     */
    void showEmptyState();

    /**
     * There are no relevant goods.
     */
    void hideRelevantGoods();

    /**
     * There are no comments.
     */
    void showNoComments();

    void showRecommendGoods(List<GoodsModel> goodsModels);
}
