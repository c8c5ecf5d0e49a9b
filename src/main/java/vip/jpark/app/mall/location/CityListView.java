/*
 * View contract for the city list screen; it receives the parsed response to display.
 */
package vip.jpark.app.mall.location;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.location.CityListRespBean;

public interface CityListView extends BaseContract.BaseView {
    void showCityList(CityListRespBean respBean);
}
