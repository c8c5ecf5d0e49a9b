/*
 * Lets a multi-line text field keep its editor action key (such as send) on the soft keyboard. It
 * does this by clearing the flag that otherwise makes that key insert a newline.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class MutiLineSendEditText extends AppCompatEditText {

    public MutiLineSendEditText(Context context) {
        super(context);
    }

    @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection != null) {
            // Multi-line text views get IME_FLAG_NO_ENTER_ACTION from the framework. Clearing only
            // that bit keeps the other IME options and lets the keyboard show the configured
            // action. When no connection is created, the options are left as they are.
            outAttrs.imeOptions = outAttrs.imeOptions & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }

    public MutiLineSendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutiLineSendEditText(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
