package vip.jpark.app.baseui.dialog.type;

import androidx.annotation.Keep;

/**
 * One feedback / report reason offered in a list; the server sends its text, the list keeps which
 * one is picked.
 */
@Keep
public class LiveFeedbackType {

    private String text;
    private boolean isSelected;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelect(boolean select) {
        isSelected = select;
    }
}
