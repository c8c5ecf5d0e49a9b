/*
 * Serializable record for one preview page: an image url, or a video flag plus a video url.
 */
package vip.jpark.app.baseui.preview;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DetailBannerItem implements Serializable {

    public String url;

    public boolean isVideo = false;

    public String videoUrl;

}
