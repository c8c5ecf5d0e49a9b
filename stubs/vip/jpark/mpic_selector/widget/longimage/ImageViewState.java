// Stand-in for the app maker's picture selector module (vip.jpark.mpic_selector, no public library):
// ImageViewState, the scale, centre point and orientation a SubsamplingScaleImageView starts at; the stand-in view
// always starts at its width from the top, so none is kept.
package vip.jpark.mpic_selector.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    public ImageViewState(float scale, PointF center, int orientation) {
    }
}
