/*
 * Pairs live room data with a video ratio. The no-argument constructor leaves room null and ratio
 * at VideoRatio.MOBILE, while the other constructor overwrites both.
 */
package vip.jpark.app.bean;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.VideoRatio;

public class LiveRoomParams {
    public LiveRoomData room;
    public VideoRatio ratio = VideoRatio.MOBILE;

    public LiveRoomParams(LiveRoomData room, VideoRatio ratio) {
        this.room = room;
        this.ratio = ratio;
    }

    public LiveRoomParams() {
    }
}
