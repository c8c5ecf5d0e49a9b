// Stand-in for FlycoRoundView (H07000223) RoundViewDelegate: keeps a round view's background colour, stroke and corner
// radius and applies them as a GradientDrawable background. The stand-in declares no XML attributes, so it starts
// transparent with square corners and a 1dp stroke width (seen once a stroke colour is set), and leaves the view's own
// background alone until one of its setters is called.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

public class RoundViewDelegate {
    private final View mView;
    private int mBackgroundColor;
    private int mStrokeColor;
    private int mStrokeWidth;
    private int mCornerRadius;

    public RoundViewDelegate(View view) {
        mView = view;
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, view.getResources().getDisplayMetrics());
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        applyBackground();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        applyBackground();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mBackgroundColor);
        drawable.setCornerRadius(mCornerRadius);
        drawable.setStroke(mStrokeWidth, mStrokeColor);
        mView.setBackground(drawable);
    }
}
