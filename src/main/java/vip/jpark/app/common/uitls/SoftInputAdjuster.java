/*
 * Shrinks an activity's content view to the visible window area while the soft keyboard covers
 * part of it, and restores its first measured height when the keyboard goes. assistActivity builds
 * an instance whose global layout listener keeps it alive and calls adjustContentHeight on each
 * layout pass. Call it after setContentView, since the constructor needs content's first child and
 * that child's FrameLayout params.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {

    /**
     * Starts at 0, so the first layout pass normally runs an adjustment.
     */
    private int previousVisibleHeight;
    // layout params of frame layout which hosts actual content view of activity
    private FrameLayout.LayoutParams contentLayoutParams;

    // actual content view from android.R.id.contents
    private View actualContentView;

    /**
     * Guards the one-time capture of actualContentHeight on the first layout pass, before any
     * keyboard resizing.
     */
    private boolean firstLayout = true;

    private int actualContentHeight;
    private int translucentOffset;

    private SoftInputAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        actualContentView = content.getChildAt(0);
        actualContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout){
                    actualContentHeight = actualContentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) actualContentView.getLayoutParams();
    }



    private void adjustContentHeight(){
        int newVisibleHeight = computeVisibleHeight();
        if (newVisibleHeight != previousVisibleHeight){
            View rootView = actualContentView.getRootView();
            int rootViewHeight = rootView.getHeight();
            int heightDiff = rootViewHeight - newVisibleHeight;
            // A gap of more than a quarter of the root height counts as the keyboard. With root
            // 1920 and visible 1000, the gap is 920 > 480, so the height becomes 1000; with
            // visible 1850, the gap is 70 and the saved height is restored.
            if (heightDiff > rootViewHeight/4){//键盘弹出
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    contentLayoutParams.height = rootViewHeight - heightDiff + translucentOffset;

                }else {
                    contentLayoutParams.height = rootViewHeight - heightDiff;

                }

            }else {
                contentLayoutParams.height = actualContentHeight;

            }
            actualContentView.requestLayout();
            previousVisibleHeight = newVisibleHeight;

        }
    }



    public static void assistActivity (Activity activity) {
        new SoftInputAdjuster(activity);
    }


    private int computeVisibleHeight(){
        Rect r = new Rect();
        actualContentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }


}
