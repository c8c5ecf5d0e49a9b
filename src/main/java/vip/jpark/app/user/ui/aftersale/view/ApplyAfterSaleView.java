/*
 * Callbacks that ApplyAfterSalePresenterImpl uses to fill the application form and to signal that
 * submission has finished.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.user.bean.ReasonData;

public interface ApplyAfterSaleView extends BaseContract.BaseView{

    /**
     * 展示售后原因的数据
     */
    void showReasons(List<ReasonData> list);

    /**
     * Receives null when the user has no default address.
     */
    void showDefaultAddress(AddressListInfo addressListInfo);

    /**
     * Receives every URL uploaded successfully in the last batch.
     */
    void showProofUrls(List<String> urls);

    void onApplySuccess();
}
