/*
 * Listener for SKU picks; onSkuChanged also passes the goods id and count.
 */
package vip.jpark.app.mall.shop;

import vip.jpark.app.common.bean.mall.SkuItemModel;

public interface SkuSelectListener {
    void onSkuSelected(SkuItemModel model);
    void onSkuChanged(SkuItemModel model, int goodsId, int count);
}
