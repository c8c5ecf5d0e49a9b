/*
 * Builds the header for the located city: a grid holding one CityItem whose name is filled in when
 * AMap location succeeds. When location or the permission fails, a failure text is shown instead
 * of the grid. CityListActivity calls updateLocation from its location listener and from its
 * permission handler. A click on a named cell goes to the activity's onCitySelected.
 */
package vip.jpark.app.mall.location;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.adapter.BaseRecyclerAdapter;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.LocationCityAdapter;

/**
 * 定位
 */
public final class LocationHeader {
    private CityListActivity activity;
    private View headerView;
    TextView failedView;
    RecyclerView cityRecycler;
    /**
     * The single placeholder item. updateLocation renames it in place, so the adapter's list never
     * changes size.
     */
    private CityItem locationItem;
    private LocationCityAdapter locationAdapter;

    public LocationHeader(CityListActivity activity, ViewGroup parent) {
        this.activity = activity;
        headerView = LayoutInflater.from(this.activity).inflate(MallLayouts.listheader_location_city, parent, false);
        failedView = headerView.findViewById(MallViewIds.locationFailedTv);
        cityRecycler = headerView.findViewById(MallViewIds.recyclerView);
        cityRecycler.setLayoutManager(new GridLayoutManager(this.activity, 3));
        List<CityItem> cityItems = new ArrayList<>();
        locationItem = new CityItem();
        cityItems.add(locationItem);
        locationAdapter = new LocationCityAdapter(this.activity, cityItems);
        cityRecycler.setAdapter(locationAdapter);
        //click listener
        locationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClicked(CityItem item, int position) {
                // Cells without a name are ignored, so the placeholder cannot be picked before
                // location succeeds.
                if (!TextUtils.isEmpty(item.getName())) {
                    LocationHeader.this.activity.onCitySelected(item);
                }
            }
        });
    }

    public void release() {

    }

    public void updateLocation(boolean success, String name) {
        if (success) {
            locationItem.setName(name);
            locationAdapter.notifyDataSetChanged();
        } else {
            // Failure hides the grid and shows the failure text; the name passed in is not used.
            cityRecycler.setVisibility(View.GONE);
            failedView.setVisibility(View.VISIBLE);
        }
    }

    public View getHeaderView() {
        return headerView;
    }
}
