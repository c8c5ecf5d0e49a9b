/*
 * Tracks the window's visible height and sets the content root's layout height to it while a
 * keyboard covers part of the screen. attach stores a new helper in a static field; bind must then
 * run after the content view is set, since it reads the first child of android.R.id.content and
 * registers the layout listener on it.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Fix the problem that the layout of the full screen Activity is pushed by the keyboard:
 * on every global layout the content view is resized to the visible area while the keyboard is shown.
 */
public class KeyboardResizeHelper {
    private static KeyboardResizeHelper instance;

    private WeakReference<Activity> activityRef;
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;


    private KeyboardResizeHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static void release() {
        instance = null;
    }

    private void resizeContent() {
        int displayHeight = getVisibleHeight();
        if (displayHeight != lastVisibleHeight) {
            //根布局的高度
            int rootViewHeight = contentView.getRootView().getHeight();
            //content的高度变化 =  显示键盘的高度，键盘上下有边距
            if (rootViewHeight - displayHeight > rootViewHeight / 4) {
                // A hidden part over a quarter of the root height counts as a keyboard, and the
                // height becomes the visible height: root 2000 with visible 1200 hides 800, above
                // 500, so 1200; visible 1900 hides only 100 and restores 2000.
                contentLayoutParams.height = rootViewHeight - (rootViewHeight - displayHeight);
            } else {
                contentLayoutParams.height = rootViewHeight;
            }
            // The relayout requested here fires another global layout, which finds the stored
            // visible height unchanged and does nothing, ending the cycle.
            contentView.requestLayout();
            lastVisibleHeight = displayHeight;
        }
    }

    public static KeyboardResizeHelper attach(Activity activity) {
        instance = new KeyboardResizeHelper(activity);
        return instance;
    }

    /**
     * 计算可见区域高度
     */
    private int getVisibleHeight() {
        Rect displayFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(displayFrame);
        return displayFrame.bottom - displayFrame.top;
    }

    public void bind() {
        if (activityRef.get() != null) {
            contentView = ((FrameLayout) activityRef.get().findViewById(android.R.id.content)).getChildAt(0);
            ViewTreeObserver treeObserver = contentView.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ScreenUtils3.setFullScreen(activityRef.get());
                    resizeContent();
                }
            });
            //设置contentView高度，为可见区域到最外面的距离，遮挡效果
            contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }
    }


}
