package vip.jpark.app.live.widget.liveroom;

import android.widget.EditText;
import android.widget.ImageView;

import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * View-side contract of a live room. Liked and followed state each have a query, an explicit
 * setter and a separate refresh call; mute is toggled rather than set.
 */
public interface LiveRoomView2 {
	// 展示占位图
	void showPlaceholder();

	// 隐藏占位图
	void hidePlaceholder();

	// 展示商品列表
	void showGoodsList();

	// 隐藏商品列表
	void hideGoodsList();

	// 是否展示商品列表
	boolean isGoodsListShowing();

	// 开始播放
	void startPlayback();

	// 停止播放
	void stopPlayback();

	// 绑定输入框
	void bindInputField(EditText inputField);

	// 绑定封面图
	void bindCoverImage(ImageView coverImage);

	// 展示商品
	void showGoods(GoodsModel goods, String pendantUrl);

	// 是否静音
	boolean isMuted();

	// 切换静音状态
	void toggleMute();

	// 是否已关注
	boolean isFollowing();

	// 更新关注状态
	void refreshFollow();

	// 设置关注状态
	void setFollowed(boolean followed);

	// 是否已点赞
	boolean isLiked();

	// 设置点赞状态
	void setLiked(boolean liked);

	// 更新点赞状态
	void refreshLike();

	// 显示 Toast
	void showToast(String message);
}
