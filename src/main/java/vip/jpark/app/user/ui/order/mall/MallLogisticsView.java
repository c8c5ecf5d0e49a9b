/*
 * View side of the logistics contract; the presenter pushes loaded data into it.
 */
package vip.jpark.app.user.ui.order.mall;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.user.bean.order.MallLogisticsModel;

public interface MallLogisticsView extends BaseContract.BaseView {

    void showLogistics(MallLogisticsModel info);            //展示物流信息
}
