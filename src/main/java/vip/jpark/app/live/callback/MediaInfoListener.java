/*
 * Passes the Aliyun player's MediaInfo to the implementer once it has loaded.
 */
package vip.jpark.app.live.callback;

import com.aliyun.player.nativeclass.MediaInfo;

/**
 * 视频信息监听
 */
public interface MediaInfoListener {
    void onMediaInfoLoaded(MediaInfo mediaInfo);
}
