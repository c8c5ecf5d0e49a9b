package vip.jpark.app.live.callback

/**
 * 不含成员的标记接口
 */
interface LiveEventMarker
