/*
 * Gets a location fix through an AMap client and, when the detected city differs from the last
 * city the user picked, offers to switch to it. requestLocation starts the fix if coarse location
 * permission is granted. Otherwise it asks the fragment for that permission with request code 0,
 * and handlePermissionResult starts the fix once that request is granted. Choosing to switch posts
 * the city as a NameHolder event and saves it under latestSelectCity. release stops and destroys
 * the client.
 */
package vip.jpark.app.mall.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.bean.NameHolder;

public class LocationHelper {
    private AMapLocationClient locationClient;
    private Context context;

    public LocationHelper(final Context context) {
        this.context = context;
        locationClient = new AMapLocationClient(context);
        // Passing true asks for a single fix, not continuous updates.
        locationClient.setLocationOption(LocationOptions.createOptions(true));
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //定位成功
                if (aMapLocation != null) {
                    // Only fixes with error code 0 are acted on, so a failed fix is dropped
                    // without any message.
                    if (aMapLocation.getErrorCode() == 0) {
                        // Every occurrence of the city character is removed before the name is
                        // compared and stored.
                        final String latestCity = aMapLocation.getCity().replaceAll("市", "");
                        // When no city has been saved yet, a fixed default city name is compared
                        // instead.
                        String selectCity = AppPrefs.getInstance()
                                .getString("latestSelectCity", "深圳");
                        if (!selectCity.equals(latestCity)) {
                            CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(context);
                            // The dialog can't be dismissed with back, so the user must pick
                            // cancel or switch. Cancel has no listener and changes nothing.
                            confirmDialog.setCancelable(false);
                            confirmDialog.setMessage("定位到您在" + latestCity + "\n是否切换至该城市？");
                            confirmDialog.setNegativeButton("取消", null);
                            confirmDialog.setPositiveButton("切换", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventBusUtils.post(new NameHolder(latestCity));
                                    AppPrefs.getInstance()
                                            .putString("latestSelectCity", latestCity)
                                            .commit();
                                }
                            });
                            confirmDialog.show();
                        }
                    }
                }
            }
        });
    }

    public void requestLocation(Fragment f) {
        boolean hasLocationPermissions = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (hasLocationPermissions) {
            locationClient.startLocation();
        } else {
            f.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            // Only request code 0, the code used in requestLocation, is handled, and only the
            // first result is checked. A result of 0 equals PackageManager.PERMISSION_GRANTED.
            if (requestCode == 0) {
                if (grantResults[0] == 0) {
                    locationClient.startLocation();
                }
            }
        }
    }

    /**
     * Stops a running fix before destroying the client. The helper can't locate again after this
     * call.
     */
    public void release() {
        if (locationClient.isStarted()) {
            locationClient.stopLocation();
        }
        locationClient.onDestroy();
    }

}
