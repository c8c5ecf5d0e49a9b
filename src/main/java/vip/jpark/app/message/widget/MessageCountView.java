/*
 * Text view whose setMsgCount shows the plain number below 100 and "99+" from 100 up.
 */
package vip.jpark.app.message.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge of a chat row: shows the count, capped at "99+".
 */
public class MessageCountView extends AppCompatTextView {

    public MessageCountView(Context context) {
        super(context);
    }

    public MessageCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMsgCount(int count) {
        // Any value below 100, including 0 and negatives, prints as is: 7 shows "7", and 100 or
        // 250 show "99+".
        setText(count < 100 ? String.valueOf(count) : "99+");
    }
}
