/*
 * Sends the help-center network requests and hands their results to HelpCenterView. These cover
 * help content per category, the FAQ, feedback submission, feedback types and a batch image
 * upload. Each request is built with RequestBuilder2, and its callback reports back through mView.
 * The upload path shares three fields across all callbacks of a batch: the batch size, a count of
 * answered uploads and the collected URLs. The view is told once the count reaches the size, and
 * the fields are reset at the start of each batch, so only one batch is tracked at a time.
 */
package vip.jpark.app.user.ui.helpcenter;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;
import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.FeedbackReq;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.UploadImageData;
import vip.jpark.app.common.bean.user.ContentInfo;
import vip.jpark.app.common.bean.user.HelperModel;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

public class HelpCenterPresenter extends BasePresenter<HelpCenterView> implements HelpCenterPresenterContract {

    /**
     * 上传文件计数器
     */
    private int totalImages;
    /**
     * Counts every answered upload, failed ones included, and is compared against totalImages.
     */
    private int uploadedImages;
    /**
     * The same list instance is handed to the view and is cleared in place when the next batch
     * starts.
     */
    private List<String> imageUrls = new ArrayList<>();

    public void loadHelpers(int type) {
        // Stays null for any type outside 1 to 4, so nothing is sent.
        RequestBuilder2 builder = null;
        // Each case appends an endpoint name to this base path. For example, type 2 yields
        // "/jf-jpark-app-web-api/ContentInfo/GetOrderHelper".
        String url = "/jf-jpark-app-web-api/ContentInfo/";

        switch (type){
            case 1:
                //宝石问题
                url += "GetGemHelper";
                builder = RequestBuilder2.post(url);
                break;
            case 2:
                url += "GetOrderHelper";
                builder = RequestBuilder2.post(url);
                //订单问题
                break;
            case 3:
                url += "GetLogisticsHelper";
                builder = RequestBuilder2.post(url);
                //物流问题
                break;
            case 4:
                url += "GetCustomizeHelper";
                builder = RequestBuilder2.post(url);
                //款式问题
                break;
            default:

                break;
        }


        if (builder != null) {
            builder.setContext(getContext());

            builder.execute(new CallbackBase<List<HelperModel>>() {
                @Override
                public void onSuccess(List<HelperModel> list) {
                    // A null result is dropped, while an empty list still reaches the view.
                    if (list == null) return;

                    mView.showHelpers(list);
                }
            });
        }
    }

    /**
     * 常见问题
     */
    public void loadFaq() {

        RequestBuilder2 builder = RequestBuilder2.post("/jf-jpark-app-web-api/ContentInfo/GetFAQ");

        builder.setContext(getContext());

        builder.execute(new CallbackBase<List<ContentInfo>>() {
            public void onSuccess(List<ContentInfo> list) {
                if (list == null) return;

                mView.showFaq(list);
            }
        });
    }

    public void submitFeedback(FeedbackReq req) {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/addQuestionFeedback/addQuestionFeedback");
        builder.setContext(getContext());
        builder.setBodyAny(req);

        // A success shows a toast first and then tells the view.
        builder.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.show("反馈成功");
                mView.onFeedbackSuccess();
            }
        });
    }

    public void loadFeedbackTypes() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/addQuestionFeedback/type/{module}");
        // The module value 1 is sent as a header named "module".
        builder.addHeader("module", "1");

        builder.execute(new CallbackBase<List<LiveFeedbackType>>() {
            @Override
            public void onSuccess(List<LiveFeedbackType> list) {
                // The view check happens here, but the list is passed on even when null.
                if(mView != null) {
                    mView.showFeedbackTypes(list);
                }
            }

        });
    }


    public void uploadImages(List<UploadImageData> images) {
        // With an empty list no callback ever runs, so the view is told at once and no loading
        // dialog is shown.
        totalImages = images.size();
        uploadedImages = 0;
        imageUrls.clear();
        if (images.isEmpty()) {
            mView.showUploadedImages(imageUrls);
            return;
        }
        LoadDialog.showLoading(mView.getContext());
        for (UploadImageData image : images) {
            // Each image gets its own upload request, carrying its file name and the business
            // param "comment".
            QiniuReqBean reqBean = new QiniuReqBean();
            reqBean.setFileName(image.fileName);
            reqBean.setBusinessParam("comment");

            // Uploads answer independently, so URLs are collected in the order the answers arrive.
            QiniuUploader.uploadToQiniu(mView.getContext(), reqBean, image.filePath,
                    new CallbackBase<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // An empty URL is counted but not added.
                            if (!TextUtils.isEmpty(data)) {
                                imageUrls.add(data);
                            }
                            // The pre-increment makes the last answer trigger the notification.
                            // With 3 images, the third answer brings the count to 3, which equals
                            // the total. The UI work is posted via runOnUiThread, so the view's
                            // context must be an Activity.
                            if (++uploadedImages == totalImages && mView != null) {
                                ((Activity) mView.getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.showUploadedImages(imageUrls);
                                        mView.showSuccess();
                                        LoadDialog.dismiss(mView.getContext());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure still counts toward the total, so showSuccess fires once
                            // every upload has answered; the dialog stays up until then.
                            ToastUtil.show("网络开小差了");
                            if (++uploadedImages == totalImages && mView != null) {
                                mView.showUploadedImages(imageUrls);
                                mView.showSuccess();
                                LoadDialog.dismiss(mView.getContext());
                            }
                        }
                    });
        }
    }
}
