/*
 * Pairs a title with an int selection flag through plain getters and setters, checking neither
 * value.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

@Keep
public class CancelOrderInfo {
    private int isSelect;
    private String title;

    public int getIsSelect() {
        return isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
