/*
 * Holds one public selection flag, false by default.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class Select {

    public boolean isSelect;
}
