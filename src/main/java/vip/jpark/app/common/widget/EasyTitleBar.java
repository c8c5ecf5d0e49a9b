/*
 * Builds a fixed title bar in code, with no layout file. It is a FrameLayout holding a left group
 * with the back arrow, a centred single-line title, and a right group with two image slots and a
 * text slot. The constructor creates every child once and keeps it in a final field; the public
 * setters only change text, images, listeners and visibility on those children. Right-hand
 * children start hidden, and each setter that gives one an image or a listener also makes it
 * visible; no setter hides a single child again. At inflation two XML attributes are read:
 * android:text for the title and etb_rightText for the right text.
 */
package vip.jpark.app.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.jpark.app.R;
import vip.jpark.app.common.uitls.ScreenUtils3;

/**
 * Title bar: a back button on the left (finishes the activity unless another listener is set), a
 * centred title (android:text in the layout, or setTitle) and up to two images and a text on the
 * right, each shown once given a listener or an image (the text's word is app:etb_rightText in the layout).
 */
public class EasyTitleBar extends FrameLayout {

    /**
     * The click target for back is this whole layout, not the arrow image, so the full 44dp square
     * reacts; setLeftLayoutClickListener replaces the default finish behaviour.
     */
    private final LinearLayout leftLayout;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final ImageView rightTwoImage;
    private final ImageView rightImage;
    private final TextView rightText;

    public EasyTitleBar(Context context) {
        this(context, null);
    }

    public EasyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The minimum height equals the icon size below, so every square icon fills the bar's
        // height.
        setMinimumHeight(ScreenUtils3.dp2px(44f));
        int iconSize = ScreenUtils3.dp2px(44f);
        // A 12dp padding on each side of a 44dp box leaves 44 - 24 = 20dp for the drawable itself.
        int iconPadding = ScreenUtils3.dp2px(12f);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.back);
        back.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        leftLayout.addView(back, new LinearLayout.LayoutParams(iconSize, iconSize));
        leftLayout.setOnClickListener(v -> {
            // Only a context that is itself an Activity is finished; if the bar was inflated with
            // a wrapped context, the default click does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        // START and END gravity follow the layout direction, so in a right-to-left locale the back
        // group moves to the right edge.
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        // FrameLayout centres the title on the full bar width whatever the side groups measure,
        // and its children may overlap, so a long title can reach under either group.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The order of addView calls sets the right group's left-to-right order: rightTwoImage,
        // then rightImage, then rightText.
        rightTwoImage = new ImageView(context);
        rightTwoImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        rightTwoImage.setVisibility(GONE);
        rightLayout.addView(rightTwoImage, new LinearLayout.LayoutParams(iconSize, iconSize));
        rightImage = new ImageView(context);
        rightImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(iconSize, iconSize));
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setPadding(iconPadding, 0, iconPadding, 0);
        rightText.setGravity(Gravity.CENTER);
        rightText.setVisibility(GONE);
        // MATCH_PARENT height lets the text's touch area span the bar's full height while the text
        // stays vertically centred.
        rightLayout.addView(rightText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            // The lookup uses a one-entry attribute array, so the title is at index 0; this
            // TypedArray is recycled before the styleable set is obtained.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            // getText returns null when the layout has no android:text, and the title is then left
            // empty.
            if (title != null) {
                titleView.setText(title);
            }
            TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.EasyTitleBar);
            // A missing etb_rightText gives null, which TextView shows as empty text; the view
            // stays GONE until setRightTextClickListener makes it visible.
            rightText.setText(b.getText(R.styleable.EasyTitleBar_etb_rightText));
            b.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        // TextView never returns null from getText, so an untitled bar yields an empty string.
        return titleView.getText().toString();
    }

    /**
     * Puts the image after the title, the given padding in pixels away.
     */
    public void setTitleIcon(int resId, int padding) {
        // Zeros for the start, top and bottom slots clear any drawable there; a resId of 0 removes
        // the end icon as well.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        titleView.setCompoundDrawablePadding(padding);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        // Replaces the listener set in the constructor, so back no longer finishes the activity
        // unless the new listener does it.
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        // Acts on the whole right group and overrides whatever visibility its children have.
        rightLayout.setVisibility(visibility);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        // Gets clicks on the group's empty space and on any child without its own listener; a
        // child with a listener is clickable and keeps its clicks.
        rightLayout.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        // Showing an image slot needs only this or the matching click setter; either one makes it
        // VISIBLE.
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightImageClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightTwoImageResource(int resId) {
        rightTwoImage.setImageResource(resId);
        rightTwoImage.setVisibility(VISIBLE);
    }

    public void setRightTwoImageClickListener(View.OnClickListener listener) {
        rightTwoImage.setOnClickListener(listener);
        rightTwoImage.setVisibility(VISIBLE);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }
}
