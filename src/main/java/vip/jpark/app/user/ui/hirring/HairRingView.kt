/*
 * Callbacks the hair ring presenter uses to show content detail, media URLs, rule text and submit
 * success.
 */
package vip.jpark.app.user.ui.hirring

import vip.jpark.app.common.base.BaseContract
import vip.jpark.app.user.bean.ContentDetailModel
import vip.jpark.app.user.bean.PictureUrlsModel

interface HairRingView : BaseContract.BaseView {
    fun showContentDetail(model: ContentDetailModel)
    /**
     * Receives the presenter's own list, which the next upload batch clears.
     */
    fun showPictures(pictureUrls: MutableList<PictureUrlsModel>, isVideo: Boolean)
    fun showSubmitSuccess()
    fun showHairRingRule(rule: String)
}
