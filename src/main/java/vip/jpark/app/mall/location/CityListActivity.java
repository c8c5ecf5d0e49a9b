/*
 * Shows a list of cities to pick from. A location header, an o2o city header and a hot city grid
 * sit above the city rows, which are grouped by section key, and a letter indicator jumps between
 * sections. initView builds the list, asks the presenter to load the data and starts AMap location
 * once coarse location permission is held. showCityList later fills the shared list and section
 * map in place. Picking a city from a header, from a row or on the search screen ends the activity
 * with RESULT_OK and returns the city under "selectedCity".
 */
package vip.jpark.app.mall.location;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.widget.letterIndicatorView.IndicatorStyle;
import vip.jpark.app.baseui.widget.letterIndicatorView.LetterIndicatorView;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.base.adapter.BaseRecyclerAdapter;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.common.bean.location.CityListRespBean;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.support.LocationOptions;

/**
 * 城市列表
 */
@Route(path = "/module_mall/location")
public final class CityListActivity
        extends BaseActivity<CityListPresenterImpl>
        implements CityListView {
    /**
     * Bound in bindViews, which initView calls before anything reads these fields.
     */
    LinearLayout titleLayout;
    RecyclerView recyclerView;
    LetterIndicatorView indicatorView;
    //headers
    private LocationHeader locationHeader;//定位
    private CityHeaderView o2oHeader;//o2o
    private HotCityHeader hotHeader;//热门城市
    //data
    private List<CityItem> cityList = new ArrayList<>();
    /**
     * Holds cityList, which showCityList clears and refills in place so the adapter's list
     * reference stays valid.
     */
    private CityListAdapter cityAdapter;
    /**
     * Maps the adapter position of each section's first city to that section's key.
     * SectionSpaceDecoration and the letter indicator share this instance, so it is only cleared
     * and refilled, never replaced.
     */
    private SparseArray<String> sectionTitles = new SparseArray<>();
    //location
    private AMapLocationClient locationClient;

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_city_list;
    }

    @Override
    public void initEvent() {
        //back
        findViewById(MallViewIds.backIv).setOnClickListener(v -> finish());
        //fake input event
        findViewById(MallViewIds.searchTv).setOnClickListener(v -> {
            //to search activity
            CitySearchActivity.start(this, 0);
        });
    }

    @Override
    public void initView() {
        // Must run first, because every later step reads the views it binds.
        bindViews();
        // Created here so bindListeners can attach its listener; onDestroy destroys it.
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(LocationOptions.createOptions(true));
        //adjust title layout
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ScreenUtils.applyStatusBarMargin(this, titleLayout);
        //recycler
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Receives the same sectionTitles instance that showCityList fills later, so the spacing
        // follows the loaded sections.
        recyclerView.addItemDecoration(new SectionSpaceDecoration(this, sectionTitles));
        //adapter
        cityAdapter = new CityListAdapter(this, cityList);
        //location header
        locationHeader = new LocationHeader(this, recyclerView);
        // The headers are added in this order before setAdapter. showCityList offsets the section
        // positions by the header count, so those positions land after the headers.
        cityAdapter.addHeaderView(locationHeader.getHeaderView());
        //o2o city header
        o2oHeader = new CityHeaderView(this, recyclerView);
        cityAdapter.addHeaderView(o2oHeader.getHeaderView());
        //hot city header
        hotHeader = new HotCityHeader(this, recyclerView);
        cityAdapter.addHeaderView(hotHeader.getHeaderView());
        recyclerView.setAdapter(cityAdapter);
        //letter indicator
        IndicatorStyle.Builder styleBuilder = new IndicatorStyle.Builder();
        styleBuilder.setLineWidth((int) getResources().getDimension(DimenRes.app_dp_40));
        styleBuilder.setNormalColor(245, 245, 245);
        styleBuilder.setPressedColor(245, 245, 245);
        styleBuilder.setFontSize(getResources().getDimension(DimenRes.app_dp_13));
        styleBuilder.setSelectedColor(51, 50, 50);
        styleBuilder.setFocusColor(153, 150, 150);
        styleBuilder.setCornerRadius(getResources().getDimension(DimenRes.app_dp_12));
        // The indicator shares sectionTitles with the decoration, so both read the positions
        // written in showCityList.
        indicatorView.setupWithRecyclerView(recyclerView, styleBuilder.build(), sectionTitles);
        // Runs after the adapter and the location client exist, since it attaches listeners to
        // both.
        bindListeners();
        //start request
        mPresenter.loadCityList();
        //permission
        boolean canLocation = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Location starts at once only if the permission is already held. Otherwise the result for
        // request code 0x01 arrives in onRequestPermissionsResult.
        if (canLocation) {
            locationClient.startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 0x01);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one initEvent passes to CitySearchActivity. A successful pick
        // there is forwarded unchanged to this activity's caller, so both screens return the same
        // "selectedCity" extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //from city search
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the AMap client and lets each header drop what it holds; hotHeader.release clears
        // its activity reference.
        locationClient.onDestroy();
        locationHeader.release();
        o2oHeader.detach();
        hotHeader.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts only when the result is for request 0x01 and its first entry is granted.
        // A denial, an empty result array or any other request code marks the location header
        // failed and shows a dialog asking the user to enable location in settings.
        if (requestCode == 0x01 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.startLocation();
        } else {
            locationHeader.updateLocation(false, "");

            CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this);
            dialog.setCancelable(false);
            dialog.setMessage("请去设置中开启定位权限");
            dialog.setNegativeButton("", null);
            dialog.setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this app's details screen in system settings, but only when
                    // queryIntentActivities finds an activity that can handle it, because
                    // startActivity with no handler would throw ActivityNotFoundException.
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    List<ResolveInfo> activities = getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                    if (activities != null && !activities.isEmpty()) {
                        startActivity(i);
                    }

                }
            });
            dialog.show();
        }
    }

    /**
     * Shared exit for row clicks, LocationHeader and HotCityHeader: it returns the city as a
     * Parcelable under "selectedCity" with RESULT_OK and then closes.
     */
    public void onCitySelected(CityItem item) {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("selectedCity", item);
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void showCityList(CityListRespBean bean) {
        //header
        o2oHeader.setCities(bean.getO2OCities());
        hotHeader.setHotCities(bean.getHotCities());
        //body
        List<String> cityPys = new ArrayList<>();
        // Both structures are cleared first, so a repeated call rebuilds them instead of
        // appending.
        sectionTitles.clear();
        cityList.clear();
        Map<String, List<CityItem>> map = bean.getCities();
        if (map != null) {
            // Sections follow the map's iteration order. A key whose list is null gets no title,
            // no indicator letter and no rows.
            for (Map.Entry<String, List<CityItem>> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    cityPys.add(entry.getKey());
                    // The key is the adapter position of the section's first city. With a header
                    // count of 3 and section A holding 4 cities, A maps to 3 and the next section
                    // maps to 7.
                    sectionTitles.put(cityAdapter.getHeadersCount() + cityList.size(), entry.getKey());
                    cityList.addAll(entry.getValue());
                }
            }
        }
        indicatorView.setIndicators(cityPys);
        // One full refresh after all rows, titles and letters are in place.
        cityAdapter.notifyDataSetChanged();
    }

    private void bindViews() {
        titleLayout = findViewById(MallViewIds.titleLl);
        recyclerView = findViewById(MallViewIds.recyclerView);
        indicatorView = findViewById(MallViewIds.indicatorView);
    }

    private void bindListeners() {
        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClicked(CityItem item, int position) {
                // Uses the item handed to the listener rather than the position, so no header
                // offset has to be subtracted.
                onCitySelected(item);
            }
        });

        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // AMap reports success as error code 0. A null result or any other code marks the
                // location header failed.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    String city = aMapLocation.getCity().replaceAll("", "");
                    locationHeader.updateLocation(true, city);
                } else {
                    locationHeader.updateLocation(false, "");
                }
            }
        });
    }
}
