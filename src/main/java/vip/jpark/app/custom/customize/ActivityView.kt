/*
 * Declares the callbacks ActivityPresenterImpl uses to hand banners, five advert lists and a
 * statement to its screen. Only showBanners and showStatement reject null.
 */
package vip.jpark.app.custom.customize

import vip.jpark.app.baseui.ui.base.kt.BaseView
import vip.jpark.app.common.bean.BannerItem
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel
import vip.jpark.app.custom.bean.StatementData

interface ActivityView: BaseView{

    fun showBanners(banners: List<BannerItem>)

    fun showProcessAds(ads: List<ActivityModel>?)

    fun showCentralAd1(ads: List<ActivityModel>?)

    fun showCentralAd2(ads: List<ActivityModel>?)

    fun showFooterAds(ads: List<ActivityModel>?)

    fun showBannerAds(ads: List<ActivityModel>?)

    fun showStatement(statement: StatementData)
}
