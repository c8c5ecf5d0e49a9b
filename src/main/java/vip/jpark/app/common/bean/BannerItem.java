package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

/**
 * A banner: its image url and the link it opens.
 */
@Keep
public class BannerItem {
    private String url;
    private String href;

    public String getUrl() {
        return url;
    }

    public String getHref() {
        return href;
    }
}
