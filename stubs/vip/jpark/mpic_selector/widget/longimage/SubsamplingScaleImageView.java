// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// SubsamplingScaleImageView, the viewer for long pictures. This stand-in shows the picture at the view's width,
// from its top; it does no tiled decoding or gesture zoom, so the zoom settings and start state go unused.
package vip.jpark.mpic_selector.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_START);
    }

    public void setImage(ImageSource source, ImageViewState state) {
        setImageBitmap(source.getBitmap());
    }

    public void setQuickScaleEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setDoubleTapZoomDuration(int durationMillis) {
    }

    public void setMinimumScaleType(int scaleType) {
    }

    public void setDoubleTapZoomDpi(int dpi) {
    }
}
