/*
 * Backs the post-publishing screen: it sends a new or edited post, fetches one post for editing,
 * and uploads a batch of images first. Uploads run one at a time in list order. uploadImages
 * resets the shared counters and lists, then uploadImage recurses from index 0. Each step starts
 * only after the previous image is accounted for, either passed through as a remote path or
 * returned as a key by QiniuUploader. When the count reaches the batch size, the collected list
 * goes to the view on the UI thread; all results reach the screen through mView.
 */
package vip.jpark.app.user.ui.pulishtalk;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.UploadImageData;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.ViewClickKt;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.TalkPublish;
import vip.jpark.app.user.bean.order.TopicTalkDetailModel;

/**
 * des 动态发布
 */
public class TalkPublishPresenterImpl extends BasePresenter<TalkPublishView> implements TalkPublishPresenter {
    /**
     * Filled in list order because each upload starts only after the previous one finishes; holds
     * passed-through paths and upload keys alike.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Batch size and number of images accounted for so far; the batch ends when they are equal.
     */
    private int imageCount;
    private int uploadedCount;
    /**
     * A copy of the caller's list, so uploadImage can read by index while the chain runs.
     */
    private List<UploadImageData> images = new ArrayList<>();


    public void addTopic(TalkPublish talkPublish) {
        final RequestBuilder2 requestBuilder = RequestBuilder2.post("jf-jpark-app-web-api/appTopic/addUserTopic");
        requestBuilder.setContext(getContext());
        requestBuilder.setBodyAny(talkPublish);

        requestBuilder.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object data) {
                mView.onPublishSuccess();
            }
        });
    }

    /**
     * Expects a non-empty list, since uploadImage(0) reads the first element directly; isAddMore
     * is passed through unchanged to onImagesUploaded.
     */
    public void uploadImages(List<UploadImageData> list, boolean isAddMore) {
        imageCount = list.size();
        uploadedCount = 0;
        images.clear();
        images.addAll(list);
        uploadedUrls.clear();
        // The loading dialog stays up for the whole batch and is dismissed on completion or on the
        // first failed upload.
        LoadDialog.showLoading(mView.getContext());
        uploadImage(0, isAddMore);
    }

    private void uploadImage(int index, boolean isAddMore) {
        UploadImageData image = images.get(index);
        // Paths that ViewClickKt.isNet accepts are not uploaded; the path itself is added to the
        // result.
        if (ViewClickKt.isNet(image.filePath)) {
            uploadedUrls.add(image.filePath);
            // E.g. three images with the first remote: the count becomes 1, not 3, so the chain
            // moves on to index 1 at once.
            if (++uploadedCount == imageCount && mView != null) {
                Activity activity = (Activity) mView.getContext();
                activity.runOnUiThread(() -> {
                    LoadDialog.dismissCurrent();
                    mView.onImagesUploaded(uploadedUrls, isAddMore);
                    mView.showSuccess();
                });
            } else {
                // Recursion here is synchronous, so a run of remote paths is handled within one
                // call.
                uploadImage(index + 1, isAddMore);
            }
        } else {
            QiniuReqBean requestBean = new QiniuReqBean();
            requestBean.setFileName(image.fileName);
            requestBean.setBusinessParam("comment");
            QiniuUploader.uploadToQiniu(mView.getContext(), requestBean, image.filePath, new CallbackBase<String>() {
                @Override
                public void onSuccess(String key) {
                    // An empty key is handled the same way as a failed upload.
                    if (TextUtils.isEmpty(key)) {
                        // An empty key goes to onError, so a batch never completes with a blank
                        // entry.
                        onError(null);
                        return;
                    }
                    uploadedUrls.add(key);
                    if (++uploadedCount == imageCount && mView != null) {
                        Activity activity = (Activity) mView.getContext();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.onImagesUploaded(uploadedUrls, isAddMore);
                                mView.showSuccess();
                                LoadDialog.dismiss(mView.getContext());
                            }
                        });
                    } else {
                        // The next upload starts from this callback, so only one upload is in
                        // flight at a time.
                        uploadImage(index + 1, isAddMore);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure ends the chain: later images are not tried and onImagesUploaded is
                    // not called; showSuccess runs only if this was the last image of the batch.
                    LoadDialog.dismiss(mView.getContext());
                    ToastUtil.show("网络开小差了");
                    if (++uploadedCount == imageCount) {
                        mView.showSuccess();
                    }

                }
            });
        }
    }


    public void editTopic(TalkPublish topic) {
        // Same flow as addTopic, with a different endpoint for an existing post.
        RequestBuilder2 request = RequestBuilder2.post("/jf-jpark-app-web-api/topicUserPublish/edit");
        request.setContext(getContext());
        request.setBodyAny(topic);
        request.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object data) {
                mView.onPublishSuccess();
            }
        });
    }

    /**
     * Fetches one post by id; a null body is ignored and the view is left unchanged.
     */
    public void loadTalkDetail(String tid) {
        RequestBuilder2 requestBuilder2 = RequestBuilder2.get("/jf-jpark-app-web-api/topicUserPublish/getOne");
        requestBuilder2.setContext(getContext());
        requestBuilder2.addParam("id", tid);
        requestBuilder2.execute(new ContextCallback<TopicTalkDetailModel>(getContext()) {
            @Override
            public void onSuccess(TopicTalkDetailModel detailModel) {
                if (detailModel != null) {
                    mView.showTalkDetail(detailModel);
                }
            }
        });
    }
}
