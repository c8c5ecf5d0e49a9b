package vip.jpark.app.mall.o2o;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.AddressListInfo;

/**
 * Service order screen. Loading, success and context come from BaseView.
 */
public interface O2OOrderView extends BaseContract.BaseView {
    // Shows submitted order
    void showOrderSubmitted();
    // Shows uploaded image URLs
    void showUploadedImages(List<String> images);
    // Shows default address
    void showDefaultAddress(AddressListInfo addressListInfo);
}
