/*
 * Takes the upload token response, uses it to upload the local file to Qiniu, and reports either
 * the resulting file URL or a failure to the given callback. The feedback presenter's uploadFile
 * subscribes one instance per file. Every failure path calls onError(null), so callers never
 * receive the cause.
 */
package vip.jpark.app.live.presenter

import com.google.gson.Gson
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.json.JSONObject
import vip.jpark.app.common.bean.QiniuRespBean
import vip.jpark.app.net.CallbackBase

/**
 * 用获取到的上传凭证把本地文件上传到七牛，成功后回调文件地址
 *
 */
class QiniuUploadSubscriber(private val path: String?, private val callback: CallbackBase<String?>) : Observer<ResponseBody> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(responseBody: ResponseBody) {
        try {
            // The body is read in full here before finally closes it, and the upload started below
            // runs asynchronously with the parsed token.
            val str = responseBody.string()
            val bean: QiniuRespBean = Gson().fromJson(str, QiniuRespBean::class.java)
            val uploader = UploadManager()
            // keyExtend is passed as the storage key and token authorizes the upload; the final
            // null means no extra upload options.
            uploader.put(path, bean.keyExtend, bean.token, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        // Example: domain D and returned key K give the URL D/K.
                        val url = String.format("%s/%s", bean.domain, key)
                        callback.onSuccess(url)
                    } else {
                        callback.onError(null)
                    }
                }
            }, null)
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onError(null)
        } finally {
            responseBody.close()
        }
    }

    /**
     * A failed token request also reports onError(null).
     */
    override fun onError(e: Throwable) {
        callback.onError(null)
    }

    override fun onComplete() {}
}
