/*
 * Stacks three children in a FrameLayout: the cropped picture, then a centred spinner and a
 * centred retry icon drawn over it in that order. setCurrentState shows at most one of the two
 * overlays, loadImage starts the rounded image load and then sets the state, and getErrorImg hands
 * out the retry icon so callers can attach their own click handling.
 */
package vip.jpark.app.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import vip.jpark.app.common.uitls.ImageLoadUtil;

/**
 * A rounded picture with an upload state over it: 0 uploading (a spinner), 1 failed (a retry
 * icon, getErrorImg), 2 done (the picture alone).
 */
public class MultiStateRoundImageView extends FrameLayout {

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final ImageView errorImg;

    public MultiStateRoundImageView(Context context) {
        this(context, null);
    }

    public MultiStateRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorImg = new ImageView(context);
        errorImg.setImageResource(android.R.drawable.ic_menu_rotate);
        addView(errorImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the done state, with both overlays hidden.
        setCurrentState(2);
    }

    public void loadImage(Context context, int state, String url) {
        // The picture goes through the shared image helper with a corner value of 4, and the given
        // state is applied right after the call.
        ImageLoadUtil.loadRoundedImage(imageView, url, 4);
        setCurrentState(state);
    }

    public void setCurrentState(int state) {
        // Any state other than 0 or 1, such as 2, hides both overlays.
        progressBar.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        errorImg.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    public View getErrorImg() {
        return errorImg;
    }
}
