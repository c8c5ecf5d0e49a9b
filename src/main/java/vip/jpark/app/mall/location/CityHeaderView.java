/*
 * Builds the header view of the city list: it inflates a layout, shows the given cities in a
 * three-column grid through HotCityAdapter, and forwards a tapped city to the owning
 * CityListActivity through onCitySelected. Callers get the view with getHeaderView, refresh its
 * contents with setCities, and call detach when the activity goes away.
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

public final class CityHeaderView {
    private CityListActivity activity;
    private View headerView;
    RecyclerView cityRecycler;
    private HotCityAdapter adapter;
    /**
     * Backing list given to the adapter once, in the constructor. It is changed in place and never
     * replaced, so the adapter always reads the current contents.
     */
    private List<CityItem> cities;

    public CityHeaderView(CityListActivity activity, ViewGroup parent) {
        this.activity = activity;
        headerView = LayoutInflater.from(this.activity).inflate(MallLayouts.listheader_o2o_city, parent, false);
        cityRecycler = headerView.findViewById(MallViewIds.recyclerView);
        cityRecycler.setLayoutManager(new GridLayoutManager(this.activity, 3));
        cityRecycler.setFocusable(false);
        cities = new ArrayList<>();
        adapter = new HotCityAdapter(this.activity, cities);
        cityRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClicked(CityItem city, int position) {
                // The outer activity field is read at click time, so a click sees whatever
                // reference detach has left.
                CityHeaderView.this.activity.onCitySelected(city);
            }
        });
    }

    public void detach() {
        activity = null;
    }

    /**
     * A null list just empties the grid. Otherwise the entries are copied into the shared list
     * before the adapter is told to redraw.
     */
    public void setCities(List<CityItem> list) {
        cities.clear();
        if (list != null) {
            cities.addAll(list);
        }
        adapter.notifyDataSetChanged();

    }

    public View getHeaderView() {
        return headerView;
    }


}
