/*
 * Plays one video page inside the preview pager with ExoPlayer, streaming through a local caching
 * proxy. newInstance stores the URL and an autoplay flag in the arguments. initPlayer runs from
 * lazyLoad, or from the play button when no player exists; it reads those arguments, builds the
 * player and shows or hides the loading ring by playback state. Pausing and resuming work by
 * clicking the player view's own pause and play controls, triggered from lifecycle callbacks and
 * from PreviewEvent posts. onDestroyView releases the player and unregisters the cache listener,
 * and onDestroy undoes the event bus registration made in initView.
 */
package vip.jpark.app.baseui.preview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.preview.event.PreviewEvent;
import vip.jpark.app.mall.widget.ExoPlayerViewEx;
import vip.jpark.app.baseui.preview.exoplayer.VideoCacheHolder;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.InputMethodUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.widget.CircleRing;


/**
 * Registered as the proxy's cache listener for its stream URL from initPlayer until onDestroyView.
 */
public class VideoPlayerFragment extends BaseFragment implements CacheListener {



    /**
     * Container that is shown and hidden together with the ring through showWith and hideWith.
     */
    private View loadingWrapper;
    private CircleRing loadingView;

    /**
     * Needs the views bound in initView and the arguments set by newInstance.
     */
    private void initPlayer(){
        player = new SimpleExoPlayer.Builder(getActivity()).build();
        playerView.setPlayer(player);

        loadingView.showWith(loadingWrapper);

        // Ready and ended hide the loading ring and buffering shows it; idle leaves it as it is.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == SimpleExoPlayer.STATE_ENDED) {
                    loadingView.hideWith(loadingWrapper);
                } else if (playbackState == SimpleExoPlayer.STATE_READY) {
                    loadingView.hideWith(loadingWrapper);
                } else if (playbackState == SimpleExoPlayer.STATE_BUFFERING) {
                    loadingView.showWith(loadingWrapper);
                }
            }
        });
        streamUrl =getArguments().getString(STREAM_URL);
        initWithPlay = getArguments().getBoolean(INITWITHPLAY);
        // Playback goes through the proxy URL so the stream is cached locally while it plays. The
        // fully-cached check is only logged.
        HttpProxyCacheServer proxy = VideoCacheHolder.getProxyCache();
        boolean fullyCached = proxy.isCached(streamUrl);
        LogUtils.info("fullyCached = " + fullyCached);
        proxy.registerCacheListener(this, streamUrl);
        mediaSource = buildMediaSource(Uri.parse(proxy.getProxyUrl(streamUrl)));


        // Autoplays only when this page was the starting one; otherwise the player is prepared but
        // paused.
        if (initWithPlay) {
            player.setPlayWhenReady(true);
        }
        player.prepare(mediaSource);
    }

    private SimpleExoPlayer player;
    private MediaSource mediaSource;

    private boolean initWithPlay;

    private ExoPlayerViewEx playerView;
    private ImageButton playButton;


    /**
     * Argument keys shared by newInstance and initPlayer.
     */
    private static final String STREAM_URL = "STREAM_URL";
    private static final String INITWITHPLAY = "initWithPlay";

    private String streamUrl;

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_player_preview;
    }

    @Override
    public void initEvent() {



        // Builds the player if none exists yet and prepares it again if it has dropped back to
        // idle, as after an error. It then clicks the built-in play control.
        playButton.setOnClickListener(v -> {
            if (player == null) {
                initPlayer();
            }
            if (mediaSource != null && player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare(mediaSource);
            }
            playerView.findViewById(ViewIds.exo_play).performClick();
        });



    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; the registration is what delivers PreviewEvent
        // here.
        EventBusUtils.registerSafely(this);

        playerView = (ExoPlayerViewEx) mRootView.findViewById(ViewIds.myplayerView);
        View nearMiddle = mRootView.findViewById(ViewIds.rl_init);


        playButton = (ImageButton) mRootView.findViewById(ViewIds.iv_start);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);


        loadingView = (CircleRing) mRootView.findViewById(ViewIds.loadingView);
        loadingWrapper = mRootView.findViewById(ViewIds.wrapperLoadingViewFl);


        try {
            reserved();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The player is built here rather than in initView.
     */
    @Override
    protected void lazyLoad() {
        initPlayer();
    }

    /**
     * Pauses by clicking the player view's own pause control, so its controls show the right
     * state. Any exception is only logged.
     */
    private void pausePlayback() {
        try {
            if (playerView != null) {
                playerView.findViewById(ViewIds.exo_pause).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the field to null lets the play button build a fresh player later.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;

        }
    }

    private void resumePlayback() {
        try {
            if (playerView != null) {
                playerView.findViewById(ViewIds.exo_play).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        EventBusUtils.unregisterSafely(this);
        InputMethodUtils.fixInputMethodLeak(getContext());
        super.onDestroy();
    }

    /**
     * In order: hides the ring, frees the player, drops the source, clears the overlays, and stops
     * the cache callbacks registered in initPlayer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingView.hideWith(loadingWrapper);
        releasePlayer();

        mediaSource = null;
        playerView.getOverlayFrameLayout().removeAllViews();
        VideoCacheHolder.getProxyCache().unregisterCacheListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    /**
     * Resumes only when the base class marks the fragment visible, so off-screen pages that the
     * pager keeps alive stay paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsVisible) {
          resumePlayback();
        }
    }

    /**
     * Posted by the host activity on pager scrolls and delivered on the main thread, where the
     * player controls are touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEventsss(PreviewEvent pause) {
       pausePlayback();
    }

    /**
     * Stores the URL and the autoplay flag in the arguments, where initPlayer reads them.
     */
    public static VideoPlayerFragment newInstance(String streamUrl, boolean initWithPlay) {
        final VideoPlayerFragment f = new VideoPlayerFragment();
        final Bundle args = new Bundle();
        args.putString(STREAM_URL, streamUrl);
        args.putBoolean(INITWITHPLAY, initWithPlay);

        f.setArguments(args);
        return f;
    }

    private void reserved() {
    }



    /**
     * Builds a progressive, non-adaptive source over a default data source using the given user
     * agent, and points it at the proxy URL.
     */
    private MediaSource buildMediaSource(Uri uri) {
       return new ProgressiveMediaSource.Factory(
                new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(mContext, "preview-player")).createMediaSource(uri);
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
    }


}
