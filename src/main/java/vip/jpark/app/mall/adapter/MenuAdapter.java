/*
 * Draws a vertical category menu with one selected entry. The rows next to the selection get
 * rounded-corner backgrounds so the selected row appears joined to the content beside it.
 * setCategories replaces the data and redraws. setSelectedPosition only records the index, so the
 * caller must refresh for it to show. Taps go to the listener, which receives the model and the
 * position it had when bound.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.mall.DrawableRes;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The index of the highlighted row. It starts at the first row.
     */
    private int selectedPosition = 0;

    private ArrayList<CategoryModel> categories;

    OnMenuClickListener menuClickListener;

    public MenuAdapter(ArrayList<CategoryModel> categories) {
        this.categories = categories;
    }

    /**
     * Does not call notify. Callers must trigger a redraw, or the old highlight stays on screen.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CategoryModel model = this.categories.get(i);
        MenuViewHolder holder = (MenuViewHolder) viewHolder;
        holder.name.setText(model.name);

        // Each branch first resets the row to white, because holders are recycled. Then the row
        // after the selection gets one rounded drawable and the row before it gets the other. With
        // 5 rows and row 2 selected, row 1 gets shape_white_radius_0080 and row 3 gets
        // shape_white_radius_0800. The first two branches cover a selection at either end, where
        // only one neighbour exists.
        if (selectedPosition == 0 && i != 0) {
            resetItemStyle(holder);

            if (i == 1) {
                holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(DrawableRes.shape_white_radius_0800));
            }
        } else if (selectedPosition == getItemCount() - 1 && i != getItemCount() - 1) {
            resetItemStyle(holder);

            if (i == getItemCount() - 2) {
                holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(DrawableRes.shape_white_radius_0080));
            }
        } else {
            resetItemStyle(holder);

            if (i == selectedPosition - 1) {
                holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(DrawableRes.shape_white_radius_0080));
            } else if (i == selectedPosition + 1) {
                holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(DrawableRes.shape_white_radius_0800));
            }
        }

        // Runs after the neighbour styling, so the selected row always ends with no background,
        // the primary text color and a visible indicator.
        if (i == selectedPosition) {
            holder.itemView.setBackground(null);
            holder.name.setTextColor(viewHolder.itemView.getContext().getResources().getColor(MallColors.primary));
            holder.selectIndicator.setVisibility(View.VISIBLE);
        }

        // The index i is captured at bind time, so the listener gets the position as it was at the
        // last bind.
        holder.name.setOnClickListener(v -> menuClickListener.onMenuClick(model, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(MallLayouts.item_menu, viewGroup, false);
        return new MenuViewHolder(view);
    }

    public void setCategories(ArrayList<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public MenuAdapter setOnMenuClickListener(OnMenuClickListener mOnMenuClickListener) {
        this.menuClickListener = mOnMenuClickListener;
        return this;
    }

    public interface OnMenuClickListener {
        void onMenuClick(CategoryModel model, int position);
    }

    /**
     * Puts a row back to its unselected look: a white background, the t_333333 text color and a
     * hidden indicator.
     */
    private void resetItemStyle(MenuViewHolder holder) {
        holder.itemView.setBackgroundColor(Color.WHITE);
        holder.name.setTextColor(holder.itemView.getContext().getResources().getColor(MallColors.t_333333));
        holder.selectIndicator.setVisibility(View.GONE);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View selectIndicator;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(MallViewIds.item_name);
            selectIndicator = itemView.findViewById(MallViewIds.selectTag);
        }
    }
}
