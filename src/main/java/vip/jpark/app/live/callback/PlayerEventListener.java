/*
 * Player event callbacks; PlayerListeners forwards Aliyun player and view events here, and some of
 * them carry loosely typed Object values.
 */
package vip.jpark.app.live.callback;

/**
 * 播放器事件监听
 */
public interface PlayerEventListener {

    void onPrepared();

    void onNetStateChanged(boolean connected);

    void onNetDisconnected();

    void onCompletion();

    void onRenderingStart();

    void onStateChangedWithValue(boolean state, Object value);

    void onValueChanged(Object value);

    void onSeekComplete();
}
