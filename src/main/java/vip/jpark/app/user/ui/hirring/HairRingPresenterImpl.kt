/*
 * Presenter for the hair ring screen: it loads the rule text and a content detail, submits the
 * post, and uploads its pictures or video. Uploads run one at a time. uploadImages stores the
 * batch and resets the counters, then uploadImageAt handles one index and, when that item
 * finishes, calls itself for the next. Items whose path is already a network path are wrapped in a
 * PictureUrlsModel without being uploaded. When uploadedCount reaches totalCount, the collected
 * pictureUrls go to the view on the UI thread.
 */
package vip.jpark.app.user.ui.hirring

import android.app.Activity
import android.text.TextUtils
import vip.jpark.app.common.base.BasePresenter
import vip.jpark.app.common.bean.QiniuReqBean
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.bean.UserData
import vip.jpark.app.common.uitls.QiniuUploader
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.isNet
import vip.jpark.app.common.uitls.isNotEmpty
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.user.bean.ContentDetailModel
import vip.jpark.app.user.bean.HirRingRequestModel
import vip.jpark.app.user.bean.PictureUrlsModel
import vip.jpark.app.user.session.UserInfoLoader

class HairRingPresenterImpl : BasePresenter<HairRingView>(), HairRingPresenter {

    // 当前上传url model
    private var currentPictureUrl: PictureUrlsModel? = null
    // 上传url相关
    private val pictureUrls: MutableList<PictureUrlsModel> = mutableListOf()
    // 上传的图片或视频集合
    private val uploadImageList: MutableList<UploadImageData> = mutableListOf()
    // 图片上传总数
    private var totalCount: Int = 0
    // 已处理完的图片数
    private var uploadedCount: Int = 0

    fun loadHairRingRule() {
        RequestBuilder2.get("/jf-jpark-app-web-api/contentNumber/hairRingRule")
                .setContext(context)
                .execute(object : CallbackBase<Any>() {
                    override fun onSuccess(obj: Any?) {
                        if (obj != null) {
                            // Any non-null result is shown through its toString, whatever type the
                            // response has.
                            mView?.showHairRingRule(obj.toString())
                        }
                    }
                })
    }

    fun uploadImages(data: MutableList<UploadImageData>, isVideo: Boolean) {
        totalCount = data.size
        uploadedCount = 0
        uploadImageList.clear()
        // Copies the items into the presenter's own list, so later index lookups do not read the
        // caller's list.
        uploadImageList.addAll(data)
        pictureUrls.clear()

        LoadDialog.showLoading(mView.context)
        // With an empty list, uploadImageAt(0) indexes past the end and throws.
        uploadImageAt(0, isVideo)
    }

    fun loadContentDetail(id: String) {
        RequestBuilder2.get("/jf-jpark-app-web-api/contentRecommendation/contentRecommendationDetail")
                .setContext(context)
                .addParam("id", id)
                .execute(object : ContextCallback<ContentDetailModel>(context) {
                    override fun onSuccess(model: ContentDetailModel?) {
                        if (model != null) {
                            mView?.showContentDetail(model)
                        }
                    }
                })
    }

    fun submitHairRing(model: HirRingRequestModel) {
        RequestBuilder2.post("/jf-jpark-app-web-api/contentRecommendation/hairRing")
                .setContext(context)
                .enableErrors()
                .setBodyAny(model)
                .execute(object : CallbackBase<Any>() {
                    override fun onSuccess(obj: Any?) {
                        // If the cached content number id is empty, user info is loaded first and
                        // success is shown only after it arrives.
                        if (UserCache.getInstance().contentNumberId.isNotEmpty()) {
                            mView.showSubmitSuccess()
                        } else {
                            UserInfoLoader.loadUserInfo(context, object : UserInfoLoader.UserInfoCallback {
                                override fun onUserInfoLoaded(userData: UserData) {
                                    mView.showSubmitSuccess()
                                }
                            })
                        }

                    }
                })
    }

    /**
     * Holds the model built for the most recently handled item, or whatever the setter last
     * stored.
     */
    fun getCurrentPictureUrl(): PictureUrlsModel? {
        return currentPictureUrl
    }

    fun setCurrentPictureUrl(pictureUrlsModel: PictureUrlsModel?) {
        currentPictureUrl = pictureUrlsModel
    }

    private fun uploadImageAt(index: Int, isVideo: Boolean) {
        val uploadImageData: UploadImageData = uploadImageList[index]
        if (uploadImageData.filePath.isNet()) {
            // Type 1 marks a video and 0 an image; a network video keeps the cover image it
            // already has, and images get none.
            currentPictureUrl = PictureUrlsModel(if (isVideo) 1 else 0)
            currentPictureUrl!!.url = uploadImageData.filePath
            if (isVideo) {
                currentPictureUrl!!.videoCoverImg = uploadImageData.videoCoverImg
            }
            pictureUrls.add(currentPictureUrl!!)
            // Example: for items [net, local, net], this branch counts the first item as 1 and
            // moves to index 1 without any upload.
            uploadedCount++
            if (uploadedCount == totalCount) {
                mView?.let {
                    (mView.context as Activity).runOnUiThread {
                        LoadDialog.dismissCurrent()
                        mView.showPictures(pictureUrls, isVideo)
                        mView.showSuccess()
                    }
                }
            } else {
                // Each consecutive network item calls the next one directly, so the call depth
                // grows with the number of such items.
                uploadImageAt(index + 1, isVideo)
            }
            return
        }
        val bean = QiniuReqBean().apply {
            fileName = uploadImageData.fileName
            businessParam = "comment"
        }
        QiniuUploader.uploadToQiniu(mView.context, bean, uploadImageData.filePath, object : CallbackBase<String> (){
            override fun onSuccess(t: String?) {
                // An empty url is counted but not stored.
                if (!TextUtils.isEmpty(t)) {
                    if (isVideo) {
                        // Every uploaded video part gets its own model, so a video file and its
                        // cover become two separate entries.
                        currentPictureUrl = PictureUrlsModel(1)
                        // type为1时上传的是视频文件，否则是视频封面
                        if (uploadImageData.type == 1) {
                            t?.let { currentPictureUrl?.url = it }
                        } else {
                            t?.let { currentPictureUrl?.videoCoverImg = it }
                        }
                    } else {
                        // Images get a query suffix appended; a returned url u becomes
                        // u?imageView2.
                        currentPictureUrl = PictureUrlsModel(url = "$t?imageView2")
                    }

                    pictureUrls.add(currentPictureUrl!!)
                }
                uploadedCount++
                if (uploadedCount == totalCount) {
                    mView?.let {
                        (mView.context as Activity).runOnUiThread {
                            LoadDialog.dismissCurrent()
                            mView.showPictures(pictureUrls, isVideo)
                            mView.showSuccess()
                        }
                    }
                } else {
                    // The next upload starts only from this callback, which keeps the uploads
                    // strictly sequential.
                    uploadImageAt(index + 1, isVideo)
                }
            }

            // No next upload starts on error, so later items are skipped; showSuccess runs only if
            // the failed item was the last one, and showPictures is not called on this path.
            override fun onError(t: Throwable?) {
                LoadDialog.dismiss(mView.context)
                ToastUtil.show("网络开小差了")
                uploadedCount++
                if (uploadedCount == totalCount) {
                    mView.showSuccess()
                }
            }
        })
    }
}
