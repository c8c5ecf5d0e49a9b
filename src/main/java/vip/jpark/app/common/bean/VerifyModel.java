/*
 * Plain holder of five public fields: an int, three strings and a Boolean wrapper that can be
 * null. It has no methods, and @Keep preserves it from shrinking.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class VerifyModel {
    public int y;
    public String token;
    public String bgImg;
    public Boolean islock;
    public String sliceImg;
}
