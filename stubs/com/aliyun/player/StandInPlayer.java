// Stand-in for the player inside Aliyun's AliPlayer (com.aliyun.player). It decodes nothing: it takes a URL,
// "prepares" and "plays" it, and reports each step through the listeners on the main thread as a real player
// would (loading begin/end, prepared, auto-play start, first frame, state changes, the position once a
// second while playing, seek complete, completion at the end of a known duration). Having read no media, it
// knows no duration (0, as for a live stream).
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

/**
 * Unlike the real player, it opens no stream. prepare always makes a MediaInfo of duration 0, so
 * getDuration is 0 even for on-demand media, seekTo accepts any non-negative position, and tick
 * never reaches its completion branch. Playback only counts elapsed time, scaled by the speed.
 */
class StandInPlayer implements AliPlayer {
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private String uri;
    private boolean autoPlay;
    private float speed = 1f;
    private int state = idle;
    private boolean rendered;
    private long position;
    private MediaInfo mediaInfo;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnRenderingStartListener renderingStartListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnStateChangedListener stateChangedListener;
    private OnInfoListener infoListener;
    private OnLoadingStatusListener loadingStatusListener;

    @Override
    public void setDataSource(UrlSource source) {
        handler.removeCallbacksAndMessages(null);
        uri = source == null ? null : source.getUri();
        mediaInfo = null;
        position = 0;
        rendered = false;
        setState(initalized);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void prepare() {
        if (TextUtils.isEmpty(uri)) {
            // With no URL the stub only moves to the error state, because it has no error listener
            // to call, whereas the real player reports failures through OnErrorListener.
            setState(error);
            return;
        }
        if (loadingStatusListener != null) {
            loadingStatusListener.onLoadingBegin();
        }
        handler.post(() -> {
            mediaInfo = new MediaInfo(0);
            setState(prepared);
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingProgress(100, 0f);
                loadingStatusListener.onLoadingEnd();
            }
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay) {
                info(InfoCode.AutoPlayStart, 0);
                start();
            }
        });
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion) {
            return;
        }
        if (state == completion) {
            position = 0;
        }
        setState(started);
        if (!rendered) {
            rendered = true;
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (state == started) {
            handler.removeCallbacks(tick);
            setState(paused);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        rendered = false;
        if (state != idle && state != stopped) {
            setState(stopped);
        }
    }

    @Override
    public void seekTo(long target) {
        if (state != prepared && state != started && state != paused && state != completion) {
            return;
        }
        long duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
        handler.post(() -> {
            info(InfoCode.CurrentPosition, position);
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        });
    }

    @Override
    public void setSpeed(float speed) {
        // This only scales how far tick moves the position. Nothing plays faster, since nothing is
        // decoded.
        this.speed = speed;
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = idle;
        uri = null;
        mediaInfo = null;
        preparedListener = null;
        completionListener = null;
        renderingStartListener = null;
        seekCompleteListener = null;
        stateChangedListener = null;
        infoListener = null;
        loadingStatusListener = null;
    }

    private void tick() {
        if (state != started) {
            return;
        }
        position += (long) (TICK_MS * speed);
        long duration = getDuration();
        if (duration > 0 && position >= duration) {
            position = duration;
            info(InfoCode.CurrentPosition, position);
            setState(completion);
            if (completionListener != null) {
                completionListener.onCompletion();
            }
            return;
        }
        info(InfoCode.CurrentPosition, position);
        handler.postDelayed(tick, TICK_MS);
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) {
            InfoBean bean = new InfoBean();
            bean.setCode(code);
            bean.setExtraValue(value);
            infoListener.onInfo(bean);
        }
    }

    private void setState(int newState) {
        state = newState;
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(newState);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        loadingStatusListener = listener;
    }
}
