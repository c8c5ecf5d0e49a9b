/*
 * Declares an income screen view contract that adds no methods to BaseView.
 */
package vip.jpark.app.user.income;

import vip.jpark.app.common.base.BaseContract;

public interface IncomeView extends BaseContract.BaseView {

}
