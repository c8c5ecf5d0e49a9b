/*
 * Holds one evaluation image: a key, a URL, a network URL and an int state, all read and written
 * through accessors.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class EvaluateImgInfo {
    private String key;
    private String url;
    private String netUrl;
    /**
     * State is 0x002 on every new instance and changes only through setState.
     */
    private int   State = 0x002;

    public EvaluateImgInfo() {
    }


    public String getKey() {
        return key;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public int getState() {
        return State;
    }

    public String getUrl() {
        return url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public void setState(int state) {
        State = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
