package vip.jpark.app.mall.ui.detail

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.mall.callback.StringCallback
import vip.jpark.app.mall.shop.SkuSelectListener

/**
 * ARouter resolves this path to this screen, so changing it breaks navigation by that string.
 */
@Route(path = "/module_mall/goods_detail_new")
class GoodsDetailKtxActivity : BaseActivity<GoodsDetailPresenter2>(), GoodsDetailView,
    View.OnClickListener, SkuSelectListener, StringCallback {
    companion object
}
