/*
 * View contract that receives feedback type options and the URLs of uploaded images.
 */
package vip.jpark.app.live.presenter

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.common.base.BaseContract

/**
 * 意见反馈的界面
 */
interface LiveFeedbackView : BaseContract.BaseView {

    fun showFeedbackTypes(result: List<LiveFeedbackType?>?)

    fun showUploadedUrls(urls: List<String?>?)
}
