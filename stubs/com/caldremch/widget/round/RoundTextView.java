// Stand-in for caldremch's round widgets (com.caldremch.widget.round.RoundTextView): a TextView whose content is clipped to its
// background's rounded outline. The stand-in declares no XML attributes, so the corners come from the background set on
// the view (a shape drawable with corners), and without one it draws as a plain TextView.
package com.caldremch.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToOutline(true);
    }
}
