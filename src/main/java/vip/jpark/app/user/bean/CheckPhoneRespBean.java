/*
 * Holds the modifyPhoneKey returned by a phone check, read and set through the plain accessor
 * pair.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public final class CheckPhoneRespBean {
    private String modifyPhoneKey;

    public String getModifyPhoneKey() {
        return modifyPhoneKey;
    }

    public void setModifyPhoneKey(String modifyPhoneKey) {
        this.modifyPhoneKey = modifyPhoneKey;
    }
}
