package vip.jpark.app.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Base classes of the app's own dialogs. A subclass supplies its content view through
 * createContentView, createView or onCreateView (whichever it overrides); the view is made when
 * the dialog is first shown and keeps its own layout params (margins, height). BaseDialog sits in
 * the centre, BaseDialog2 at the bottom, each as wide as its width scale of the screen.
 */
public final class CommonDialog {

    private CommonDialog() {
    }

    @SuppressWarnings("unchecked")
    public static class BaseDialog<T extends BaseDialog<T>> extends Dialog {
        protected Context context;
        protected Context mContext;
        private float widthScale;
        private float dimAmount = 0.5f;
        private final int gravity;

        public BaseDialog(Context context) {
            this(context, 0.8f, Gravity.CENTER);
        }

        BaseDialog(Context context, float widthScale, int gravity) {
            super(context);
            this.context = context;
            this.mContext = context;
            this.widthScale = widthScale;
            this.gravity = gravity;
        }

        /**
         * Runs first when the dialog is created, before the content view is made.
         */
        public void initDialog() {
        }

        public View createContentView() {
            return createView();
        }

        public View createView() {
            return onCreateView();
        }

        public View onCreateView() {
            return null;
        }

        /**
         * Run after the content is set.
         */
        public void initData() {
        }

        public void onCreated() {
        }

        /**
         * Run on every show, before the window size is applied.
         */
        public void beforeShow() {
        }

        public void setUiBeforeShow() {
        }

        /**
         * Run after every dismissal (also by back or an outside touch).
         */
        public void onDismiss() {
        }

        public void onDismissed() {
        }

        /**
         * Run when the dialog's window goes away.
         */
        public void onDetach() {
        }

        /**
         * Width as a share of the screen width, e.g. 0.75f.
         */
        public T setWidthScale(float widthScale) {
            this.widthScale = widthScale;
            applyWindow();
            return (T) this;
        }

        public T setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            applyWindow();
            return (T) this;
        }

        /**
         * Whether back may close the dialog.
         */
        public T setDismissible(boolean dismissible) {
            setCancelable(dismissible);
            return (T) this;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            initDialog();
            View content = createContentView();
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            if (content != null) {
                root.addView(content);
            }
            setContentView(root);
            initData();
            onCreated();
        }

        @Override
        public void show() {
            super.show();
            beforeShow();
            setUiBeforeShow();
            applyWindow();
        }

        private void applyWindow() {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = dimAmount;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            onDismiss();
            onDismissed();
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            onDetach();
        }
    }

    /**
     * A sheet along the bottom edge, as wide as the screen unless a width scale is set.
     */
    public static class BaseDialog2<T extends BaseDialog2<T>> extends BaseDialog<T> {

        public BaseDialog2(Context context) {
            super(context, 1f, Gravity.BOTTOM);
        }
    }
}
