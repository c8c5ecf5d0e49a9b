/*
 * Request holder that pairs a room id with a list of product ids.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ChangeProductReqBean {
    public String roomId;
    public List<String> productIds;
}
