/*
 * Message shape made of a msgType string plus a PointToSomeoneData payload; it is Serializable, as
 * is its payload.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PointToJsonData implements Serializable {
//    {“msgType”:“point_coupons”,“data”:{“nickName”:“***”,“value”:“0.6”,”imId”:”6”}}

    public String msgType;
    public PointToSomeoneData data;


}
