/*
 * View contract for the home screen: it receives advert activities and the notification and
 * logistics message counts.
 */
package vip.jpark.app.ui.home;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;

public interface HomeDataView extends BaseContract.BaseView {

    void showActivities(List<ActivityModel> activities);

    void showMessageCounts(int notifyCount, int logisticsCount);
}
