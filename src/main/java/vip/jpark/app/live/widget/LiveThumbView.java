/*
 * Builds a fixed pool of thumbCount ImageViews at construction time, each showing a bitmap looked
 * up by name among the app's mipmap resources. The views are stored in a SparseArray keyed 0 to
 * thumbCount-1. getThumbView hands them out in round-robin order with bottom-center layout params,
 * and cancels the tracked animators each time the cycle returns to key 0.
 */
package vip.jpark.app.live.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class LiveThumbView extends FrameLayout {
    private int thumbCount = 10;
    private List<Animator> runningAnimators = new ArrayList<>();
    private SparseArray<ImageView> thumbViews = new SparseArray<>();
    int nextIndex = 0;


    public LiveThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadThumbs();
    }


    private void loadThumbs() {
        try {
            for (int i = 0; i < thumbCount; i++) {
                final ImageView imageView = new ImageView(getContext());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and keeps no alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getThumbResId(i), options);
                WeakReference<ImageView> imgView = new WeakReference<>(imageView);
                imageView.setImageBitmap(bitmap);
                thumbViews.put(i, imgView.get());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Random random = new Random();
        PointF point = new PointF();
    }

    private int getThumbResId(int k) {
        // For k = 0 this gives "live_ic_thumb_01". getIdentifier returns 0 when no mipmap has that
        // name.
        String thumbName = "live_ic_thumb_0" + (k + 1);
        return getResources().getIdentifier(thumbName, "mipmap", getContext().getPackageName());
    }

    private ImageView getThumbView() {
        // Post-increment cycles the key through 0 to 9. Example: the 11th call reads nextIndex 10
        // and gets key 0, which cancels running animations first.
        int key = nextIndex++ % thumbCount;
        if (key == 0) {
            cancelAnimations();
        }
        // Null when that key was never stored, for example after loadThumbs stopped early.
        ImageView imageView = thumbViews.get(key, null);
        if (imageView == null) {
            return null;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public void cancelAnimations() {
        for (Animator animator : runningAnimators) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        // Clears every entry, including animators that had already finished.
        runningAnimators.clear();
    }
}
