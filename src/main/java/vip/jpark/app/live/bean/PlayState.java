/*
 * Two-state playback flag, as enum constants with no behavior.
 */
package vip.jpark.app.live.bean;

public enum PlayState {
    /**
     * 播放中
     */
    Playing,
    /**
     * 未播放
     */
    NotPlaying
}
