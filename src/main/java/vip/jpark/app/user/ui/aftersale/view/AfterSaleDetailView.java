/*
 * View side of the detail screen; it receives the loaded AfterSaleDetailData through showDetail.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.user.bean.AfterSaleDetailData;

public interface AfterSaleDetailView extends BaseContract.BaseView {
    void showDetail(AfterSaleDetailData afterSaleDetailData);
}
