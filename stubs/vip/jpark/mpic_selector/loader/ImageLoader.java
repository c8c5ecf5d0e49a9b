// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library): ImageLoader,
// the image engine the selector draws its grid and previews with (the app gives its Glide one).
package vip.jpark.mpic_selector.loader;

import android.content.Context;
import android.widget.ImageView;

import vip.jpark.mpic_selector.listener.ImageLoadCallback;
import vip.jpark.mpic_selector.widget.longimage.SubsamplingScaleImageView;

public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView);

    void loadLongImage(Context context, String url, ImageView imageView,
                       SubsamplingScaleImageView longImageView, ImageLoadCallback callback);

    void loadRoundedCorners(Context context, String url, ImageView imageView);

    void loadThumbnail(Context context, String url, ImageView imageView);

    void loadGif(Context context, String url, ImageView imageView);
}
