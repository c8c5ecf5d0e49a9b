package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

/**
 * Login answer: the session token, and whether the account asks for the picture check first.
 */
@Keep
public class Token {
    public String token;
    public Boolean islock;

    @Override
    public String toString() {
        return "Token{" +
                "token='" + token + '\'' +
                ", islock=" + islock +
                '}';
    }
}
