/*
 * Drives the feedback screen: it fetches selectable feedback types, uploads chosen images and
 * posts the finished feedback request, and reports each result to the attached view. Images go
 * through uploadImages, which calls uploadFile once per image. uploadFile first requests an upload
 * token and hands it to QiniuUploadSubscriber, which uploads the file and returns its URL. The
 * counters and URL list are shared by all callbacks of one uploadImages call and are reset at its
 * start. The view learns a batch is done only when the finished count reaches the batch size.
 */
package vip.jpark.app.live.presenter

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.common.base.BasePresenter
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.QiniuReqBean
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.http.refactor.bean.JsonParams
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.RxSchedulers
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.net.BaseApiClient
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.DefaultApiClient
import vip.jpark.app.net.RequestBuilder2

/**
 * 直播间意见反馈的交互策略
 *
 */
class LiveFeedbackPresenterImpl : BasePresenter<LiveFeedbackView>(), LiveFeedbackPresenter {
    /**
     * Number of images in the current batch; the batch is finished when uploadedCount reaches this
     * value.
     */
    private var totalCount = 0
    /**
     * Uploads finished so far in the batch, counting both successes and errors.
     */
    private var uploadedCount = 0
    /**
     * URLs collected in the order uploads finish, which need not match the order of the input
     * list.
     */
    private val urls = ArrayList<String?>()

    /**
     * 意见反馈
     */
    fun submitFeedback(feedbackReq: FeedbackReq) {
        val builder: RequestBuilder2 = RequestBuilder2.post("jf-jpark-app-web-api/addQuestionFeedback/addQuestionFeedback")
        builder.setBodyAny(feedbackReq)
        // Only success is handled here, and the view gets onSuccess without any response data.
        builder.execute(object : ContextCallback<Any?>(mView.context) {
            override fun onSuccess(o: Any?) {
                mView.onSuccess()
            }
        })
    }

    /**
     * 加载问题类型
     */
    fun loadFeedbackTypes() {
        val builder: RequestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/addQuestionFeedback/type/{module}")
        builder.addHeader("module", "3")
        builder.execute(object : CallbackBase<List<LiveFeedbackType?>?>() {
            override fun onSuccess(list: List<LiveFeedbackType?>?) {
                mView.showFeedbackTypes(list)
            }
        })
    }

    /**
     * 上传
     */
    fun uploadImages(list: List<UploadImageData>) {
        // With an empty list, totalCount is 0 and no upload callback runs, so the view is told
        // directly.
        totalCount = list.size
        uploadedCount = 0
        urls.clear()
        if (list.isEmpty()) {
            mView.showUploadedUrls(urls)
            mView.showSuccess()
            return
        }
        // The loading dialog is dismissed when the last upload succeeds or whenever any upload
        // fails.
        LoadDialog.showLoading(mView.context)
        for (item in list) {
            val bean = QiniuReqBean()
            bean.setFileName(item.fileName)
            bean.setBusinessParam("comment")
            uploadFile(mView.context, bean, item.filePath, object : CallbackBase<String?>() {
                override fun onSuccess(url: String?) {
                    // Example: with three images, each non-empty URL is stored and counted. The
                    // third completion sends all URLs and success to the view on the UI thread and
                    // closes the dialog.
                    if (!TextUtils.isEmpty(url)) {
                        LogUtils.info("url-->$url")
                        urls.add(url!!)
                        ++uploadedCount
                        if (uploadedCount == totalCount) {
                            if (mView != null) {
                                (mView!!.context as Activity).runOnUiThread(object : Runnable {
                                    override fun run() {
                                        mView!!.showUploadedUrls(urls)
                                        mView!!.showSuccess()
                                        LoadDialog.dismiss(mView!!.context)
                                    }
                                })
                            }
                        }
                    }
                }

                // A failed upload still counts toward the total so the batch can finish. If the
                // last completion is a failure, the view gets showSuccess but no URL list.
                override fun onError(e: Throwable?) {
                    LoadDialog.dismiss(mView!!.context)
                    (mView!!.context as Activity).runOnUiThread { ToastUtil.show("网络开小差了") }
                    ++uploadedCount
                    if (uploadedCount == totalCount) {
                        mView!!.showSuccess()
                    }
                }
            })
        }
    }

    /**
     * 先获取上传凭证，再上传文件
     */
    fun uploadFile(context: Context, body: Any, path: String, callback: CallbackBase<String?>) {
        // The given object is serialized as JSON and posted to the token endpoint.
        // bindUntilDestroy ties the subscription to the context's lifetime.
        val requestBody = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, Gson().toJson(body))
        val client: BaseApiClient = DefaultApiClient.getInstance()
        client.getApi().postBody("jf-jpark-app-web-api/oss/getToken", requestBody)
                .compose(RxSchedulers.applySchedulers<ResponseBody>())
                .compose(RxSchedulers.bindUntilDestroy<ResponseBody>(context))
                .subscribe(QiniuUploadSubscriber(path, callback))
    }
}
