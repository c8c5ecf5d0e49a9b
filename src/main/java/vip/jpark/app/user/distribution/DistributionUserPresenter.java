/*
 * Declares the presenter contract for the distribution user list, bound to DistributionUserView.
 */
package vip.jpark.app.user.distribution;

import vip.jpark.app.common.base.BaseContract;

public interface DistributionUserPresenter extends BaseContract.BasePresenter<DistributionUserView> {
}
