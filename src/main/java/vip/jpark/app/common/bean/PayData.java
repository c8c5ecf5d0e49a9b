/*
 * Wraps one body string, set by the constructor and still publicly writable.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class PayData {
    public PayData(String body) {
        this.body = body;
    }

    public String body;

}
