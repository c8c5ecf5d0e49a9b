/*
 * Plays one video with ExoPlayer through the shared HttpProxyCacheServer, so locally cached data
 * is served first and new data fills the cache. The player is built on demand: lazyLoad calls
 * preparePlayer, and so does the play button when no player exists yet. preparePlayer reads the
 * URL and auto-play flag from the arguments and ties the loading ring to buffering. Pause and
 * resume work by clicking the player view's own pause and play controls. onPause and every
 * PreviewPageScrollEvent pause playback, and onResume resumes it only while mIsVisible is set.
 * onDestroyView releases the player, drops the media source and unregisters the cache listener.
 */
package vip.jpark.app.mall.ui;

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

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.InputMethodUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.widget.CircleRing;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.core.event.PreviewPageScrollEvent;
import vip.jpark.app.mall.support.media.VideoCacheHolder;
import vip.jpark.app.mall.widget.ExoPlayerViewEx;

public class VideoPreviewFragment extends BaseFragment implements CacheListener {
    private static final String STREAM_URL_KEY = "STREAM_URL";
    /**
     * Argument key for whether playback starts as soon as the player is ready.
     */
    private static final String INIT_KEY = "initWithPlay";
    private ExoPlayerViewEx playerView;
    private MediaSource mediaSource;
    private ImageButton playButton;
    private View loadingWrapper;
    private CircleRing loadingView;
    private String streamUrl;
    /**
     * Null until preparePlayer runs and again after releasePlayer; the play button checks it to
     * decide whether a player must be built.
     */
    private SimpleExoPlayer player;
    private boolean initWithPlay;

    private void initPlayer() {
    }

    private void preparePlayer() {
        // A new player is built on every call and attached to the view.
        player = new SimpleExoPlayer.Builder(getActivity()).build();
        playerView.setPlayer(player);
        // 准备时显示 loading view
        loadingView.showWith(loadingWrapper);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Ended and ready both hide the ring, buffering shows it again, and any other
                // state leaves it as it is.
                if (playbackState == Player.STATE_ENDED) {
                    loadingView.hideWith(loadingWrapper);
                } else if (playbackState == Player.STATE_READY) {
                    // 准备好时关闭 loading view
                    loadingView.hideWith(loadingWrapper);
                } else if (playbackState == Player.STATE_BUFFERING) {
                    // 开始缓冲时显示 loading view
                    loadingView.showWith(loadingWrapper);
                }
            }
        });
        // 设置播放地址
        streamUrl = getArguments().getString(STREAM_URL_KEY);
        // False when the key is absent from the arguments.
        initWithPlay = getArguments().getBoolean(INIT_KEY);
        // 本地优先
        HttpProxyCacheServer proxy = VideoCacheHolder.getProxyServer();
        // Logs whether the whole video is already in the cache.
        LogUtils.info("fullyCached = " + proxy.isCached(streamUrl));
        // Registered for this URL with the fragment as listener; onDestroyView removes it.
        proxy.registerCacheListener(this, streamUrl);
        // 构建 media source 并装载
        mediaSource = buildMediaSource(Uri.parse(proxy.getProxyUrl(streamUrl)));
        // Without the flag the player is prepared but waits for the play button.
        if (initWithPlay) {
            player.setPlayWhenReady(true);
        }
        player.prepare(mediaSource);
    }

    private void pausePlayer() {
        try {
            if (playerView != null) {
                // Pauses by clicking the controller's pause button; any exception, such as a
                // missing view, is only logged.
                playerView.findViewById(MallViewIds.exo_pause).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        // Once the player is null, later calls do nothing, and the play button will build a new
        // player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void resumePlayer() {
        try {
            if (playerView != null) {
                playerView.findViewById(MallViewIds.exo_play).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.fragment_exo_player_preview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before lazyLoad has run builds the player here.
                if (player == null) {
                    preparePlayer();
                }
                // Prepares the stored source again before the play click.
                if (mediaSource != null) {
                    player.prepare(mediaSource);
                }
                // 触发播放/暂停按钮
                playerView.findViewById(MallViewIds.exo_play).performClick();
            }
        });
    }

    @Override
    public void initView() {
        // Paired with unregisterSafely in onDestroy.
        EventBusUtils.registerSafely(this);
        playerView = mRootView.findViewById(MallViewIds.player_view);
        mRootView.findViewById(MallViewIds.rl_init);
        playButton = mRootView.findViewById(MallViewIds.iv_start);
        playerView.setResizeMode(0);
        loadingView = mRootView.findViewById(MallViewIds.loadingView);
        loadingWrapper = mRootView.findViewById(MallViewIds.wrapperLoadingViewFl);

        try {
            initPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {
        // 切换到这个 tab 页时播放
        preparePlayer();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregisterSafely(this);
        InputMethodUtils.fixInputMethodLeak(getContext());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 关闭 loading view
        loadingView.hideWith(loadingWrapper);
        // 释放播放器
        releasePlayer();
        // 释放数据源
        mediaSource = null;
        // Clears any views added to the player's overlay layer.
        playerView.getOverlayFrameLayout().removeAllViews();
        // 反注册缓存监听
        VideoCacheHolder.getProxyServer().unregisterCacheListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when mIsVisible is set, so a fragment that is not on screen stays paused.
        if (mIsVisible) {
            resumePlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEventsss(PreviewPageScrollEvent event) {
        pausePlayer();
    }

    /**
     * The URL and auto-play flag go into the arguments, where preparePlayer reads them.
     */
    public static VideoPreviewFragment newInstance(String streamUrl, boolean initWithPlay) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(STREAM_URL_KEY, streamUrl);
        arguments.putBoolean(INIT_KEY, initWithPlay);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Each call creates a new data source factory with the user agent "shopco-app", and a
     * progressive source that reads the video as a single file.
     */
    private MediaSource buildMediaSource(Uri uri) {
        com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory =
                new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(mContext, "shopco-app");
        ProgressiveMediaSource.Factory extractorMediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        return extractorMediaSourceFactory.createMediaSource(uri);
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
    }
}
