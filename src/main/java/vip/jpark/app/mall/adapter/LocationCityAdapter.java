/*
 * Lists location cities by name, using BaseRecyclerAdapter with the listitem_location_city row
 * layout. The holder caches the name TextView so that bindData only sets the CityItem's name. It
 * mirrors HotCityAdapter except for the row layout and the holder's visibility.
 */
package vip.jpark.app.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.common.base.adapter.BaseRecyclerAdapter;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class LocationCityAdapter extends BaseRecyclerAdapter<CityItem, LocationCityAdapter.LocationCityViewHolder> {

    public LocationCityAdapter(Context context, List<CityItem> list) {
        super(context, list, MallLayouts.listitem_location_city);
    }

    protected void bindData(LocationCityViewHolder viewHolder, CityItem cityItem, int i) {
        viewHolder.nameText.setText(cityItem.getName());
    }

    protected LocationCityViewHolder createItemViewHolder(View view, int i) {
        return new LocationCityViewHolder(view);
    }

    /**
     * Package-private, unlike the hot-city holder, so it is only reachable from this package.
     */
    static class LocationCityViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public LocationCityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(MallViewIds.nameTv);
        }
    }
}
