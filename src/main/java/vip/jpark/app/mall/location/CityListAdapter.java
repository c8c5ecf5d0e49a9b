/*
 * Adapts the shared city list to listitem_city rows and shows each city's name in the nameTv text
 * view. CityListActivity adds its three header views and its item click listener to this adapter.
 */
package vip.jpark.app.mall.location;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.common.base.adapter.BaseRecyclerAdapter;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class CityListAdapter extends BaseRecyclerAdapter<CityItem, CityListAdapter.CityViewHolder> {
    public CityListAdapter(Context c, List<CityItem> items) {
        super(c, items, MallLayouts.listitem_city);
    }

    @Override
    protected void bindData(CityViewHolder holder, CityItem data, int position) {
        holder.nameView.setText(data.getName());
    }

    @Override
    protected CityViewHolder createItemViewHolder(View view, int itemType) {
        return new CityViewHolder(view);
    }

    /**
     * Looks up the name view once per holder, so binding only has to set the text.
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public CityViewHolder(View v) {
            super(v);
            nameView = v.findViewById(MallViewIds.nameTv);
        }
    }
}
