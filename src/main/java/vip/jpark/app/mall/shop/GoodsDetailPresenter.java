/*
 * Requests a goods detail screen can make, covering the detail itself, related content, coupons
 * and comments, and cart or collection actions.
 */
package vip.jpark.app.mall.shop;

import vip.jpark.app.common.base.BaseContract;

/**
 * 描述: 商品详情展示
 */
public interface GoodsDetailPresenter extends BaseContract.BasePresenter<GoodsDetailView> {
    void loadGoodsDetail(Long id, int activityType, String roleId);

    void loadHotGoods();

    void loadRelevantGoods(Long shopGoodsId);

    void loadRedPackets(Long shopGoodsId);

    void loadCouponProducts(Long shopGoodsId);

    /**
     * Takes the same arguments as loadGoodsDetail plus a string activityId.
     */
    void loadActivityGoodsDetail(Long id, int activityType, String roleId, String activityId);

    /**
     * activityType is a String here, while loadGoodsDetail and loadActivityGoodsDetail take it as
     * an int.
     */
    void addShoppingCart(Long goodsId, int num, int type, Long shopGoodsId, Long skuId, String propsel, String activityId, String activityType);

    void addCollection(Long actId);

    void addCollectionWithId(Long actId, Long id);

    void loadCommentRecords(Long setId, int start, int length, int actType);

    void loadDemonstrationText();

    void getCoupon(int position, String couponCode, Long couponId);
}
