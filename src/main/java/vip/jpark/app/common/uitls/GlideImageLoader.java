/*
 * Adapts Glide to the picture selector's ImageLoader interface, as one lazily created shared
 * instance reached through getInstance behind a private constructor. Each method starts its own
 * Glide request bound to the given context. loadLongImage also decides, after decoding, whether
 * the bitmap goes into the plain ImageView or the subsampling long-image view, and reports start
 * and finish through the optional callback. The other loaders differ only in sizing, cropping,
 * placeholder and corner rounding.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

import vip.jpark.app.R;
import vip.jpark.mpic_selector.listener.ImageLoadCallback;
import vip.jpark.mpic_selector.loader.ImageLoader;
import vip.jpark.mpic_selector.util.LongImageChecker;
import vip.jpark.mpic_selector.widget.longimage.ImageSource;
import vip.jpark.mpic_selector.widget.longimage.ImageViewState;
import vip.jpark.mpic_selector.widget.longimage.SubsamplingScaleImageView;

public class GlideImageLoader implements ImageLoader {

    /**
     * Holds the single instance; it is written only inside getInstance.
     */
    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    @Override
    public void loadLongImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, ImageLoadCallback callback) {
        // Loads as a bitmap so the pixel width and height are known before choosing which view
        // shows it.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failure ends the load the same way a success does, so callers get
                        // onLoadFinished whether or not a bitmap arrived; a null callback is
                        // allowed.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onLoadFinished();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onLoadStarted();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // The callback fires before the null check, so a null resource still
                        // reports finished but leaves both views untouched.
                        if (callback != null) {
                            callback.onLoadFinished();
                        }

                        if (resource != null) {
                            boolean isLongImage = LongImageChecker.isLongImage(
                                    resource.getWidth(), resource.getHeight());
                            // Exactly one of the two views is shown: a long image goes to the
                            // subsampling view and hides the ImageView, and any other image does
                            // the reverse.
                            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);

                            if (isLongImage) {
                                // 配置长图查看器
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // Passes an explicit starting view state (scale 0, centre at the
                                // origin, orientation 0) rather than letting the view pick one.
                                longImageView.setImage(
                                        ImageSource.bitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0)
                                );
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadRoundedCorners(Context context, String url, ImageView imageView) {
        // Requests a 180x180 centre-cropped bitmap, and sizeMultiplier 0.5 halves that to about
        // 90x90 before decoding, which keeps the rounded thumbnail small.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the default bitmap assignment, so the decoded bitmap is wrapped
                        // in a drawable with 8-pixel rounded corners.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, String url, ImageView imageView) {
        // Decodes at 200x200 with centre crop whatever the view's size, and shows the placeholder
        // until the load is done.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    public static GlideImageLoader getInstance() {
        // The outer check skips the lock once the instance exists; the inner check, under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }
}
