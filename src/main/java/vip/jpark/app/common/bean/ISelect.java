/*
 * Carries one mutable selection flag, false until set.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class ISelect {
    public boolean isSelect;
}
