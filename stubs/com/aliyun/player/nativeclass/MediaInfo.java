// Stand-in for Aliyun player's MediaInfo (com.aliyun.player.nativeclass): facts about the prepared media.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final long duration;

    public MediaInfo(long duration) {
        this.duration = duration;
    }

    /** Length in milliseconds; 0 when unknown (as for a live stream). */
    public long getDuration() {
        return duration;
    }
}
