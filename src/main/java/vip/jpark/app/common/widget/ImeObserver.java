/*
 * Wraps an activity's content in a frame layout that hides the soft keyboard when a touch starts
 * outside every EditText. install moves the decor view's first child into the wrapper and puts the
 * wrapper in its place. On attach the wrapper walks its subtree to record all EditTexts, and on
 * detach it drops that list. On each ACTION_DOWN it checks the touch point against the recorded
 * fields, then lets normal dispatch continue.
 */
package vip.jpark.app.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class ImeObserver {

    /**
     * A null activity is ignored, as is a decor view that is not a ViewGroup or has no children.
     * All children of the decor view are removed, but only the first is re-added inside the
     * wrapper. Calling install twice wraps the existing wrapper again.
     */
    public static void install(Activity activity) {
        if (activity == null) {
            return;
        }
        View rootView = activity.getWindow().getDecorView();
        if (rootView instanceof ViewGroup) {
            ViewGroup rootViewGroup = (ViewGroup) rootView;
            if (rootViewGroup.getChildCount() > 0) {
                View contentView = rootViewGroup.getChildAt(0);
                rootViewGroup.removeAllViews();
                // The layout params are read before re-parenting, so the content keeps its
                // original sizing inside the wrapper.
                ViewGroup.LayoutParams contentViewLayoutParams = contentView.getLayoutParams();
                ImeObserverLayout observerLayout = new ImeObserverLayout(activity.getApplicationContext());
                observerLayout.addView(contentView, contentViewLayoutParams);
                // The wrapper fills the decor view.
                rootViewGroup.addView(observerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private static class ImeObserverLayout extends FrameLayout {
        private List<EditText> editTexts;

        public ImeObserverLayout(Context context) {
            super(context);
        }

        public ImeObserverLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ImeObserverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }


        /**
         * Performs a depth-first walk in which ViewGroups are only descended into. The list is
         * created lazily, and duplicate entries are skipped. The list is filled only on attach, so
         * EditTexts added afterwards are not seen.
         */
        private void collectEditTexts(View view) {
            if (editTexts == null) {
                editTexts = new ArrayList<>();
            }
            if (view instanceof ViewGroup) {
                int childCount = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    collectEditTexts(((ViewGroup) view).getChildAt(i));
                }
            } else if (view instanceof EditText) {
                if (!editTexts.contains(view)) {
                    editTexts.add((EditText) view);
                }
            }
        }

        private void clearEditTexts() {
            if (editTexts != null) {
                editTexts.clear();
                editTexts = null;
            }
        }

        /**
         * 触摸点是否在所有输入框之外
         */
        private boolean isTouchOutsideEditTexts(MotionEvent event) {
            // With no EditTexts recorded, the touch counts as inside, so the keyboard is not
            // hidden.
            if (editTexts == null || editTexts.isEmpty()) {
                return false;
            }
            // Event coordinates are relative to this layout, while getGlobalVisibleRect reports
            // root-view coordinates. The two agree because install places the wrapper to fill the
            // decor view.
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect rect = new Rect();
            for (EditText editText : editTexts) {
                editText.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {
                    return false;
                }
            }
            return true;
        }

        private void hideKeyboard() {
            InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses this layout's window token, so it hides any soft keyboard open for that window.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            collectEditTexts(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            clearEditTexts();
            super.onDetachedFromWindow();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Only the first event of a gesture is checked. The result from super is returned
            // unchanged, so children still receive the touch as before.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (isTouchOutsideEditTexts(ev)) {
                    hideKeyboard();
                }
            }
            return super.onInterceptTouchEvent(ev);
        }
    }

}
