/*
 * Drives one AliyunVodPlayerView for a live room. The constructor casts the given view and binds
 * this object as its player listener. setParams stores the room parameters and copies the current
 * source into the static LiveSourceConfig fields. prepareSource turns either the live pull URL or
 * the recorded URL at currentIndex into a UrlSource for the view. Player callbacks feed back in:
 * completion steps through the recorded list, and a restored network retries playback and asks
 * LiveSocketManager to reconnect. After release, the methods that check playerView for null do
 * nothing.
 */
package vip.jpark.app.live.utils;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.live.bean.LiveSourceConfig;
import vip.jpark.app.live.bean.ViewInState;
import vip.jpark.app.live.widget.liveroom.AliyunVodPlayerView;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;
import vip.jpark.app.live.callback.PlayerEventListener;
import vip.jpark.app.live.callback.PlayerListeners;
import vip.jpark.app.live.callback.ReadyListener;
import vip.jpark.app.live.model.RoomBadge;
import vip.jpark.app.live.model.RoomSorter;

public class LivePlayerPresenter implements ReadyListener, PlayerEventListener {
    private AliyunVodPlayerView playerView;
    private LiveWindowParams params;
    /**
     * Position in params.videoUrlList for recorded playback. It starts at 0 and only playNextVideo
     * changes it; setParams leaves it as it is.
     */
    private int currentIndex = 0;
    /**
     * Optional outside callback that onRenderingStart forwards to, after its own work.
     */
    IPlayer.OnRenderingStartListener renderingStartListener;

    /**
     * When false, log() neither toasts nor writes to the log.
     */
    public boolean debugEnabled = false;

    /**
     * The view must be an AliyunVodPlayerView, or the cast throws ClassCastException. Listeners
     * are bound here, before any params exist.
     */
    public LivePlayerPresenter(View view) {
        this.playerView = (AliyunVodPlayerView) view;
        setupPlayer();
    }

    /**
     * Both branches set sourceType to "localSource". For a recorded room, defaultValue is only
     * replaced when the list has entries, so an empty list keeps the previous value. A live room
     * copies pullUrl even when it is empty.
     */
    private void updateSourceInfo() {
        if (params == null)
            return;
        if (!params.isLive) {
            LiveSourceConfig.sourceType = "localSource";
            if (params.videoUrlList != null && !params.videoUrlList.isEmpty())
                LiveSourceConfig.defaultValue = params.videoUrlList.get(currentIndex);
        } else {
            LiveSourceConfig.sourceType = "localSource";
            LiveSourceConfig.defaultValue = params.pullUrl;
        }
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener renderingStartListener) {
        this.renderingStartListener = renderingStartListener;
    }

    @Override
    public void onRenderingStart() {
        // A RoomBadge event is posted on every first-frame callback, whether or not an outside
        // listener is set.
        EventBusUtils.post(new RoomBadge());
        log("首帧渲染");
        if(renderingStartListener!=null){
            renderingStartListener.onRenderingStart();
        }
    }

    /**
     * Returns 0 once release has run. Otherwise the view's media info must already exist.
     */
    public long getDuration() {
        if (playerView == null)
            return 0;
        return playerView.getMediaInfo().getDuration();
    }

    public LiveWindowParams getParams() {
        return this.params;
    }

    public void release() {
        if (playerView != null) {
            // Unbinding with null comes before destroy, which reverses setupPlayer's binding.
            // Clearing the field afterwards makes later calls return early.
            PlayerListeners.bindPlayerListeners(playerView, null);
            playerView.destroy();
            this.playerView = null;
        }
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void resume() {
        if (playerView != null) {
            playerView.resume();
        }
    }

    /**
     * Dereferences playerView without a check, so calling it after release throws
     * NullPointerException.
     */
    public void setupPlayer() {
        playerView.setKeepScreenOn(true);
        playerView.setAutoPlay(true);
        PlayerListeners.bindPlayerListeners(playerView, this);
    }

    public boolean isPlaying() {
        if (playerView == null)
            return false;
        return playerView.isPlaying();
    }

    //判断当前播放列表是否空
    public boolean isPlaylistEmpty() {
        // With no params yet this reports false, so "not configured" is not treated as an empty
        // playlist.
        if (params == null)
            return false;
        return params.videoUrlList == null || params.videoUrlList.isEmpty();
    }

    public void playNextVideo() {
        // Needs params and videoUrlList to be non-null. It stops at the last entry: with 3 URLs,
        // index 0 moves to 1 and then 2, and at 2 the test 2 < 2 fails and nothing happens.
        if (currentIndex < params.videoUrlList.size() - 1) {
            currentIndex++;
            updateSourceInfo();
            prepareSource();
        }
    }

    /**
     * Needs params to be set. The live URL is used as given, while a recorded URL is trimmed. An
     * empty URL shows a toast and returns before the view is touched.
     */
    public void prepareSource() {
        UrlSource source = new UrlSource();
        if (params.isLive) {
            if (!TextUtils.isEmpty(params.pullUrl)) {
                source.setUri(params.pullUrl);
            } else {
                ToastUtil.show("拉流地址为空");
                return;
            }
        } else {
            String originPullUrl = "";
            if (params.videoUrlList != null && !params.videoUrlList.isEmpty()) {
                originPullUrl = params.videoUrlList.get(currentIndex);
            }
            if (!TextUtils.isEmpty(originPullUrl)) {
                source.setUri(originPullUrl.trim());
                LogUtils.info("播放录播地址:" + originPullUrl);
            } else {
                ToastUtil.show("播放地址为空");
                return;
            }
        }
        if (playerView != null)
            playerView.setLocalSource(source);
    }

    @Override
    public void onNetStateChanged(boolean isConnected) {
        // Playback is retried only when the network comes back. The socket reconnect and the
        // RoomSorter event below run for both true and false.
        if (playerView != null && isConnected) {
            playerView.retry();
        }
        log("onReNetConnected:" + isConnected);
        LiveSocketManager.getInstance().reconnect();
        EventBusUtils.post(new RoomSorter());
    }

    @Override
    public void onNetDisconnected() {
        log("onNetUnConnected");
    }


    @Override
    public void onValueChanged(Object value) {
        log("onPlayBtnClick:" + value);
    }

    @Override
    public void onStateChangedWithValue(boolean state, Object value) {

    }

    @Override
    public void onCompletion() {
        ToastUtil.show("播放结束");
        // At the last recorded entry, the toast is the only effect.
        playNextVideo();
    }

    @Override
    public void onPrepared() {
        log("onPrepared");
    }

    @Override
    public void onSeekComplete() {
        log("onSeekComplete:");
    }

    /**
     * Only stores the params and refreshes LiveSourceConfig. Nothing plays until prepareSource is
     * called.
     */
    public void setParams(LiveWindowParams data) {
        this.params = data;
        updateSourceInfo();
    }

    public void onViewStateChanged(ViewInState state) {
        if (playerView == null)
            return;
    }

    private void log(String msg) {
        if (debugEnabled) {
            ToastUtil.show(msg);
            LogUtils.info("puller---" + msg);
        }
    }
}
