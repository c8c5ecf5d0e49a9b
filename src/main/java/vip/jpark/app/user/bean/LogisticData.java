/*
 * Carries a logistics company's name, code and phone number.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class LogisticData {
    public String expressName;
    public String expressCode;
    public String tel;
}
