/*
 * Plain data holder for one dictionary entry, identified by its name.
 */
package vip.jpark.app.common.dialog;

import androidx.annotation.Keep;

@Keep
public class BaseDictionary {
    public String name;
}
