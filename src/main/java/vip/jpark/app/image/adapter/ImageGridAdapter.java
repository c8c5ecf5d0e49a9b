/*
 * Drives a grid of image thumbnails backed by a list of path strings, with an optional trailing
 * "add" cell. getItemCount and getItemViewType decide, from the path count, maxCount and
 * showDelete, which positions are images and whether the add cell appears. onBindViewHolder loads
 * each image and tags each image cell and its delete icon with its position. One listener set from
 * outside handles both add and delete clicks, and tapping an image opens the preview with the full
 * list. The data methods do not notify the RecyclerView, so callers must refresh the adapter
 * themselves after changing the list.
 */
package vip.jpark.app.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.uitls.ImageLoadUtil;

public final class ImageGridAdapter extends RecyclerView.Adapter {
    /**
     * The only data source; the item count and view types are both derived from its size.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Shared by the add cell and by every delete icon; the listener must tell them apart by the
     * clicked view, and for delete it reads the position from the view's tag.
     */
    private View.OnClickListener onItemClickListener;
    /**
     * Caps the number of grid cells. The value 5 also selects a separate add-cell layout in
     * onCreateViewHolder.
     */
    private int maxCount;
    /**
     * Controls both whether delete icons are shown and whether the add cell is appended while
     * below the cap.
     */
    private boolean showDelete;
    private boolean afterSale;

    /**
     * Leaves afterSale false, so this grid never uses the after-sale add layout.
     */
    public ImageGridAdapter(Context context, int maxCount, boolean isShowDelete) {
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.showDelete = isShowDelete;
    }

    public ImageGridAdapter(Context context, int maxCount, boolean isShowDelete, boolean afterSale) {
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.showDelete = isShowDelete;
        this.afterSale = afterSale;
    }

    /**
     * Appends without a size check or notify; paths beyond maxCount are kept but never shown as
     * cells.
     */
    public void addAll(List<String> paths) {
        this.paths.addAll(paths);
    }

    /**
     * Returns the live list, so changes a caller makes to it change what the adapter shows.
     */
    public List<String> getPaths() {
        return paths;
    }

    public void clearDataSource() {
        this.paths.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 为添加按钮，1 为图片
        if (viewType == 0) {
            // maxCount 5 is tested first, so an after-sale grid with a cap of 5 still gets the
            // maxsize layout.
            if (maxCount == 5) {
                return new AddViewHolder(inflater.inflate(LayoutRes.listitem_media_maxsize, parent, false));
            } else if (afterSale) {
                return new AddViewHolder(inflater.inflate(LayoutRes.listitem_media_add_in_aftersale, parent, false));
            } else {
                return new AddViewHolder(inflater.inflate(LayoutRes.listitem_media_add, parent, false));
            }
        } else {
            return new ImageViewHolder(inflater.inflate(LayoutRes.listitem_image_network, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // Example: maxCount 3 with showDelete true gives 3 cells for 2 paths (2 images + add) and
        // 3 cells for 3 paths (no add). With showDelete false there is never an add cell, only
        // min(count, maxCount) images.
        int count = paths.size();
        if (count >= maxCount) {
            return maxCount;
        } else {
            return showDelete ? count + 1 : count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last path is the add cell; the item count allows at most one such
        // position.
        return position >= paths.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            AddViewHolder addHolder = (AddViewHolder) holder;
            addHolder.addView.setOnClickListener(onItemClickListener);
        } else if (type == 1) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            ImageLoadUtil.loadRoundedImage(imageHolder.picView, paths.get(position), 8);
            // The tag is reset on every bind because holders are recycled and would otherwise
            // carry a stale position.
            imageHolder.deleteView.setTag(position);
            imageHolder.deleteView.setOnClickListener(onItemClickListener);
            if (showDelete) {
                imageHolder.deleteView.setVisibility(View.VISIBLE);
            } else {
                imageHolder.deleteView.setVisibility(View.GONE);
            }
            imageHolder.itemView.setTag(position);
            // A fresh listener is made per bind. It reads the position from the tag and passes the
            // whole paths list, so the preview can page through entries beyond maxCount.
            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    ImagePreviewActivity.start(v.getContext(), paths, position);
                }
            });
        }
    }

    /**
     * Must be set before cells are bound; cells bound earlier keep the old (possibly null)
     * listener until they are bound again.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView addView;

        public AddViewHolder(View itemView) {
            super(itemView);
            addView = (ImageView) itemView.findViewById(ViewIds.addIv);
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(ViewIds.picIv);
            deleteView = (ImageView) itemView.findViewById(ViewIds.deleteIv);
        }
    }


}
