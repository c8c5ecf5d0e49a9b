/*
 * View contract that receives the list of live categories to display.
 */
package vip.jpark.app.live.presenter;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.live.bean.LiveTypeData;

public interface LiveTypeView extends BaseContract.BaseView {
    void showLiveTypes(List<LiveTypeData> list);
}
