/*
 * Loads feedback types, submits a feedback request and uploads a batch of images for the feedback
 * view. uploadImages starts every upload at once in its loop. The shared counters tell each
 * callback whether it is the last to arrive, and only that callback hands the collected URLs to
 * the view, followed by onSuccess. Each new batch resets the counters and the URL list, so they
 * always describe the latest batch.
 */
package vip.jpark.app.user.ui.helpcenter.rewrite

import android.app.Activity
import android.text.TextUtils
import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.baseui.ui.base.kt.BasePresenter2
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.QiniuReqBean
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.uitls.QiniuUploader
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.RequestBuilder2

class FeedbackPresenter2: BasePresenter2<FeedbackView>(), FeedbackPresenter {

    // 上传图片返回的Url集合
    private val imageUrls: MutableList<String> = mutableListOf()
    // 图片上传总数
    private var totalCount: Int = 0
    // 已处理完的图片数
    private var uploadedCount: Int = 0

    override fun loadFeedbackTypes() {
        RequestBuilder2.get("jf-jpark-app-web-api/addQuestionFeedback/type/{module}")
            .addHeader("module", "1")
            .execute(object : CallbackBase<List<LiveFeedbackType>>() {
                override fun onSuccess(models: List<LiveFeedbackType>?) {
                    // The list may be null here and is passed on unchanged.
                    view?.showOpinionTypes(models)
                }
            })
    }

    override fun submitFeedback(feedbackReq: FeedbackReq) {
        RequestBuilder2.post("jf-jpark-app-web-api/addQuestionFeedback/addQuestionFeedback")
            .setContext(context)
            .setBodyAny(feedbackReq)
            .execute(object : ContextCallback<Any>(context) {
                override fun onSuccess(o: Any?) {
                    ToastUtil.show("反馈成功")
                    // The page is closed only from the success callback, after the toast.
                    view?.closePage()
                }
            })
    }

    override fun uploadImages(list: List<UploadImageData>) {
        // With an empty list no upload starts and no callback runs, so the view is never notified
        // and no dismiss is reached.
        totalCount = list.size
        uploadedCount = 0
        imageUrls.clear()

        LoadDialog.showLoading(context)
        list.forEach {
            val bean: QiniuReqBean = QiniuReqBean().apply {
                fileName = it.fileName
                businessParam = "comment"
            }
            QiniuUploader.uploadToQiniu(context, bean, it.filePath, object : CallbackBase<String>() {
                override fun onSuccess(t: String?) {
                    // An empty returned url is counted but not stored.
                    if (!TextUtils.isEmpty(t)) imageUrls.add(t!!)
                    // Example: with 3 images, the third callback to arrive, success or error,
                    // makes uploadedCount 3 and ends the batch; URLs are appended in arrival
                    // order.
                    uploadedCount++
                    if (uploadedCount == totalCount) {
                        view?.let {
                            (context as Activity).runOnUiThread {
                                view?.showUploadUrls(imageUrls)
                                view?.onSuccess()
                                LoadDialog.dismiss(context)
                            }
                        }
                    }
                }

                // A failed image still counts toward totalCount, so the batch can finish without
                // its url.
                override fun onError(t: Throwable?) {
                    // The dialog is dismissed on the first error even while other uploads are
                    // still running, and the final view calls below are made without
                    // runOnUiThread.
                    LoadDialog.dismissCurrent()
                    ToastUtil.show("网络开小差了")
                    uploadedCount++
                    if (uploadedCount == totalCount) {
                        view?.showUploadUrls(imageUrls)
                        view?.onSuccess()
                    }
                }
            })
        }
    }

}
