/*
 * Lists image paths for a post and, when showDelete is set, appends an add cell while the list is
 * below maxCount. getItemCount decides whether that cell exists. getItemViewType maps positions
 * past the last path to type 0 (add) and the rest to type 1 (image), and onCreateViewHolder and
 * onBindViewHolder build and bind the matching holder. One click listener serves the add button,
 * delete icon and picture; the latter two carry their position as a tag. addAll and
 * clearDataSource do not notify, so callers must refresh the adapter afterwards.
 */
package vip.jpark.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

/**
 * 图片列表适配器，未满时末尾显示添加按钮
 */
public final class PublishMediaAdapter extends RecyclerView.Adapter {

    private ArrayList<String> items = new ArrayList<>();
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private boolean showDelete;
    private int maxCount;

    public PublishMediaAdapter(Context context, int maxCount, boolean showDelete) {
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.showDelete = showDelete;

    }

    public void addAll(List<String> items) {
        this.items.addAll(items);
    }

    public List<String> getItems() {
        return items;
    }

    public void clearDataSource() {
        items.clear();

    }

    @Override
    public int getItemCount() {
        int size = items.size();
        // Example: with maxCount 9, ten paths show 9 images and no add cell. Three paths show 4
        // cells when showDelete is set, else 3.
        if (size >= maxCount) {
            return maxCount;
        } else if (showDelete) {
            return size + 1;
        } else {
            return size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The only position at or past items.size() that can occur is items.size() itself, when
        // the add cell exists.
        return position >= items.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((AddViewHolder) viewHolder).addView.setOnClickListener(clickListener);
                break;

            case 1:
                ImageViewHolder holder = (ImageViewHolder) viewHolder;
                ImageLoadUtil.loadRoundedImage(holder.picView, items.get(position), 1);
                // 展示图片删除图标
                holder.deleteView.setTag(position);
                holder.deleteView.setOnClickListener(clickListener);
                // Visibility is set in both branches because a recycled holder may keep its
                // previous state.
                if (showDelete) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                }else {
                    holder.deleteView.setVisibility(View.GONE);
                }

                // 图片点击
                holder.itemView.setTag(position);
                holder.picView.setTag(position);
                holder.picView.setOnClickListener(clickListener);
                break;

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the add-button layout; any other type inflates the image layout.
        return viewType == 0 ? new AddViewHolder(inflater.inflate(LayoutIds.listitem_publishtalk_media_add, parent,
                false)) : new ImageViewHolder(inflater.inflate(LayoutIds.listitem_publishtalk_image_network, parent,
                false));
    }

    public void setOnClickListener(View.OnClickListener v) {
        clickListener = v;
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView addView;

        public AddViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(ViewIds.addIv);
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView picView, deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(ViewIds.picIv);
            deleteView = itemView.findViewById(ViewIds.deleteIv);
        }
    }
}
