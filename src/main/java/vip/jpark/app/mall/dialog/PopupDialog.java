/*
 * The setters only store values, and show() applies them after super.show() has created the
 * window, so a change takes effect at the next show. Only a View passed to setContentView is
 * recorded; the height measuring and both slide animations need it. The exiting flag ties
 * dismiss() calls together so that one slide-out runs at a time.
 */
package vip.jpark.app.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog whose window size, side margins and slide durations are set before show(). With no width
 * set the window spans the screen minus the left and right margins. A positive maxHeight caps the
 * height. The content slides up over enterDuration when shown and down over exitDuration before
 * the dialog is dismissed; a duration of 0 shows or dismisses at once.
 */
public class PopupDialog extends Dialog {
    private int leftMargin;
    private int rightMargin;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private long enterDuration;
    private long exitDuration;
    private View contentView;
    /**
     * True from the start of a slide-out until its end action dismisses the dialog; show() clears
     * it.
     */
    private boolean exiting;

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDialogHeight(int height) {
        setHeight(height);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setEnterDuration(long enterDuration) {
        this.enterDuration = enterDuration;
    }

    public void setExitDuration(long exitDuration) {
        this.exitDuration = exitDuration;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentView = view;
    }

    @Override
    public void show() {
        super.show();
        exiting = false;
        Window window = getWindow();
        if (window != null) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // With margins of 40 and 40 on a screen 1080 wide, MATCH_PARENT gives a window 1000
            // wide. Any other width, WRAP_CONTENT included, is used as given.
            int w = width == ViewGroup.LayoutParams.MATCH_PARENT ? screenWidth - leftMargin - rightMargin : width;
            int h = height;
            // Caps only when maxHeight is positive and the height is either a layout constant or
            // above the cap. A height of 900 with a cap of 800 becomes 800, and MATCH_PARENT also
            // becomes 800.
            if (maxHeight > 0 && (h < 0 || h > maxHeight)) {
                // WRAP_CONTENT is measured first, at most the window width. Content 950 tall under
                // a cap of 800 gets 800, while content 600 tall keeps WRAP_CONTENT. With no
                // recorded content the else branch applies and the height takes the cap.
                if (h == ViewGroup.LayoutParams.WRAP_CONTENT && contentView != null) {
                    int widthSpec = w > 0 ? View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    if (contentView.getMeasuredHeight() > maxHeight) {
                        h = maxHeight;
                    }
                } else {
                    h = maxHeight;
                }
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = w;
            lp.height = h;
            window.setAttributes(lp);
        }
        if (contentView != null && enterDuration > 0) {
            // Starting one screen height below its place puts the content off screen before it
            // slides up.
            contentView.setTranslationY(getContext().getResources().getDisplayMetrics().heightPixels);
            contentView.animate().translationY(0).setDuration(enterDuration).start();
        }
    }

    @Override
    public void dismiss() {
        // With no recorded content, no exit duration or no window showing, the dialog closes at
        // once.
        if (contentView == null || exitDuration <= 0 || !isShowing()) {
            super.dismiss();
            return;
        }
        // A second dismiss during the slide-out is dropped, so super.dismiss runs only once.
        if (exiting) {
            return;
        }
        exiting = true;
        // Slides by the content's own height, or by the screen height if the content has not been
        // laid out.
        int distance = contentView.getHeight() > 0 ? contentView.getHeight() : getContext().getResources().getDisplayMetrics().heightPixels;
        contentView.animate().translationY(distance).setDuration(exitDuration).withEndAction(() -> {
            exiting = false;
            PopupDialog.super.dismiss();
        }).start();
    }
}
