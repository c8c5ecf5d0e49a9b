package vip.jpark.app.live.widget.liveroom;

import android.widget.EditText;
import android.widget.ImageView;

import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * View-side contract of a live room: the controller views hand their taps and state questions to
 * the hosting screen through it.
 */
public interface LiveRoomView2 {
	// 点赞
	void likeRoom();

	// 退出全屏
	void exitFullscreen();

	// 进入全屏
	void enterFullscreen();

	// 打开主播主页
	void openAnchorHome();

	// 是否展示@提示
	boolean isPointTipShown();

	// 分享直播间
	void share();

	// 切换商品
	void changeProduct();

	// 发送输入框内容
	void sendInput(EditText inputField);

	// 切换播放暂停
	void togglePlay(ImageView playIcon);

	// 展示商品
	void showGoods(GoodsModel goods, String roomId);

	// 是否竖屏
	boolean isPortrait();

	// 打开客服
	void openCustomerService();

	// 是否观众端
	boolean isAudience();

	// 展示更多商品
	void showMoreGoods();

	// 设置@提示是否展示
	void setPointTipShown(boolean shown);

	// 竖屏控制层是否在显示
	boolean isPortraitShown();

	// 切换倍速
	void switchSpeed(boolean normalSpeed);

	// 关注或取消关注
	void toggleFollow();

	// 发送文本消息
	void sendText(String message);
}
