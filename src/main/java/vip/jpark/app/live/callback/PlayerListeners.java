/*
 * Routes the separate listener setters of an AliyunVodPlayerView into one PlayerEventListener, so
 * callers observe preparation, network, completion, first-frame, orientation, play-button and seek
 * events through a single interface. bindPlayerListeners posts the registration to the main thread
 * and then installs one adapter per event. Each adapter null-checks the captured listener before
 * it forwards the event. If the listener is null, the adapters are still installed and drop every
 * event.
 */
package vip.jpark.app.live.callback;

import com.aliyun.player.IPlayer;

import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.live.bean.AliyunScreenMode;
import vip.jpark.app.live.widget.liveroom.AliyunVodPlayerView;

/**
 * 全局统一绑定播放器事件监听，方便监听播放器状态并做出响应。
 */
public class PlayerListeners {
    /**
     * 绑定播放器事件监听
     *
     * @param playerView 播放器实体绑定
     * @param listener   事件监听，参数为null的情况时，失去事件监听效果
     */
    public static void bindPlayerListeners(AliyunVodPlayerView playerView, PlayerEventListener listener) {
        // A null view has nothing to bind, so the method returns without posting any work.
        if (playerView == null) {
            return;
        }

        // Registration goes through ThreadUtils.runOnMain, so the adapters may be installed after
        // this method returns. Events fired before that point never reach the listener.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // 监听视频准备完成
                playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        // The listener is captured once, so the null check sits inside each
                        // callback, and every adapter below repeats it.
                        if (listener != null) {
                            listener.onPrepared();
                        }
                    }
                });
                // 监听网络状态
                playerView.setNetConnectedListener(new AliyunVodPlayerView.NetConnectedListener() {
                    // One view listener carries both disconnection and general state changes, and
                    // it forwards them as two separate callbacks.
                    @Override
                    public void onNetDisconnected() {
                        if (listener != null) {
                            listener.onNetDisconnected();
                        }
                    }
                    @Override
                    public void onNetStateChanged(boolean state) {
                        if (listener != null) {
                            listener.onNetStateChanged(state);
                        }
                    }
                });
                // 视频播放结束监听
                playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        if (listener != null) {
                            listener.onCompletion();
                        }
                    }
                });
                // 视频首帧显示监听
                playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                    // Registered through the view's first-frame setter but forwarded as
                    // onRenderingStart.
                    @Override
                    public void onRenderingStart() {
                        if (listener != null) {
                            listener.onRenderingStart();
                        }
                    }
                });
                // 全屏切换回调
                playerView.setOrientationChangeListener(new AliyunVodPlayerView.OrientationChangeListener() {
                    @Override
                    public void onOrientationChanged(boolean from, AliyunScreenMode currentMode) {
                        if (listener != null) {
                            // The from flag becomes the boolean, and the AliyunScreenMode is
                            // passed as the Object value.
                            listener.onStateChangedWithValue(from, currentMode);
                        }
                    }
                });
                // 播放状态回调
                playerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.PlayStateBtnClickListener() {
                    @Override
                    public void onPlayStateClick(int playerState) {
                        if (listener != null) {
                            // The int state is autoboxed, so receivers must cast the Object back;
                            // for example, 3 arrives as Integer 3.
                            listener.onValueChanged(playerState);
                        }
                    }
                });
                // 监听seek结束
                playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete() {
                        if (listener != null) {
                            listener.onSeekComplete();
                        }
                    }
                });
            }
        });
    }
}
