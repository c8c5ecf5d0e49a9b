/*
 * Uploads a local file to Qiniu cloud storage in two steps: it posts the serialized body to the
 * token endpoint through DefaultApiClient, then hands the returned key and token to a Qiniu
 * UploadManager. The request runs on the schedulers from RxSchedulers.applySchedulers and is bound
 * to the given context's lifetime through bindUntilDestroy. The callback gets the file URL on
 * success and onError(null) on each failure path, so callers cannot tell the causes apart.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import vip.jpark.app.common.bean.QiniuRespBean;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.DefaultApiClient;
import vip.jpark.app.net.ReservedNetD;

public class QiniuUploader extends ReservedNetD {

    /**
     * Fetches an upload token and uploads the file to Qiniu.
     *
     * @param context      context the request is bound to
     * @param body         request body, sent as JSON
     * @param path         path of the file to upload
     * @param callbackBase receives the URL of the uploaded file
     */
    public static void uploadToQiniu(Context context, Object body, final String path, CallbackBase<String> callbackBase) {
        Gson gson = new Gson();
        String json = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, json);
        DefaultApiClient
                .getInstance()
                .getApi()
                .postBody("jf-jpark-app-web-api/oss/getToken", requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindUntilDestroy(context))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            // The body is read fully here, so closing it in finally does not
                            // affect the upload, which uses only the parsed values.
                            final String str = response.string();
                            final QiniuRespBean bean = gson.fromJson(str, QiniuRespBean.class);
                            new UploadManager().put(path, bean.getKeyExtend(), bean.getToken(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, com.qiniu.android.http.ResponseInfo info, org.json.JSONObject response) {
                                    if (info.isOK()) {
                                        // The URL is the domain from the token response, a slash,
                                        // and the key the upload reports: domain d and key k give
                                        // "d/k".
                                        String url = String.format("%s/%s", bean.getDomain(), key);
                                        callbackBase.onSuccess(url);
                                    } else {
                                        callbackBase.onError(null);
                                    }
                                }
                            }, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON, a null bean or an exception thrown while starting
                            // the upload all end here.
                            callbackBase.onError(null);
                        } finally {
                            response.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackBase.onError(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
