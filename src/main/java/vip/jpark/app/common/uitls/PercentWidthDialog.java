/*
 * Dialog in the app dialog style that shows the given view and sets its window width to 70 percent
 * of the screen width.
 */
package vip.jpark.app.common.uitls;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import vip.jpark.app.anim.AppStyles;

public class PercentWidthDialog extends Dialog {

    // 宽度为屏幕宽度的 70%
    public PercentWidthDialog(Context context, View view) {
        super(context, AppStyles.AppDialogStyle);
        initContentView(context, view);
    }

    private void initContentView(Context context, View view) {
        setContentView(view);
        Window window = getWindow(); // 获得窗口
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A 1080 px wide screen gives 756 px; any fraction is dropped by the int cast.
            attributes.width = (int) (ScreenUtils.getScreenWidth(context) * 0.70);
        }
    }
}
