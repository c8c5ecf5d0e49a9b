package vip.jpark.app.user.ui.helpcenter.rewrite

import vip.jpark.app.baseui.ui.base.kt.Presenter
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.UploadImageData

/**
 * Presenter contract for FeedbackView: feedback types, image uploads and the submit.
 */
interface FeedbackPresenter : Presenter<FeedbackView> {
    fun loadFeedbackTypes()
    fun submitFeedback(feedbackReq: FeedbackReq)
    fun uploadImages(list: List<UploadImageData>)
}
