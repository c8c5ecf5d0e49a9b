/*
 * Drives the form for applying for after-sale service: loading return reasons and the default
 * shipping address, uploading proof photos, and submitting the request. The usual order is to
 * upload images first with uploadImages, which reports the collected URLs through showProofUrls.
 * The page then passes those URLs back into submitApplyAfterSale. Uploads run concurrently, and a
 * batch counts as finished through the shared counters totalCount and uploadedCount. Every network
 * result is handed to the view held in mView.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.ApplyAfterSaleReq;
import vip.jpark.app.user.bean.ReasonData;

public final class ApplyAfterSalePresenterImpl extends BasePresenter<ApplyAfterSaleView> implements ApplyAfterSalePresenter {

    private int totalCount; //总的需要上传的数量
    private int uploadedCount; //已处理完成的数量
    /**
     * Holds the URLs returned by successful uploads in the current batch. It is cleared at the
     * start of each batch and handed to the view as this same list object.
     */
    private List<String> proofUrls = new ArrayList<>();

    /**
     * Copies the form fields into an ApplyAfterSaleReq, posts it as the request body, and calls
     * onApplySuccess after a success toast.
     */
    public void submitApplyAfterSale(String orderHeadId, String orderLineId, int mode, int reasonId, String reasonName,
                                     String accountfor, int num, String userId, String userAddressId, List<String> list) {
        ApplyAfterSaleReq req = new ApplyAfterSaleReq();

        req.orderHeadId = orderHeadId;
        req.orderLineId = orderLineId;
        req.mode =mode;
        req.reasonId = reasonId;
        req.reasonName = reasonName;
        req.accountfor = accountfor;
        req.num = num;
        req.userId = userId;
        req.userAddressId = userAddressId;

        // Proof URLs fill the slots by position only when there are one to three of them; for
        // example, two URLs set proofUrl1 and proofUrl2 and leave proofUrl3 unset. A list with
        // four or more entries matches no branch and sets no slot.
        if(!list.isEmpty()) {
            if (list.size() == 1) {
                req.proofUrl1 =list.get(0);
            } else if (list.size() == 2) {
                req.proofUrl1 =list.get(0);
                req.proofUrl2 =list.get(1);
            } else if (list.size() == 3) {
                req.proofUrl1 =list.get(0);
                req.proofUrl2 =list.get(1);
                req.proofUrl3 =list.get(2);
            }
        }

        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-mall/afterSale/applyAfterSale");
        builder.setContext(getContext());
        builder.build();
        builder.setBodyAny(req);
        // A ContextCallback bound to the view's context is used here, while the other requests in
        // this class use a plain CallbackBase.
        builder.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object obj) {
                Toast.makeText(mView.getContext(),"提交成功",Toast.LENGTH_SHORT).show();
                mView.onApplySuccess();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Requests the default shipping address as a list. A null or empty list sends null to the
     * view; otherwise only the first entry is shown.
     */
    public void loadDefaultAddress() {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/getUserDefaultShippingAddress");
        builder.setContext(getContext());
        builder.execute(new CallbackBase<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> addressListInfo) {
                if(addressListInfo==null || addressListInfo.isEmpty()) {
                    mView.showDefaultAddress(null);
                } else {
                    mView.showDefaultAddress(addressListInfo.get(0));
                }
            }
        });
    }

    /**
     * Starts one upload per selected image, all at once, under a loading dialog. Each callback,
     * success or failure, increments uploadedCount. When it reaches totalCount, the batch is
     * reported. For example, with 3 images where 2 succeed and 1 fails, the third callback brings
     * the count to 3, the view gets 2 URLs, and the dialog is dismissed. URLs are added in
     * completion order, which may differ from the order of selection.
     */
    public void uploadImages(ArrayList<LocalMediaItem> selectImages) {
        totalCount = selectImages.size();
        uploadedCount = 0;
        proofUrls.clear();
        LoadDialog.showLoading(mView.getContext());
        for(LocalMediaItem localMediaItem : selectImages) {
            QiniuReqBean qiniuReqBean = new QiniuReqBean();
            qiniuReqBean.setFileName(localMediaItem.getName());
            qiniuReqBean.setBusinessParam("comment");
            // The business parameter "comment" is sent with every file.
            QiniuUploader.uploadToQiniu(mView.getContext(), qiniuReqBean, localMediaItem.getPath(), new CallbackBase<String>() {
                @Override
                public void onSuccess(String url) {
                    //记录已上传完成返回的照片URL地址
                    proofUrls.add(url);
                    uploadedCount = uploadedCount + 1;
                    if(uploadedCount==totalCount) {
                        if (mView!=null) {
                            ((Activity)mView.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showProofUrls(proofUrls);
                                    mView.showSuccess();
                                    LoadDialog.dismiss(mView.getContext());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtil.show("网络开小差了");
                    // A failed upload still counts as processed, so one failure cannot keep the
                    // batch from finishing. Its URL is simply missing from proofUrls.
                    uploadedCount = uploadedCount + 1;
                    if(uploadedCount==totalCount) {
                        mView.showProofUrls(proofUrls);
                        mView.showSuccess();
                        LoadDialog.dismiss(mView.getContext());
                    }
                }
            });
        }
    }

    /**
     * Fetches the reasons for the given type string. A null result is ignored and the view keeps
     * its current reasons, while a request error calls showFaild.
     */
    public void loadReasons(String mode) {

        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/afterSaleReason/queryByType");
        builder.setContext(getContext());
        builder.addParam("type",mode);
        builder.build();
        builder.execute(new CallbackBase<List<ReasonData>>(){

            @Override
            public void onSuccess(List<ReasonData> reasonDatas) {
                if (reasonDatas != null) {
                    mView.showReasons(reasonDatas);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.showFaild();
            }
        });
    }
}
