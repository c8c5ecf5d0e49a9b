/*
 * Shows product detail images in a vertical list. Each image is stretched to the view's width and
 * given a height that keeps its proportions. setImageUrls supplies the URLs and redraws. Glide
 * loads each bitmap, and its ready-callback resizes the ImageView before the bitmap is drawn.
 * Tapping a row opens ImagePreviewActivity on the full URL list at that row's index.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class DetailImageAdapter extends RecyclerView.Adapter<DetailImageAdapter.DetailImageViewHolder> {
    ArrayList<String> imageUrls;

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list reference that was set, not a copy.
     */
    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @NonNull
    @Override
    public DetailImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(MallLayouts.item_full_detail, viewGroup, false);
        return new DetailImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailImageViewHolder holder, int i) {
        String url = imageUrls.get(i);

        Glide.with(holder.itemView.getContext()).asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The height is bitmapHeight × viewWidth / bitmapWidth. Example: an
                        // 800×1200 bitmap in a 400-wide view gives 800/400 = 2, then 1200/2 = 600
                        // pixels tall.
                        float intrinsicWidth = resource.getWidth();
                        int intrinsicHeight = resource.getHeight();
                        // scale the bitmap height to the image view's width
                        float aspectRatio = (float) intrinsicHeight / (float) (intrinsicWidth / holder.image.getWidth());

                        // The cast requires the image's parent in item_full_detail to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
                        layoutParams.height = (int) aspectRatio;
                        holder.image.setLayoutParams(layoutParams);
                        // Returning false lets Glide go on and put the bitmap into the target
                        // after the resize.
                        return false;
                    }
                })
                .error(MallDrawables.ic_app_placeholder)
                .placeholder(MallDrawables.ic_app_placeholder)
                .load(url).into(holder.image);

        // The tag is rewritten on every bind, so a recycled holder reports the position it was
        // bound to last.
        holder.itemView.setTag(i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) holder.itemView.getTag();
                ImagePreviewActivity.start(holder.itemView.getContext(), imageUrls, index);
            }
        });
    }

    class DetailImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public DetailImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(MallViewIds.image);
        }
    }
}
