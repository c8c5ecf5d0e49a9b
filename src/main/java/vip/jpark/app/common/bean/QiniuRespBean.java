/*
 * Final response holder with four strings: domain, key, keyExtend and token. Each has a plain
 * getter and setter and nothing else. Only the implicit no-argument constructor exists, so all
 * four start null until set.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public final class QiniuRespBean {
    private String domain;
    private String key;
    private String keyExtend;
    private String token;

    public String getDomain() {
        return domain;
    }

    public String getKey() {
        return key;
    }

    public String getKeyExtend() {
        return keyExtend;
    }

    public String getToken() {
        return token;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyExtend(String keyExtend) {
        this.keyExtend = keyExtend;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
