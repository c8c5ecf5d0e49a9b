/*
 * Receives distribution user results: a page of items, which is null on a failed load, or the
 * position of an updated user.
 */
package vip.jpark.app.user.distribution;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.DisRecomItem;

public interface DistributionUserView extends BaseContract.BaseView {
    void showDistributionUsers(List<DisRecomItem> items);
    void onDistributionUserUpdated(int position);
}
