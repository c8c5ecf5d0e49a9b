// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// ImageViewState, the scale, centre point and orientation a SubsamplingScaleImageView starts at.
package vip.jpark.mpic_selector.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    private final float scale;
    private final PointF center;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return center;
    }

    public int getOrientation() {
        return orientation;
    }
}
