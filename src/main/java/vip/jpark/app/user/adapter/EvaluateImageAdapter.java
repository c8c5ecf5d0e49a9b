/*
 * Shows review images with a trailing add cell while fewer than maxCount images exist.
 * getItemCount decides whether that extra cell is present, and getItemViewType marks the cell at
 * index images.size() as type 1 (add). onBindViewHolder either wires the add cell to
 * OnAddClickListener or loads an image into the multi-state view from its state and URL. The
 * images list belongs to the caller and is changed in place by delete and retry clicks.
 */
package vip.jpark.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.baseui.widget.MultiStateRoundImageView;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.bean.EvaluateImgInfo;

public class EvaluateImageAdapter extends RecyclerView.Adapter<EvaluateImageAdapter.PictureViewHolder> {

    private LayoutInflater inflater;
    private List<EvaluateImgInfo> images;
    /**
     * The default of 6 is always replaced by the constructor argument.
     */
    private int maxCount = 6;
    private OnAddClickListener addClickListener;
    private OnRetryListener retryListener;

    public EvaluateImageAdapter(Context context, List<EvaluateImgInfo> images, int maxCount) {
        this.images = images;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows only the add cell.
        if (images == null) {
            return 1;
        }

        // Example: with maxCount 6, four images give 5 cells, the last being the add cell; six
        // images give 6 cells and no add cell.
        if (images.size() < maxCount) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        }
        return 2;
    }

    /**
     * The add slot is the index just past the last image. When the list is full, that index equals
     * getItemCount and is never bound.
     */
    private boolean isAddPosition(int position) {
        return position == (images == null ? 0 : images.size());
    }

    @Override
    public void onBindViewHolder(PictureViewHolder pictureViewHolder, final int position) {
        if (getItemViewType(position) == 1) {
            // The add cell uses the plain imageView for the add icon and hides the delete and
            // state views; image cells do the opposite.
            pictureViewHolder.imageView.setVisibility(View.VISIBLE);
            pictureViewHolder.imageView.setImageResource(ResourceIds.add_photo);
            pictureViewHolder.deleteView.setVisibility(View.GONE);
            pictureViewHolder.stateView.setVisibility(View.GONE);
            pictureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onAdd();
                    }
                }
            });
        } else {
            pictureViewHolder.imageView.setVisibility(View.GONE);
            pictureViewHolder.deleteView.setVisibility(View.VISIBLE);
            pictureViewHolder.stateView.setVisibility(View.VISIBLE);
            // A null entry leaves the visibilities set but loads nothing, and returns before the
            // retry and delete listeners below are attached.
            if (images.get(position) == null) return;
            pictureViewHolder.stateView.loadImage(pictureViewHolder.imageView.getContext(),
                    images.get(position).getState(),
                    images.get(position).getUrl());
        }

        // A retry tap first sets both the stored state and the shown state to 0, then calls the
        // listener. Nothing changes unless a retry listener is set.
        pictureViewHolder.stateView.getErrorImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) {
                    images.get(position).setState(0);
                    pictureViewHolder.stateView.setCurrentState(0);
                    retryListener.onRetry(position);
                }
            }
        });

        pictureViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is removed from the shared list, and every cell is rebound so the
                // positions captured by these listeners are refreshed.
                images.remove(position);
                notifyDataSetChanged();
            }});
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(LayoutIds.item_pic_rv, viewGroup, false);
        return new PictureViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView deleteView;
        private MultiStateRoundImageView stateView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.item_imageview);
            deleteView = itemView.findViewById(ViewIds.item_delete);
            stateView = itemView.findViewById(ViewIds.multi_image_view);
        }

    }

    /**
     * Called when the add cell is tapped; the adapter adds nothing itself, so the caller must
     * update the list and notify.
     */
    public interface OnAddClickListener {
        void onAdd();
    }

    public void setAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    /**
     * Receives the adapter position after that item's state has been reset to 0.
     */
    public interface OnRetryListener {
        void onRetry(int position);
    }

    public void setRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }
}
