/*
 * Builds one AliPlayer in the constructor and keeps it for the view's life. The constructor wires
 * every player callback once. Each callback updates the view's own state where it has any
 * (playerState, the cover's visibility), then forwards the event to a listener given through a
 * setter, to an object looked up in AppDataCache when the event arrives, or to both. Because the
 * cache is read on each event, a screen can replace its cached listener at any time. A
 * connectivity receiver is registered while the view is attached, and destroy() ends the player.
 */
package vip.jpark.app.live.widget.liveroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

import vip.jpark.app.live.bean.AliyunScreenMode;
import vip.jpark.app.live.bean.SpeedValue;
import vip.jpark.app.live.callback.CloseListener;
import vip.jpark.app.live.callback.IndexListener;
import vip.jpark.app.live.callback.MediaInfoListener;
import vip.jpark.app.live.utils.AppDataCache;

/**
 * The room's video view: an AliPlayer with a cover image over it. The player's events go to the
 * listeners set here and to the ones the room screens keep in AppDataCache (VIDEO_INFO,
 * MEDIA_INFO, SEEK_COMPLETE, PLAYER_STATE, LOADDING); the seek and play/pause hooks the screens
 * read from AppDataCache's extras (PLAYER_SEEK, SEEK_TO, SWITCH_PLAYER_STATE) are published by
 * this view.
 */
public class AliyunVodPlayerView extends FrameLayout {

    /**
     * Hears the connectivity changes that netReceiver finds: a loss goes to onNetDisconnected, a
     * regain to onNetStateChanged with true.
     */
    public interface NetConnectedListener {
        void onNetDisconnected();

        void onNetStateChanged(boolean connected);
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(boolean from, AliyunScreenMode currentMode);
    }

    /**
     * Called after the SWITCH_PLAYER_STATE hook has toggled playback, with playerState as it
     * stands once pause or resume has returned.
     */
    public interface PlayStateBtnClickListener {
        void onPlayStateClick(int playerState);
    }

    private final AliPlayer player;
    private final ImageView coverView;
    private UrlSource source;
    /**
     * Written only by the player's state callback. isPlaying reads it, so it can lag behind a
     * pause or start call until the player reports the change.
     */
    private int playerState = IPlayer.idle;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Starts true, so a first report of a live network raises no callback; only a report that
     * differs from the last one does.
     */
    private boolean netConnected = true;

    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnRenderingStartListener firstFrameListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private NetConnectedListener netConnectedListener;
    private OrientationChangeListener orientationChangeListener;
    private PlayStateBtnClickListener playStateBtnClickListener;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            // Repeated broadcasts with the same state are dropped here. The flag is updated even
            // when no listener is set, so a listener set later hears only the changes after that
            // point.
            if (connected == netConnected) {
                return;
            }
            netConnected = connected;
            if (netConnectedListener == null) {
                return;
            }
            if (connected) {
                netConnectedListener.onNetStateChanged(true);
            } else {
                netConnectedListener.onNetDisconnected();
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        super(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The cover stays hidden until setCoverResource shows it, and the first rendered frame
        // hides it again.
        coverView.setVisibility(GONE);

        player = AliPlayerFactory.createAliPlayer(context);
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The cached MEDIA_INFO listener gets the media info before the listener from
                // setOnPreparedListener runs.
                Object mediaInfoListener = AppDataCache.getInstance().get("MEDIA_INFO");
                if (mediaInfoListener instanceof MediaInfoListener) {
                    ((MediaInfoListener) mediaInfoListener).onMediaInfoLoaded(player.getMediaInfo());
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Once video is drawn the cover is hidden, whichever cover was set.
                coverView.setVisibility(GONE);
                if (firstFrameListener != null) {
                    firstFrameListener.onRenderingStart();
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // The cached listener runs first, then the one from setOnSeekCompleteListener;
                // either may be absent.
                Object cached = AppDataCache.getInstance().get("SEEK_COMPLETE");
                if (cached instanceof IPlayer.OnSeekCompleteListener) {
                    ((IPlayer.OnSeekCompleteListener) cached).onSeekComplete();
                }
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Stored before forwarding, so a cached listener that calls isPlaying sees the new
                // state.
                playerState = newState;
                Object cached = AppDataCache.getInstance().get("PLAYER_STATE");
                if (cached instanceof IPlayer.OnStateChangedListener) {
                    ((IPlayer.OnStateChangedListener) cached).onStateChanged(newState);
                }
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Info events have no setter here; they reach only the object that AppDataCache
                // returns, and only if it is an OnInfoListener.
                Object cached = AppDataCache.getInstance().getVideoInfo();
                if (cached instanceof IPlayer.OnInfoListener) {
                    ((IPlayer.OnInfoListener) cached).onInfo(infoBean);
                }
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // Each loading event reads the LOADDING entry anew through loadingListener, so
                // begin, progress and end can reach different listeners if the entry changes in
                // between.
                IPlayer.OnLoadingStatusListener cached = loadingListener();
                if (cached != null) {
                    cached.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                IPlayer.OnLoadingStatusListener cached = loadingListener();
                if (cached != null) {
                    cached.onLoadingProgress(percent, netSpeed);
                }
            }

            @Override
            public void onLoadingEnd() {
                IPlayer.OnLoadingStatusListener cached = loadingListener();
                if (cached != null) {
                    cached.onLoadingEnd();
                }
            }
        });

        // Seek bar of the room screens: the bar runs 0..100 over the media duration.
        AppDataCache.getInstance().putExtra("PLAYER_SEEK", new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With no media info the duration is 0 and the seek goes to 0. The product is
                // taken in long before dividing by 100: a duration of 120000 at progress 25 seeks
                // to 120000 * 25 / 100 = 30000.
                MediaInfo info = player.getMediaInfo();
                long duration = info == null ? 0 : info.getDuration();
                player.seekTo(duration * seekBar.getProgress() / 100);
            }
        });
        AppDataCache.getInstance().putExtra("SEEK_TO", new IndexListener() {
            @Override
            public void onIndexSelected(int position) {
                // The position is passed to the player unchanged, so callers give it in the
                // player's own seek units.
                player.seekTo(position);
            }
        });
        AppDataCache.getInstance().putExtra("SWITCH_PLAYER_STATE", new CloseListener() {
            @Override
            public void onDismiss() {
                // The toggle goes by playerState: only the started state pauses, and any other
                // state, including paused or idle, calls start.
                if (isPlaying()) {
                    pause();
                } else {
                    resume();
                }
                if (playStateBtnClickListener != null) {
                    playStateBtnClickListener.onPlayStateClick(playerState);
                }
            }
        });
    }

    /**
     * Returns the cached LOADDING entry only if it has the loading-listener type. Anything else,
     * or nothing, gives null, and the callers then skip the event.
     */
    private IPlayer.OnLoadingStatusListener loadingListener() {
        Object cached = AppDataCache.getInstance().get("LOADDING");
        return cached instanceof IPlayer.OnLoadingStatusListener ? (IPlayer.OnLoadingStatusListener) cached : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on the application context, and detach unregisters from the same context, so
        // the receiver lives only between attach and detach.
        getContext().getApplicationContext().registerReceiver(netReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as after a detach with no matching attach; that case is ignored.
        try {
            getContext().getApplicationContext().unregisterReceiver(netReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Records the screen mode the host switched to; the listener hears of each change, with
     * whether it came from full screen.
     */
    public void changeScreenMode(AliyunScreenMode targetMode, boolean isReverse) {
        // Asking for the current mode does nothing, and the listener is not called.
        if (targetMode == screenMode) {
            return;
        }
        // Read before screenMode is overwritten, so it tells the listener about the mode being
        // left, not the new one.
        boolean fromFull = screenMode == AliyunScreenMode.Full;
        screenMode = targetMode;
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(fromFull, targetMode);
        }
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        this.netConnectedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        this.firstFrameListener = listener;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    public void setOnPlayStateBtnClickListener(PlayStateBtnClickListener listener) {
        this.playStateBtnClickListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    /**
     * Plays source from its start: any current playback stops first.
     */
    public void setLocalSource(UrlSource source) {
        // Kept so retry can replay it. Stopping first drops the current playback before the new
        // data source is set; prepare then leads to onPrepared, and whether play begins follows
        // setAutoPlay.
        this.source = source;
        player.stop();
        player.setDataSource(source);
        player.prepare();
    }

    /**
     * Prepares the last source again, as after a network loss.
     */
    public void retry() {
        // Before any setLocalSource call there is nothing to replay, so this does nothing.
        if (source != null) {
            setLocalSource(source);
        }
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.start();
    }

    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public MediaInfo getMediaInfo() {
        return player.getMediaInfo();
    }

    /**
     * Shows the cover at once; the next rendering-start callback hides it.
     */
    public void setCoverResource(int resId) {
        coverView.setImageResource(resId);
        coverView.setVisibility(VISIBLE);
    }

    /**
     * Anything but OneQuartern, OneHalf or Twice plays at 1.0; those three map to 1.25, 1.5 and
     * 2.0.
     */
    public void changeSpeed(SpeedValue speed) {
        float value = 1.0f;
        switch (speed) {
            case OneQuartern:
                value = 1.25f;
                break;
            case OneHalf:
                value = 1.5f;
                break;
            case Twice:
                value = 2.0f;
                break;
            default:
                break;
        }
        player.setSpeed(value);
    }

    /**
     * Stops and then releases the player. The other methods and the hooks put into AppDataCache
     * all use this same player.
     */
    public void destroy() {
        player.stop();
        player.release();
    }
}
