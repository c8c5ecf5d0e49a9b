/*
 * Screen measurements and status-bar insets. The size getters return 0 when no WindowManager is
 * available, and the status bar height falls back to 25 dp when the system dimension is missing.
 * applyStatusBarMargin and applyStatusBarPadding defer their change to the view's next global
 * layout and then unregister, so each call applies once.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Screen compatibility scheme
 *
 */
public final class ScreenUtils {

    /**
     * Real screen height, including the virtual navigation keys
     */
    public static int getRealScreenHeight(final Context activity) {
        int screenHeight = 0;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics reports the full display including system decoration such as a
            // navigation bar, while getMetrics in the methods below reports the area available to
            // the app, which can be smaller.
            wm.getDefaultDisplay().getRealMetrics(dm);
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenHeight(final Context activity) {
        int screenHeight = 0;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context activity) {
        int screenWidth = 0;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }


    public static int getStatusBarHeight(final Context context) {
        int result = ScreenUtils3.dp2px(context, 25);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so only a positive id replaces
        // the fallback.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void applyStatusBarMargin(final Context context, final View view) {
        final int statusBarHeight = getStatusBarHeight(context);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps later layouts from applying the change again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams p = view.getLayoutParams();
                if (p instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginP = (ViewGroup.MarginLayoutParams) p;
                    // The margin is replaced, not added to, and a view whose parent uses plain
                    // LayoutParams is left unchanged.
                    marginP.topMargin = statusBarHeight;
                    view.requestLayout();
                }
            }
        });
    }

    public static void applyStatusBarPadding(final Context context, final View view) {
        final int statusBarHeight = getStatusBarHeight(context);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Padding is added to the current value, so a second call adds the bar again: top
                // padding 10 with a 63 px bar becomes 73, then 136.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
                ViewGroup.LayoutParams p = view.getLayoutParams();
                if (p instanceof ViewGroup.MarginLayoutParams && p.height > 0) {
                    ViewGroup.MarginLayoutParams marginP = (ViewGroup.MarginLayoutParams) p;
                    // The height grows by the same amount, so the content area keeps its size.
                    // Only a fixed pixel height is grown, because MATCH_PARENT and WRAP_CONTENT are
                    // negative constants.
                    marginP.height += statusBarHeight;
                }
                // Requested even when only the padding changed, so the new padding and height are
                // laid out together.
                view.requestLayout();
            }
        });
    }
}
