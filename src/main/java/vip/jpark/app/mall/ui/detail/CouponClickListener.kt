/*
 * Reacts to taps in the coupon dialog by asking the activity's presenter to claim the tapped entry
 * from the presenter's activity list.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.common.bean.mall.CouponItem
import vip.jpark.app.mall.widget.CouponDialog

class CouponClickListener internal constructor(
    private val presenter: GoodsDetailPresenter2,
    private val activity: GoodsDetailKtxActivity,
    list: List<CouponItem>?,
    isShown: Boolean
) :
    CouponDialog.OnCouponClickListener {
    override fun onItemClick(position: Int) {
        val model = presenter.allActivityData[position]
        // Type -1 entries and already-claimed ones (isGotten exactly "true") are skipped; other
        // positions send serialNo and shop id.
        if (model.type != -1 && "true" != model.isGotten) {
            activity.presenter?.receiveCoupon(
                position, model.serialNo,
                presenter.goodsModel?.shopId
            )
        }
    }

}
