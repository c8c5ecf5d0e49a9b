/*
 * Builds the AMap client settings: high-accuracy mode with address data, mock locations and the
 * location cache turned off, and a 20-second network timeout.
 */
package vip.jpark.app.mall.support;

import com.amap.api.location.AMapLocationClientOption;

public final class LocationOptions {
    public static AMapLocationClientOption createOptions(boolean one) {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With true, the client takes a single fix and uses the newest one available. With false,
        // it keeps locating at the 5-second interval.
        mOption.setOnceLocation(one);
        mOption.setOnceLocationLatest(one);
        mOption.setInterval(5000);  //获取定位间隔时间
        mOption.setNeedAddress(true);//显示地址信息
        mOption.setMockEnable(false);
        mOption.setHttpTimeOut(20000);
        mOption.setLocationCacheEnable(false);
        return mOption;
    }
}
