/*
 * Callback that a WheelScroller sends with the previous and new selected index on every offset
 * change or data reset.
 */
package vip.jpark.app.live.widget.timepicker;

public interface OnWheelChangedListener {
	/**
	 * 选择改变
	 */
	void onWheelChanged(LiveWheelView wheelView, int preIndex, int newIndex);
}
