package vip.jpark.app.baseui.widget.wheel;

/**
 * 监听滚轮的变化
 */
public interface OnWheelChangedListener {

    /**
     * 滚动时调用
     *
     * @param wheel         滚轮本身
     * @param oldPosition 滚动前的位置, 从0开始
     * @param newPosition 滚动后位置, 从0开始
     */
    void onWheelChanged(WheelView wheel, int oldPosition, int newPosition);
}
