/*
 * Four playback speed constants, with no numeric rate attached in this enum.
 */
package vip.jpark.app.live.bean;

public enum SpeedValue {
    /**
     * 正常
     */
    Normal,
    OneQuartern,
    OneHalf,
    /**
     * 2倍
     */
    Twice
}
