/*
 * Lists name/value pairs, one CommodityModel per row, with the name in one text view and the value
 * in the other. setCommodities swaps in a new list and triggers a full redraw. A null list yields
 * zero rows.
 */
package vip.jpark.app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.bean.CommodityModel;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.CommodityViewHolder> {

    ArrayList<CommodityModel> commodities;

    /**
     * The list is kept by reference. Later edits by the caller are shown only after another
     * setCommodities call or a notify.
     */
    public void setCommodities(ArrayList<CommodityModel> commodities) {
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return commodities == null ? 0 : commodities.size();
    }

    @NonNull
    @Override
    public CommodityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching, so the parent's layout params
        // apply and RecyclerView does the adding.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(MallLayouts.item_commodity, viewGroup, false);
        return new CommodityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityViewHolder commodityViewHolder, int position) {
        CommodityModel model = commodities.get(position);
        commodityViewHolder.materials.setText(model.name);
        commodityViewHolder.materialValue.setText(model.value);
    }

    class CommodityViewHolder extends RecyclerView.ViewHolder {
        TextView materials, materialValue;
        public CommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            materials = itemView.findViewById(MallViewIds.materials);
            materialValue = itemView.findViewById(MallViewIds.materialValue);

        }
    }
}
