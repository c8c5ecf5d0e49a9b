/*
 * Two view display states, as enum constants with no behavior.
 */
package vip.jpark.app.live.bean;

public enum ViewInState {
    /**
     * 正常状态
     */
    NORMAL,

    /**
     * 悬窗状态
     */
    WINDOW
}
