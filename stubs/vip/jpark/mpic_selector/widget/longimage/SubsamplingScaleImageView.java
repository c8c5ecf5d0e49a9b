// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// SubsamplingScaleImageView, the viewer for long pictures. This stand-in shows the picture at the view's width,
// from its top, and keeps the zoom settings it is given; it does no tiled decoding or gesture zoom.
package vip.jpark.mpic_selector.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    private boolean quickScaleEnabled;
    private boolean zoomEnabled;
    private int doubleTapZoomDuration;
    private int minimumScaleType;
    private int doubleTapZoomDpi;
    private ImageViewState state;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_START);
    }

    public void setImage(ImageSource source, ImageViewState state) {
        this.state = state;
        setImageBitmap(source.getBitmap());
    }

    public void setQuickScaleEnabled(boolean enabled) {
        quickScaleEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setDoubleTapZoomDuration(int durationMillis) {
        doubleTapZoomDuration = durationMillis;
    }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        doubleTapZoomDpi = dpi;
    }
}
