/*
 * Names the player's two display sizes as enum constants with no behavior.
 */
package vip.jpark.app.live.bean;

public enum AliyunScreenMode {
    /**
     * 小屏
     */
    Small,
    /**
     * 全屏
     */
    Full,
}
