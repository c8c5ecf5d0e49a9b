/*
 * Plays either a live room or a recorded replay for a viewer, on top of the shared
 * LiveRoomActivity room UI. setupPlayer decides the mode. With no replay URLs the room is live,
 * and the page follows network and socket events. Otherwise it publishes player callbacks into
 * AppDataCache under string keys and picks up seek and play-switch listeners from the same cache.
 * The floating-window LiveView from FloatWindowManager is placed into contentLayout; setupPlayer
 * runs again from onNewIntent and when onResume finds that view destroyed.
 */
package vip.jpark.app.live.ui;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.live.bean.PlayState;
import vip.jpark.app.live.utils.AppDataCache;
import vip.jpark.app.live.utils.FloatWindowManager;
import vip.jpark.app.live.utils.LiveSocketManager;
import vip.jpark.app.live.utils.LiveViewAttacher;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;
import vip.jpark.app.live.callback.CloseListener;
import vip.jpark.app.live.callback.IndexListener;
import vip.jpark.app.live.callback.MediaInfoListener;

@Route(path = "/live/audience")
public class AudienceActivity extends LiveRoomActivity
{
    private LiveView liveView;
    private LiveWindowParams windowParams;
    private Disposable disposable;
    /**
     * Only filled in replay mode, from the PLAYER_SEEK cache entry; it stays null for live rooms.
     */
    SeekBar.OnSeekBarChangeListener externalSeekListener;
    /**
     * Read from SWITCH_PLAYER_STATE in replay mode; togglePlay forwards to it.
     */
    CloseListener playerSwitchListener;

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (liveRoomView != null) {
                    // Maps the 0–100 bar onto the media length: progress 25 with a duration of
                    // 200000 gives position 50000. That value is only shown as text while the user
                    // drags; no seek is issued here.
                    float concreteProgress = progress / 100f;
                    long mediaDuration = liveRoomView.getMediaDuration();
                    long currentPosition = (long) (mediaDuration * concreteProgress);
                    String currentProgressTimeText = StringUtils.formatDuration(currentPosition);
                    liveRoomView.setCurrentProgressText(currentProgressTimeText);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (liveRoomView != null) {
                // Marks a drag in progress; the SEEK_COMPLETE listener clears the flag once the
                // player finishes seeking.
                liveRoomView.setInSeek(true);
            }
            if (externalSeekListener != null) {
                externalSeekListener.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The drag end is only forwarded, so the actual seek depends on the external listener.
            if (externalSeekListener != null) {
                externalSeekListener.onStopTrackingTouch(seekBar);
            }
        }
    };

    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmExit();
        }
    };

    private void registerPlayerListeners() {
        AppDataCache.getInstance().setVideoInfo(new AudienceInfoListener(this));
        AppDataCache.getInstance().put("MEDIA_INFO", new MediaInfoListener() {
            @Override
            public void onMediaInfoLoaded(MediaInfo mediaInfo) {
                if (liveRoomView != null) {
                    liveRoomView.setMediaInfo(mediaInfo);
                }
            }
        });
        AppDataCache.getInstance().put("SEEK_COMPLETE", new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (liveRoomView != null) {
                    liveRoomView.setInSeek(false);
                }
            }
        });
        AppDataCache.getInstance().put("PLAYER_STATE", new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // Only the started state counts as playing. Every other state reports NotPlaying.
                if (i == IPlayer.started) {
                    if (liveRoomView != null) {
                        liveRoomView.setPlayState(PlayState.Playing);
                    }
                } else {
                    if (liveRoomView != null) {
                        liveRoomView.setPlayState(PlayState.NotPlaying);
                    }
                }
            }
        });
        liveRoomView.setOnSeekBarChangeListener(seekBarListener);
    }


    private void subscribeNetwork() {
        // setupPlayer can run more than once, so an earlier connectivity subscription is disposed
        // before a new one is made.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ReactiveNetwork.observeNetworkConnectivity(mContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Connectivity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so the subscription can be disposed on re-entry and in onDestroy.
                    disposable = d;
                }

                @Override
                public void onNext(Connectivity networkState) {
                    if (networkState.detailedState() == NetworkInfo.DetailedState.CONNECTED)
                    {
                        // After an outage the room socket is reopened and room data is requested
                        // again.
                        LiveSocketManager.getInstance().reconnect();
                        requestData();
                    } else if (networkState.detailedState() == NetworkInfo.DetailedState.DISCONNECTED || networkState.detailedState() == NetworkInfo.DetailedState.BLOCKED) {
                        // Only disconnected and blocked states warn the user; other transitional
                        // states pass silently.
                        ToastUtil.showShortText("网络故障, 请检查网络连接");
                    }
                }


                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    private void setupPlayer() {
        windowParams = new LiveWindowParams();
        // A room counts as live when its replay URL list is null or empty; one or more URLs make
        // it a replay.
        windowParams.isLive = roomData.videoUrlArray == null || roomData.videoUrlArray.isEmpty();
        windowParams.videoUrlList = roomData.videoUrlArray;
        windowParams.pullUrl = roomData.rtmppullurl;
        windowParams.coverUrl = roomData.bannerUrl;

        // Only live rooms track connectivity and socket messages; replays play from fixed URLs.
        if (windowParams.isLive) {
            subscribeNetwork();
            subscribeSocket();
        }

        liveView = FloatWindowManager.getInstance().getLiveView();
        // Created with the shared LiveView, windowParams and contentLayout; the instance is not
        // kept.
        new LiveViewAttacher(this, liveView, windowParams, contentLayout);

        // setupRoom comes before the replay branch because registerPlayerListeners uses
        // liveRoomView without a null check at its last step.
        setupRoom();

        if (!windowParams.isLive) {
            registerPlayerListeners();
            Object externalSeekListener = AppDataCache.getInstance().getExtra("PLAYER_SEEK");
            // instanceof also rejects a missing entry, so when nothing usable is cached the field
            // keeps its previous value.
            if (externalSeekListener instanceof SeekBar.OnSeekBarChangeListener) {
                this.externalSeekListener = (SeekBar.OnSeekBarChangeListener) externalSeekListener;
            }
            Object pss = AppDataCache.getInstance().getExtra("SWITCH_PLAYER_STATE");
            if (pss instanceof CloseListener) {
                playerSwitchListener = (CloseListener) pss;
            }
        }
        liveRoomView.setCloseListener(closeClickListener);
    }


    @Override
    public void switchSpeed(boolean normalSpeed) {
        // Normal speed plays at 1x. Otherwise playback runs at double speed.
        liveView.setPlayerSpeed(normalSpeed ? 1.0f : 2.0f);
    }


    @Override
    public void initData()
    {
        isAnchor = true;
        super.initData();
        // Without room data nothing is set up: no player, no network subscription.
        if (roomData == null) {
            return;
        }
        setupPlayer();
    }

    @Override
    public void onProgress(int position) {
        Object extra = AppDataCache.getInstance().getExtra("SEEK_TO");
        if (extra instanceof IndexListener) {
            ((IndexListener) extra).onIndexSelected(position);
            // A zero media duration throws in the long division and is caught here. The seek bar
            // then stays unchanged, although the index listener has already been told the
            // position.
            try {
                long duration = position;
                float concreteSeek = duration / liveRoomView.getMediaDuration();
                int seekProgress = (int) (concreteSeek * 100);
                liveRoomView.setSeekProgress(seekProgress);
                String position_last_text = StringUtils.formatDuration(duration);
                liveRoomView.setCurrentProgressText(position_last_text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public LiveView getLiveView() {
        return liveView;
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears AppDataCache, where this page registered its player listeners.
        AppDataCache.getInstance().clearCache();
        if (null != disposable && !disposable.isDisposed())
        {
            disposable.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (liveRoomView != null)
        {
            liveRoomView.refreshPointTips();
        }
        // Rebuilds the player for the new intent; subscribeNetwork disposes the previous
        // subscription first.
        setupPlayer();
        if (roomData != null)
        {
            // Reloads room details through the presenter for the current room id.
            presenter.fetchRoom(roomData.roomid);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (liveView != null)
        {
            // When closeOverlayIfShowing returns true, the page relaunches itself with the same
            // roomData under LIVE_ROOM_DATA. NEW_TASK is needed because the start goes through the
            // application context rather than an Activity.
            if (liveView.closeOverlayIfShowing())
            {
                Intent intent = new Intent(AppUtils.getContext(),AudienceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("LIVE_ROOM_DATA",roomData);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
            else
            {
                // A LiveView destroyed while the page was away is rebuilt by a full setupPlayer.
                if (liveView.isDestroyed()) {
                    setupPlayer();
                }
            }
        }
    }

    private void handlePlayerInfo(InfoBean infoBean) {
        // AutoPlayStart marks playback as Playing, and buffered and current positions are cast
        // from long to int for the seek bar.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            if (liveRoomView != null) {
                liveRoomView.setPlayState(PlayState.Playing);
            }
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            long bufferPos = infoBean.getExtraValue();
            liveRoomView.setVideoBufferPosition((int) bufferPos);
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // A position update means playback is running, so a stale NotPlaying state is
            // corrected here.
            if (liveRoomView.getPlayState() == PlayState.NotPlaying) {
                liveRoomView.setPlayState(PlayState.Playing);
            }
            long position = infoBean.getExtraValue();
            if (liveRoomView != null) {
                liveRoomView.setVideoPosition((int) position);
            }
        }
    }

    @Override
    public void togglePlay(ImageView playIcon) {
        // Only replay mode sets playerSwitchListener, so live rooms ignore the play toggle;
        // playIcon is not used.
        if (playerSwitchListener != null) {
            playerSwitchListener.onDismiss();
        }
    }

    /**
     * Passes the player's info callbacks to handlePlayerInfo. It holds the page through a
     * WeakReference, so the cached listener does not keep a finished activity alive.
     */
    static class AudienceInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<AudienceActivity> activityRef;


        public AudienceInfoListener(AudienceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            // A cleared reference means the page is gone, and the info is dropped.
            if (activityRef.get() != null) {
                activityRef.get().handlePlayerInfo(infoBean);
            }
        }
    }
}
