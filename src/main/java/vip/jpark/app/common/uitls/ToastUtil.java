/*
 * Shows short, centred toasts with custom layouts through the application context from
 * AppUtils.getContext(). showReplacingText and showImageToast keep their last toast in a static
 * field and cancel it before showing a new one, so quick calls replace each other instead of
 * stacking. showText and showShortText build a fresh toast every time. showDownloadSuccessToast
 * hands its toast back to the caller.
 */
package vip.jpark.app.common.uitls;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import vip.jpark.app.R;

public class ToastUtil {
    /**
     * 自定义 Text Toast 布局
     */
    private static Toast textToast;
    /**
     * 自定义 Image Toast 布局
     */
    private static Toast imageToast;

    /**
     * 显示 Toast 提示
     *
     * @param text 显示文本
     */
    public static void show(String text) {
        // Behaves exactly like showText.
        showText(text);
    }

    /**
     * 显示 Text Toast 提示
     *
     * @param text 显示文本
     */
    public static void showText(String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text))
            return;
        // This is a local toast, not the field, so showReplacingText never cancels it.
        Toast textToast = new Toast(AppUtils.getContext());
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.common_toast_layout, null);
        textToast.setView(view);
        TextView textView = view.findViewById(R.id.toast_content_text);
        textView.setText(text);
        textToast.setGravity(Gravity.CENTER, 0, 0);
        textToast.setDuration(Toast.LENGTH_SHORT);
        textToast.show();
    }

    /**
     * 显示短 Toast 提示
     *
     * @param text 显示文本
     */
    public static void showShortText(String text) {
        if (TextUtils.isEmpty(text))
            return;
        Toast textToast = new Toast(AppUtils.getContext());
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.common_toast_layout, null);
        textToast.setView(view);
        TextView textView = view.findViewById(R.id.toast_content_text);
        textView.setText(text);
        textToast.setGravity(Gravity.CENTER, 0, 0);
        textToast.setDuration(Toast.LENGTH_SHORT);
        textToast.show();
    }

    /**
     * 显示并替换 Text Toast 提示
     *
     * @param text 显示文本
     */
    public static void showReplacingText(String text) {
        if (TextUtils.isEmpty(text))
            return;
        // Cancels the previous replacing toast so only the newest message is visible.
        if (textToast != null)
            textToast.cancel();
        textToast = new Toast(AppUtils.getContext());
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.common_toast_layout, null);
        textToast.setView(view);
        TextView textView = view.findViewById(R.id.toast_content_text);
        textView.setText(text);
        textToast.setGravity(Gravity.CENTER, 0, 0);
        textToast.setDuration(Toast.LENGTH_SHORT);
        textToast.show();
    }

    /**
     * 显示 Image Toast 提示
     *
     * @param iconId    提示图标
     */
    public static void showImageToast(int iconId) {
        if (imageToast != null)
            imageToast.cancel();
        imageToast = new Toast(AppUtils.getContext());
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.img_toast_layout, null);
        // An icon ID of 0 keeps the layout's own background on the lly container.
        if (iconId != 0) {
            LinearLayout lly = view.findViewById(R.id.lly);
            lly.setBackgroundResource(iconId);
        }
        imageToast.setView(view);
        imageToast.setGravity(Gravity.CENTER, 0, 0);
        imageToast.setDuration(Toast.LENGTH_SHORT);
        imageToast.show();
    }

    /**
     * 显示下载成功 Toast 提示
     */
    public static Toast showDownloadSuccessToast() {
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.layout_download_success, null);
        Toast toast = new Toast(AppUtils.getContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        // Returned so the caller can cancel it early.
        return toast;
    }
}
