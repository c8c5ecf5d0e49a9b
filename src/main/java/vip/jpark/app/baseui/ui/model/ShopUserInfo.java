/*
 * Plain data holder pairing a shop user id with an integer isActive value.
 */
package vip.jpark.app.baseui.ui.model;

import androidx.annotation.Keep;

@Keep
public class ShopUserInfo {
    public String id;
    public int isActive;

    public ShopUserInfo() {
    }
}
