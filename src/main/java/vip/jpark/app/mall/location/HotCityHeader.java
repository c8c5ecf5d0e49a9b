/*
 * Builds the hot city header for CityListActivity: a three-column grid of cities, inflated as a
 * separate view that the activity adds to its list adapter. setHotCities refills the grid, and a
 * click on a cell forwards that city to the activity's onCitySelected.
 */
package vip.jpark.app.mall.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.adapter.BaseRecyclerAdapter;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.HotCityAdapter;

public final class HotCityHeader {
    /**
     * Cleared by release when the activity is destroyed.
     */
    private CityListActivity activity;
    private View headerView;
    RecyclerView hotRecycler;
    private List<CityItem> hotCities;
    private HotCityAdapter hotAdapter;

    public HotCityHeader(CityListActivity activity, ViewGroup parent) {
        this.activity = activity;
        // Inflated against the parent to get its layout params but not attached; the activity adds
        // it as an adapter header.
        headerView = LayoutInflater.from(this.activity).inflate(MallLayouts.listheader_hot_city, parent, false);
        hotRecycler = headerView.findViewById(MallViewIds.recyclerView);
        hotRecycler.setLayoutManager(new GridLayoutManager(this.activity, 3));
        // Keeps the nested grid from taking focus away from the outer list.
        hotRecycler.setFocusable(false);
        hotCities = new ArrayList<>();
        hotAdapter = new HotCityAdapter(this.activity, hotCities);
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClicked(CityItem item, int position) {
                HotCityHeader.this.activity.onCitySelected(item);
            }
        });
    }

    public void release() {
        this.activity = null;
    }

    /**
     * Clears and refills the list the adapter holds; null input leaves the grid empty.
     */
    public void setHotCities(List<CityItem> cityItems) {
        hotCities.clear();
        if (cityItems != null) {
            hotCities.addAll(cityItems);
        }
        hotAdapter.notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }
}
