/*
 * Shows a page of funds records; items is null when the request failed.
 */
package vip.jpark.app.user.distribution;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.DisIncomingItem;

public interface FundsRecordView extends BaseContract.BaseView {
    void showFundsRecords(List<DisIncomingItem> items);
}
