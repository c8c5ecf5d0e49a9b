package vip.jpark.app.baseui.preview.exoplayer;

import android.view.View;

/**
 * 视图点击监听
 */
public interface ViewClickListener {
	/**
	 * 视图点击
	 * @param view View
	 */
	void onClick(View view);
}
