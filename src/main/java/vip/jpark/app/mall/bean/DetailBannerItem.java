/*
 * One entry of a detail-page banner, kept as a Serializable with a media URL, a video flag and a
 * separate video URL.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DetailBannerItem implements Serializable {

    /**
     * 图片，视频
     */
    public String url;

    /**
     * url 是否是视频
     */
    public boolean isVideo;

    /**
     * 选中变为视频时候，暂停取消播放器
     */
    public String videoUrl;

}
