/*
 * Shows one loading dialog at a time through a static instance. Each static show call dismisses
 * the current dialog and creates a new one. When the context is a LifecycleOwner, the new dialog
 * is tied to that lifecycle so it closes on ON_DESTROY. The content is a spinner layout with an
 * optional message, cannot be dismissed by touching outside, and can optionally swallow the back
 * key.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.common.widget.dialog.CommonDialog;

public class LoadDialog extends CommonDialog.BaseDialog implements LifecycleObserver {

    /**
     * Holds the dialog opened by the static methods. It is cleared by dismissCurrent when showing,
     * or by the owner's destroy.
     */
    private static LoadDialog instance;

    private TextView messageView;
    private boolean keyBackBlocked;
    private String message;

    public LoadDialog(Context context, boolean keyBackBlocked, String message) {
        super(context);
        this.keyBackBlocked = keyBackBlocked;
        this.message = message;
    }

    public LoadDialog(Context context) {
        this(context, false, null);
    }

    /**
     * Sets the message under the spinner, topDp dp below it; call after create(), or the text
     * alone is kept for the content view.
     */
    public void setMessage(Context context, String message, int topDp) {
        this.message = message;
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            // Converts dp to px with rounding. Example: 10 dp at density 3 gives 30.5, which
            // truncates to 30.
            messageView.setPadding(0, (int) (topDp * context.getResources().getDisplayMetrics().density + 0.5f), 0, 0);
        }
    }

    private static void showInternal(Context context, String message, boolean keyBackBlocked) {
        // Closes any dialog currently showing before its reference is replaced by the new one.
        dismissCurrent();
        instance = new LoadDialog(context, keyBackBlocked, message);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(instance);
        }
        instance.show();
    }

    public static void show(Context context, String message) {
        // The static entry points always pass false, so dialogs opened this way never block the
        // back key.
        showInternal(context, message, false);
    }

    @Deprecated
    public static void dismiss(Context context) {
        dismissCurrent();
    }

    public static void showLoading(Context context) {
        showInternal(context, null, false);
    }

    public static void dismissCurrent() {
        // An instance that is no longer showing is kept, and the next show replaces it without
        // trouble.
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
            instance = null;
        }
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Clears the static instance, when it is this dialog, whether or not it is showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the dialog stays open. Otherwise default key
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyBackBlocked) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), LayoutRes.common_layout_dialog_loading, null);
        messageView = (TextView) contentView.findViewById(ResourceIds.show_message);
        // A null or empty message hides the text view entirely.
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // The dialog cannot be closed by outside touches. Only code or, when not blocked, the back
        // key ends it.
        setDismissible(false);
        setCanceledOnTouchOutside(false);

        return contentView;
    }

}
