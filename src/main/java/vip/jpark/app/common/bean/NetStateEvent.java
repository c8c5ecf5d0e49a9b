/*
 * Holds one connected-or-not flag, set at construction and still publicly writable.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class NetStateEvent {
    public NetStateEvent(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public boolean isConnect;

}
