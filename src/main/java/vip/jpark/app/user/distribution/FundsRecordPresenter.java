/*
 * Declares the presenter contract for the funds record list, bound to FundsRecordView.
 */
package vip.jpark.app.user.distribution;

import vip.jpark.app.common.base.BaseContract;

public interface FundsRecordPresenter extends BaseContract.BasePresenter<FundsRecordView> {

}
