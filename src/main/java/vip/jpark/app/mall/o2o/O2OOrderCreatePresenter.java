/*
 * Drives the on-site service order form. It fetches the user's default shipping address, uploads
 * the picked images with one request each, then validates the form and posts the service order.
 * The image uploads share three fields: a target count, a finished count and the list of collected
 * URLs. Every upload callback updates them, and the batch counts as done when the finished count
 * reaches the target, whether each upload succeeded or failed. All results go back through the
 * attached O2OOrderView.
 */
package vip.jpark.app.mall.o2o;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.mall.bean.O2OOrderCreateReqBean;

public final class O2OOrderCreatePresenter extends BasePresenter<O2OOrderView> implements O2OOrderPresenter {
    /**
     * Uploads finished in the current batch, counting successes and failures alike; reset at the
     * start of uploadImages.
     */
    private int uploadedCount;
    /**
     * Number of items in the current batch; the batch completes when uploadedCount equals this.
     */
    private int totalCount;
    /**
     * Remote URLs of the successful uploads, in the order their callbacks finished rather than the
     * order of the input list; the view is handed this same list object.
     */
    private List<String> uploadedUrls = new ArrayList<String>();

    public void loadDefaultAddress() {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/getUserDefaultShippingAddress");
        builder.setContext(getContext());
        builder.execute(new CallbackBase<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> addressListInfos) {
                // Only the first entry of the returned list is shown; a null or empty list leaves
                // the view unchanged.
                if (addressListInfos != null && !addressListInfos.isEmpty()) {
                    mView.showDefaultAddress(addressListInfos.get(0));
                }
            }
        });
    }

    // Upload images to Qiniu
    public void uploadImages(ArrayList<LocalMediaItem> uploadItems) {
        // Resetting the shared counters and list here makes each call start a fresh batch.
        // Completion is only signalled from inside an upload callback, so an empty list produces
        // no completion call.
        totalCount = uploadItems.size();
        uploadedCount = 0;
        uploadedUrls.clear();

        mView.showLoading();

        for (LocalMediaItem item : uploadItems) {
            // 获取七牛上传的相关实体信息
            QiniuReqBean bean = new QiniuReqBean();
            // 上传的文件
            bean.setFileName(item.getName());
            bean.setBusinessParam("comment");

            // Each item starts its own independent upload, and the callbacks may arrive in any
            // order.
            QiniuUploader.uploadToQiniu(mView.getContext(), bean, item.getPath(), new CallbackBase<String>() {
                @Override
                public void onSuccess(String s) {
                    uploadedUrls.add(s);
                    ++uploadedCount;
                    // Example: with three images where the second fails, the counter goes 1, 2, 3
                    // and the third callback reports completion with two URLs in the list.
                    if (uploadedCount == totalCount) {
                        if (mView != null) {
                            // The view's context is cast to Activity so the view updates and the
                            // dialog dismissal run on the main thread; a context that is not an
                            // Activity throws here.
                            Activity activity = (Activity) mView.getContext();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showUploadedImages(uploadedUrls);
                                    mView.showSuccess();
                                    LoadDialog.dismiss(mView.getContext());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show("网络开小差了");
                    // A failed upload still counts toward the total, so one bad image does not
                    // hold up the batch; its URL is simply absent from the list.
                    ++uploadedCount;
                    if (uploadedCount == totalCount) {
                        mView.showUploadedImages(uploadedUrls);
                        mView.showSuccess();
                    }
                }
            });
        }
    }

    public void submitServiceOrder(boolean usePromotedPrice, O2OServItem servItem, AddressListInfo addressListInfo,
                                   String address, String serveTime, String remark, List<String> picList) {
        // The checks run in order, service time first and then the address; the first missing
        // field shows its toast and stops the submit before any request is built.
        if (TextUtils.isEmpty(serveTime)) {
            ToastUtil.show("请选择上门时间");
            return;
        }
        if (addressListInfo == null || TextUtils.isEmpty(address)) {
            ToastUtil.show("请选择服务地址");
            return;
        }
        O2OOrderCreateReqBean orderCreateReqBean = new O2OOrderCreateReqBean();
        orderCreateReqBean.setBuyerId(UserCache.getInstance().getUserId());
        orderCreateReqBean.setBuyerHeadPortrait(UserCache.getInstance().getUserImg());
        // Buyer name and phone come from the chosen address record, while the address text comes
        // from the separate address argument; servItem must be non-null because its fields are
        // read directly.
        orderCreateReqBean.setBuyerName(addressListInfo.consignee);
        orderCreateReqBean.setPhone(addressListInfo.mobile);
        orderCreateReqBean.setShippingAddress(address);
        orderCreateReqBean.setServiceDemand(servItem.serviceName);
        orderCreateReqBean.setServiceTime(serveTime);
        orderCreateReqBean.setRemark(remark);
        orderCreateReqBean.setPicList(picList);
        // Selects the amount sent: true uses the item's discountPrice and false uses its regular
        // price.
        if (usePromotedPrice) {
            // Use discount price
            orderCreateReqBean.setAmount(servItem.discountPrice);
        }
        else {
            // Use original price
            orderCreateReqBean.setAmount(servItem.price);
        }

        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/order/saveServiceOrder");
        builder.setContext(getContext());
        builder.setBodyAny(orderCreateReqBean);
        // On success the view is only told that the order was submitted; the response body is
        // ignored.
        builder.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object nil) {
                mView.showOrderSubmitted();
            }
        });
    }
}
