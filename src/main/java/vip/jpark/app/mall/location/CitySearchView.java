/*
 * View contract for the city search screen; it receives the list of matching cities.
 */
package vip.jpark.app.mall.location;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.location.CityItem;

public interface CitySearchView extends BaseContract.BaseView {
    void showResults(List<CityItem> results);
}
