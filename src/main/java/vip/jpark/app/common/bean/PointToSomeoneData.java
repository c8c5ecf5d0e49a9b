/*
 * Payload of three strings, nickName, value and imId, kept Serializable for PointToJsonData.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PointToSomeoneData implements Serializable {
    public String nickName;
    public String value;
    public String imId;
}
