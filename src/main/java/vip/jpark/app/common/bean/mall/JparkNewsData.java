/*
 * Holds one text value; it has no parcelling or other behaviour.
 */
package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

@Keep
public class JparkNewsData {

    public String text;
}
