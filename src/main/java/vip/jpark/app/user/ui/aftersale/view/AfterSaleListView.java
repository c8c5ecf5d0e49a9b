/*
 * View side of the after-sale list; showAfterSaleList receives the loaded records to display.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.user.bean.AfterSaleData;

public interface AfterSaleListView extends BaseContract.BaseView{
        void showAfterSaleList(List<AfterSaleData> list);
}
