/*
 * Presenter-driven callbacks: show uploaded image URLs, show feedback types, close the page.
 */
package vip.jpark.app.user.ui.helpcenter.rewrite

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.baseui.ui.base.kt.BaseView

interface FeedbackView : BaseView {

    fun showUploadUrls(uploadUrls: List<String>)
    fun closePage()
    fun showOpinionTypes(list: List<LiveFeedbackType>?)
}
