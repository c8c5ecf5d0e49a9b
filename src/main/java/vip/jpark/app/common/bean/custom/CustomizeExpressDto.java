/*
 * Empty class with no members, kept by @Keep so code shrinking does not remove it.
 */
package vip.jpark.app.common.bean.custom;

import androidx.annotation.Keep;

@Keep
public class CustomizeExpressDto {
}
