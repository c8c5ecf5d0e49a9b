/*
 * Builds a PopupWindow through the nested builder and dims the host activity's window while it
 * shows. The builder collects the content, size, animation, focus, outside-touch and alpha
 * settings. create() applies them to a new popup and copies the alpha into it. Showing through
 * showAtLocation, show or showAt sets the window alpha, and dismiss sets it back to 1. The dimming
 * acts only when the context is an Activity; with any other context the popup still shows but
 * nothing behind it changes.
 */
package vip.jpark.app.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup shown at the bottom of the window (the order cancel-reason sheet). While it shows, the
 * host activity's window is dimmed to the builder's alpha; dismissing restores it.
 */
public class BottomDialog extends PopupWindow {

    private final Context context;
    /**
     * Starts at 1, which means no dimming, until create() copies the builder's value in.
     */
    private float backgroundAlpha = 1f;

    private BottomDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The popup is shown first and the alpha is set after it. With a builder alpha of 0.5, the
        // activity behind stays at half opacity until dismiss.
        setWindowAlpha(backgroundAlpha);
    }

    /**
     * Same as showAtLocation, so it dims in the same way.
     */
    public void show(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    /**
     * Another name for showAtLocation, with the same dimming.
     */
    public void showAt(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Goes back to 1 whatever alpha was used when showing. For example, 0.5 at show time
        // returns to 1 here.
        setWindowAlpha(1f);
    }

    /**
     * Changes the attributes of the host activity's window, not the popup's own. A context that is
     * not an Activity makes this a no-op.
     */
    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    public static class BottomDialogBuilder {
        private final Context context;
        private View contentView;
        /**
         * By default the sheet is as wide as the window and as tall as its content.
         */
        private int width = WindowManager.LayoutParams.MATCH_PARENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * -1 marks that no style was chosen. create() then leaves the popup's own animation
         * untouched.
         */
        private int animationStyle = -1;
        /**
         * Both flags default to false unless a setter is called.
         */
        private boolean focusable;
        private boolean outsideTouchable;
        /**
         * Values below 1 dim the activity while the popup shows; 1 leaves it as it is.
         */
        private float backgroundAlpha = 1f;

        public BottomDialogBuilder(Context context) {
            this.context = context;
        }

        public BottomDialogBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public BottomDialogBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Another name for setSize, with width first and then height.
         */
        public BottomDialogBuilder setLayout(int width, int height) {
            return setSize(width, height);
        }

        /**
         * true: the sheet spans the window's full width.
         */
        public BottomDialogBuilder setGravity(boolean fullWidth) {
            // false leaves the current width, whether the default or one from setSize, as it is.
            if (fullWidth) {
                this.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            return this;
        }

        public BottomDialogBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public BottomDialogBuilder setAnimation(int animationStyle) {
            return setAnimationStyle(animationStyle);
        }

        public BottomDialogBuilder setStyle(int animationStyle) {
            return setAnimationStyle(animationStyle);
        }

        public BottomDialogBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Sets only the focusable flag; nothing else is tied to cancelable.
         */
        public BottomDialogBuilder setCancelable(boolean cancelable) {
            return setFocusable(cancelable);
        }

        public BottomDialogBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * Another name for setOutsideTouchable.
         */
        public BottomDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            return setOutsideTouchable(cancel);
        }

        public BottomDialogBuilder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        /**
         * The amount is stored unchanged as the window alpha, so 0.3 here gives the window an
         * alpha of 0.3, not 0.7.
         */
        public BottomDialogBuilder setDimAmount(float amount) {
            return setBackgroundAlpha(amount);
        }

        /**
         * Each call builds a new popup from the builder's current values, so one builder can
         * produce several popups.
         */
        public BottomDialog create() {
            BottomDialog dialog = new BottomDialog(context);
            dialog.setContentView(contentView);
            dialog.setWidth(width);
            dialog.setHeight(height);
            if (animationStyle != -1) {
                dialog.setAnimationStyle(animationStyle);
            }
            dialog.setFocusable(focusable);
            dialog.setOutsideTouchable(outsideTouchable);
            // A background is needed for outside touches to dismiss the popup.
            dialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The builder can assign this private field because it is nested inside BottomDialog.
            dialog.backgroundAlpha = backgroundAlpha;
            return dialog;
        }

        /**
         * Another name for create().
         */
        public BottomDialog build() {
            return create();
        }
    }
}
