/*
 * Shows the category grid: each row shows a category's name and picture, and a tap reports that
 * CategoryItemModel to the listener. Data arrives through setCategories, which replaces the list
 * and redraws every row. The listener is attached with a chainable setter and must be set before
 * rows are tapped.
 */
package vip.jpark.app.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CategoryItemModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is public and shared with the caller. Direct edits skip notifyDataSetChanged, so
     * the view only refreshes after setCategories.
     */
    public ArrayList<CategoryItemModel> categories;

    OnCategoryClickListener categoryClickListener;

    public void setCategories(ArrayList<CategoryItemModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.categories == null ? 0 : this.categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CategoryItemModel model = this.categories.get(i);
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        holder.name.setText(model.name);
        ImageLoadUtil.loadPlaceholderImage(holder.icon , model.picUrl);
        // The lambda captures this row's model, so each rebind replaces the listener with one for
        // the new item.
        holder.itemView.setOnClickListener(v -> {
            categoryClickListener.onCategoryClick(model);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated with no parent, so the root layout's own layout parameters are not
        // applied against the RecyclerView.
        View view = View.inflate(viewGroup.getContext(), MallLayouts.item_home_category, null);
        return new CategoryViewHolder(view);
    }

    /**
     * Returns this so the adapter can be built and configured in one expression.
     */
    public CategoryAdapter setOnCategoryClickListener(OnCategoryClickListener mOnCategoryClickListener) {
        this.categoryClickListener =mOnCategoryClickListener;
        return this;
    }

    public interface OnCategoryClickListener{
        void onCategoryClick(CategoryItemModel model);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(MallViewIds.name);
            icon = itemView.findViewById(MallViewIds.image);
        }
    }
}
