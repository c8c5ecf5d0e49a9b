package vip.jpark.app.live.bean;

/**
 * 占位
 */
public class LiveBeanPlaceholder {
}
