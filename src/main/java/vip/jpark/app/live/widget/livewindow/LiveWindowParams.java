/*
 * Public-field holder for showing a live window: mode flags, video and pull URLs, cover, size and
 * room data. @Keep stops code shrinking from removing or renaming it.
 */
package vip.jpark.app.live.widget.livewindow;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;

/**
 * 直播Window需要的参数
 */
@Keep
public class LiveWindowParams {
	public boolean isWindow = false;
	public boolean isLive = false;
	@Deprecated
	public String videoUrl;
	public List<String> videoUrlList;
	public String coverUrl;
	public int width;
	public int height;
	public String pullUrl;

	public LiveRoomData roomData;
}
