/*
 * Plain holder for a city list response: a map from a string key to the cities under it, plus a
 * hot list and an O2O list, all of CityItem. It has no parcel support, and the getters return the
 * stored collections themselves, so changes made through them reach this object.
 */
package vip.jpark.app.common.bean.location;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public final class CityListRespBean {
    private Map<String, List<CityItem>> cities;
    private List<CityItem> hotCities;
    private List<CityItem> o2OCities;

    public Map<String, List<CityItem>> getCities() {
        return this.cities;
    }

    public List<CityItem> getHotCities() {
        return this.hotCities;
    }

    public List<CityItem> getO2OCities() {
        return this.o2OCities;
    }

    public void setCities(Map<String, List<CityItem>> cities) {
        this.cities = cities;
    }

    public void setHotCities(List<CityItem> hotCities) {
        this.hotCities = hotCities;
    }

    public void setO2OCities(List<CityItem> o2OCities) {
        this.o2OCities = o2OCities;
    }
}
