/*
 * Lists the hot cities by name, using BaseRecyclerAdapter with the listitem_hot_city row layout.
 * createItemViewHolder wraps a row view in a holder that caches the name TextView. bindData then
 * only writes the CityItem's name into that TextView.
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

public final class HotCityAdapter extends BaseRecyclerAdapter<CityItem, HotCityAdapter.HotCityViewHolder> {

    public HotCityAdapter(Context context, List<CityItem> list) {
        // The context, the list and the row layout all go to the base class, which keeps them.
        super(context, list, MallLayouts.listitem_hot_city);
    }

    protected void bindData(HotCityViewHolder holder, CityItem item, int i) {
        holder.nameText.setText(item.getName());
    }

    protected HotCityViewHolder createItemViewHolder(View view, int i) {
        return new HotCityViewHolder(view);
    }

    public static class HotCityViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public HotCityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(MallViewIds.nameTv);
        }
    }
}
