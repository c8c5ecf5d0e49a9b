package vip.jpark.app.baseui.widget.sku.view;

import vip.jpark.app.baseui.widget.sku.bean.Sku;
import vip.jpark.app.baseui.widget.sku.bean.SkuAttribute;

/**
 * Events of SkuSelectScrollView: a value was picked or un-picked, every attribute now names one
 * SKU, or the SKU list could not be shown.
 */
public interface SkuSelectListener {

    void onAttributeReset(SkuAttribute attribute);

    void onAttributeSelected(SkuAttribute attribute);

    void onSkuSelected(Sku sku);

    void onError(Exception e);
}
