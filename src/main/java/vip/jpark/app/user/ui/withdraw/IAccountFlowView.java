/*
 * View contract whose showFlowList takes a page of records, or null after a failed load.
 */
package vip.jpark.app.user.ui.withdraw;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.AccountFlowItem;

public interface IAccountFlowView extends BaseContract.BaseView{
    void showFlowList(List<AccountFlowItem> data);
}
