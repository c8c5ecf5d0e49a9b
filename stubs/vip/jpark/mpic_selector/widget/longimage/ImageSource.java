// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library): ImageSource,
// the picture a SubsamplingScaleImageView shows.
package vip.jpark.mpic_selector.widget.longimage;

import android.graphics.Bitmap;

public final class ImageSource {
    private final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
