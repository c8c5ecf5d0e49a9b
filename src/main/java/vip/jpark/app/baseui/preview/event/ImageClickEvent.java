package vip.jpark.app.baseui.preview.event;

/**
 * 图片预览\视频预览 图片点击事件
 */
public final class ImageClickEvent {

}
