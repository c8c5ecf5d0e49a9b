/*
 * Wraps one content string; final, so it cannot be subclassed.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public final class HtmlItem {
    public String content;
}
