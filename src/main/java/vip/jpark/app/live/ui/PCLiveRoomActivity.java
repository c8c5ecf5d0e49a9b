/*
 * Shows a live room or a recorded video from the room data passed in the intent extras, with one
 * controller per orientation. The portrait LivePcRoomController sits directly in the root
 * ConstraintLayout. The LandControllerView is page 1 of a ViewPager, and onConfigurationChanged
 * swaps the two according to the requested orientation. Socket pushes, player info, presenter
 * results and EventBus events are mostly sent to both controllers, so each stays current while off
 * screen. A room with no video URLs is treated as live and gets network and socket subscriptions,
 * while a recorded video gets player and seek listeners through AppDataCache. User actions that
 * need a check go through runAfterCheck, which passes them to LiveRoomLauncher with a ratio chosen
 * by orientation.
 */
package vip.jpark.app.live.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.core.event.ForceLogoutEvent;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.KeyboardUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.VideoRatio;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.core.event.AttentionEvent;
import vip.jpark.app.core.event.LoginSuccessEvent;
import vip.jpark.app.bean.ReservedBeanZ;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.live.adapter.LabelHolder;
import vip.jpark.app.live.bean.PlayState;
import vip.jpark.app.live.utils.AppDataCache;
import vip.jpark.app.live.utils.ChatRoomManager;
import vip.jpark.app.live.utils.ChatRoomManagerNew;
import vip.jpark.app.live.utils.FloatWindowManager;
import vip.jpark.app.live.utils.LiveApi;
import vip.jpark.app.live.utils.LiveClosedDialog;
import vip.jpark.app.live.utils.LiveRoomLauncher;
import vip.jpark.app.live.utils.LiveShareHelper;
import vip.jpark.app.live.utils.LiveSocketManager;
import vip.jpark.app.live.utils.LiveViewAttacher;
import vip.jpark.app.live.widget.ChatRoomInfoNew;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.widget.cart.MoreGoodsDialog;
import vip.jpark.app.live.widget.liveroom.ICheckWindow;
import vip.jpark.app.live.widget.liveroom.ItemReply;
import vip.jpark.app.live.widget.liveroom.LandControllerView;
import vip.jpark.app.live.widget.liveroom.LivePcRoomController;
import vip.jpark.app.live.widget.liveroom.LiveRoomView2;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;
import vip.jpark.app.livemodule.R;
import vip.jpark.app.live.callback.CloseListener;
import vip.jpark.app.live.callback.GoodsActionListener;
import vip.jpark.app.live.callback.IndexListener;
import vip.jpark.app.live.callback.MediaInfoListener;
import vip.jpark.app.live.callback.ProgressListener;
import vip.jpark.app.live.callback.SimpleCallback;
import vip.jpark.app.live.model.RoomSorter;
import vip.jpark.app.live.model.RoomTag;
import vip.jpark.app.live.model.TitleHolder;
import vip.jpark.app.live.presenter.LiveRoomPresenter;
import vip.jpark.app.live.presenter.ReplyView;

/**
 * 描述：pc 端直播间
 */
@Route(path = "/live/pc_live_room")
public final class PCLiveRoomActivity extends BaseActivity<LiveRoomPresenter> implements ReplyView, SeekBar.OnSeekBarChangeListener, ICheckWindow,
        LiveRoomView2, ProgressListener {

    /**
     * 沉浸式状态栏
     */
    private ImmersionBar immersionBar;
    /**
     * Read from the "LIVE_ROOM_DATA" extra in initData and replaced whole by showRoomData after
     * each fetch. Socket handlers change productid, productparams, thumbupqty and viewingNumber in
     * place. It is package-private because GoodsLoadCallback reads roomid from it.
     */
    LiveRoomData roomData;
    /**
     * 商品是否已由推送更新
     */
    private boolean goodsLoaded;
    /**
     * 横屏商品列表
     */
    private MoreGoodsDialog portraitGoodsDialog;
    /**
     * 竖屏商品列表
     */
    private MoreGoodsDialog landscapeGoodsDialog;
    /**
     * Created in initPortraitView; in portrait it is a child of rootLayout, and in landscape it is
     * removed.
     */
    private LivePcRoomController portraitView;
    /**
     * Created in initViewPager and shown only as page 1 of viewPager.
     */
    private LandControllerView landscapeView;
    /**
     * 标题栏
     */
    private EasyTitleBar titleBar;
    /**
     * 视频容器
     */
    private FrameLayout contentContainer;
    /**
     * Root ConstraintLayout that holds either portraitView or viewPager, depending on orientation.
     */
    private ViewGroup rootLayout;
    /**
     * Last closed-room dialog. While it is still showing, another close signal opens no second
     * dialog.
     */
    private CommonDialog closedDialog;
    /**
     * Network connectivity subscription, disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * Built once and reused each time the controller is added back to rootLayout on rotation.
     */
    ConstraintLayout.LayoutParams portraitLayoutParams;
    ConstraintLayout.LayoutParams landscapeLayoutParams;
    /**
     * Built once; the null check in initViewPager keeps a second call from making another pager.
     */
    private ViewPager viewPager;
    /**
     * 视频容器
     */
    private LiveView liveView;

    /**
     * Looks up the title bar, video container and root layout that initPortraitView and
     * onConfigurationChanged work on.
     */
    private void bindViews() {
        titleBar = findViewById(R.id.titleBar);
        contentContainer = findViewById(R.id.flContainer);
        rootLayout = findViewById(R.id.rootCl);
    }

    /**
     * Null until initChatRoom runs, which needs a chatRoomid. rejoinChatRoom and onDestroy release
     * it and set it back to null.
     */
    public ChatRoomInfoNew chatRoomInfo;
    /**
     * Backs isPointTipShown and setPointTipShown; nothing else in this class reads it.
     */
    public boolean pointTipShown = false;
    /**
     * 另一个播放器的onSeekBarChangeListener
     * 直播的时候，应该是没用的
     */
    SeekBar.OnSeekBarChangeListener userSeekListener;

    /**
     * Taken from AppDataCache under "SWITCH_PLAYER_STATE", for recorded video only. It stays null
     * otherwise, and togglePlay checks for that.
     */
    CloseListener playerStateSwitcher;

    /**
     * Passes the soft keyboard height to the controller for the current requested orientation. It
     * is registered in initView and unregistered in onDestroy.
     */
    private KeyboardUtils.OnSoftInputChangedListener keyboardListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int height) {
            if (isPortrait()) {
                if (portraitView != null)
                    portraitView.updateHeight(height);
            } else {
                if (landscapeView != null)
                    landscapeView.updateHeight(height);
            }
        }
    };

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void likeRoom() {
        if (roomData == null || roomData.roomid == null) {
            return;
        } else {
            // READ_PHONE_STATE is needed before liking. Without it, request code 0 is sent and
            // onRequestPermissionsResult completes the like.
            boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (result) {
                mPresenter.likeRoom(roomData.roomid);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
    }

    @Override
    public void exitFullscreen() {
        // Only the requested orientation changes here; onConfigurationChanged does the controller
        // and container swap.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void enterFullscreen() {
        // On KitKat and later nothing happens while the portrait controller is not attached. With
        // the keyboard open, the first call only hides it, and a second call rotates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && !portraitView.isAttachedToWindow()) {
            return;
        }
        boolean softInputVisible = KeyboardUtils.isSoftInputVisible(mContext);
        if (softInputVisible) {
            portraitView.hideKeyboard();
        } else {
            setLandscape();
        }
    }

    @Override
    public void openAnchorHome() {
        LiveRoomLauncher.enterLiveRoomWithRatio(mContext, roomData, isPortrait() ? VideoRatio.PC : VideoRatio.PC_LAND, new SimpleCallback() {
            @Override
            public void onAction() {
                Bundle bundle = new Bundle();
                // The page URL carries the anchor's content id, the user token and the status bar
                // height in dp, so the web page can place itself under the bar.
                bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "example-uniapp/#/pages/example/homePage/index" +
                        "?contentNumberId=" + roomData.contentNumberDto.id +
                        "&token=" + UserCache.getInstance().getToken() +
                        "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(mContext))
                );
                Navigator.navigate("/baseui/day_url_activity", bundle);
            }
        });
    }

    @Override
    public boolean isPointTipShown() {
        return pointTipShown;
    }

    @Override
    public void share() {
        String shareCopy;
        // Uses the recommendation's share copy when it exists and is not blank, and the fixed
        // default text otherwise. Closing the share dialog goes to dismissListener.
        if (roomData.contentRecommendationDto != null && StringUtils.isNotBlank(roomData.contentRecommendationDto.shareCopy))
            shareCopy = roomData.contentRecommendationDto.shareCopy;
        else
            shareCopy = "我发现一个有趣的珠宝在线种草直播，大家快来围观\n";
        LiveShareHelper.createLiveShare(roomData.roomid, getContext(), shareCopy, roomData).setOnDismissListener(dismissListener);
    }

    @Override
    public void changeProduct() {
        // Long.valueOf needs productid to be a numeric string here. The rest runs only after the
        // server confirms the product is in the room.
        LiveApi.checkProductInRoom(mContext, roomData.roomid, Long.valueOf(roomData.productid), new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Sends enter-shopping for the room and ignores the reply; the navigation waits
                // for runAfterCheck below.
                LiveApi.enterShopping(mContext, roomData.roomid, new CallbackBase<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }
                });
                runAfterCheck(new SimpleCallback() {
                    @Override
                    public void onAction() {
                        List<GoodsModel> goodsList = roomData.goodsList;
                        // When goods exist, every entry whose shopId (goodsId when shopId is null)
                        // matches productid opens its detail. With no goods, the generic detail page
                        // opens, and it carries goods_id only when productid is non-empty.
                        if (goodsList != null && goodsList.size() > 0) {
                            for (GoodsModel goodsModel : goodsList) {
                                //有默认的商品,直接进入商品详情
                                if (String.valueOf(goodsModel.shopId == null ? goodsModel.goodsId : goodsModel.shopId).equals(roomData.productid)) {
                                    goodsModel.jumpRoomDetail(roomData.productid);
                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            if (!TextUtils.isEmpty(roomData.productid)) {
                                // goods_id is left out of the bundle when productid is empty;
                                // room_id is always put.
                                bundle.putLong("goods_id", Long.valueOf(roomData.productid));
                            }
                            bundle.putString("room_id", roomData.roomid);
                            Navigator.navigate("/module_mall/goods_detail_new", bundle);
                        }
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionLiveEvent(AttentionEvent event) {
        String codeId = event.getContentId();
        int state = event.getStatus();
        // Rooms without contentNumberDto ignore attention events, and events for other content ids
        // are ignored too.
        if (roomData.contentNumberDto != null) {
            if (roomData.contentNumberDto.id.equals(codeId)) {
                // Status 1 becomes isFollow=true, which clears attentionStatus. Any other status sets
                // it and reports the attention to the server.
                showFollowState(state == 1);
            }
        }
    }

    @Override
    public boolean isPortrait() {
        // Reads the requested orientation, not the current configuration. Any value other than
        // SCREEN_ORIENTATION_PORTRAIT, unspecified included, counts as not portrait.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == getRequestedOrientation();
    }

    @Override
    public void openCustomerService() {
        // The customer service page, or login, opens only through the check in runAfterCheck.
        runAfterCheck(new SimpleCallback() {
            @Override
            public void onAction() {
                LiveShareHelper.openCustomerServiceOrLogin(mContext, roomData.roomname);
            }
        });
    }

    /**
     * Shared by the share dialog and both goods dialogs, so every dismissal goes to
     * onGoodsDialogDismiss.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            onGoodsDialogDismiss();
        }
    };

    @Override
    public void showMoreGoods() {
        // The empty check uses the goods cached in roomData, but the dialog itself shows the list
        // fetched again by loadGoodsList.
        List<GoodsModel> goodsList = roomData.goodsList;
        if (goodsList == null || goodsList.isEmpty()) {
            ToastUtil.show("暂无更多商品");
            return;
        }
        // Each orientation keeps its own dialog, built on first use and then reused. isPortrait() is
        // read at creation inside its own branch, so the dialog built with mode 1 always gets
        // VideoRatio.PC and the one with mode 0 always gets PC_LAND. Goods are loaded from the
        // server again on every open.
        if (isPortrait()) {
            if (landscapeGoodsDialog == null) {
                landscapeGoodsDialog = new MoreGoodsDialog(this, 1);
                landscapeGoodsDialog.setOnDismissListener(dismissListener);
                landscapeGoodsDialog.setRoomData(roomData);
                landscapeGoodsDialog.setVideoRatio(isPortrait() ? VideoRatio.PC : VideoRatio.PC_LAND);
            }
            loadGoodsList(landscapeGoodsDialog);
        } else {
            if (portraitGoodsDialog == null) {
                portraitGoodsDialog = new MoreGoodsDialog(this, 0);
                portraitGoodsDialog.setOnDismissListener(dismissListener);
                portraitGoodsDialog.setRoomData(roomData);
                portraitGoodsDialog.setVideoRatio(isPortrait() ? VideoRatio.PC : VideoRatio.PC_LAND);
            }
            loadGoodsList(portraitGoodsDialog);
        }
    }

    @Override
    public boolean isAudience() {
        // Always false for this screen.
        return false;
    }

    @Override
    public boolean isPortraitShown() {
        // True only when the portrait controller is in a parent and the landscape pager is not.
        return portraitView.getParent() != null && viewPager.getParent() == null;
    }

    @Override
    public void toggleFollow() {
        // A guest is sent to login with code 3. Otherwise the presenter gets the current
        // attentionStatus so it can flip it.
        if (!UserCache.getInstance().isLoggedIn()) {
            Navigator.openLogin(mContext, 3);
            return;
        }
        mPresenter.setFollow(roomData.contentNumberDto.id, roomData.attentionStatus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pc_live_room;
    }

    @Override
    protected boolean isPrintLifeCycle() {
        return true;
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Override
    protected boolean alwaysPortrait() {
        return false;
    }

    public void setLandscape() {
        // Only the request changes here; onConfigurationChanged swaps the layouts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void initData() {
        // Without the "LIVE_ROOM_DATA" extra, roomData stays null and no controller, player or
        // chat room is set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            roomData = bundle.getParcelable("LIVE_ROOM_DATA");
        }

        if (roomData == null) {
            return;
        }

        // Order matters: the portrait controller, then the pager that creates landscapeView, must
        // both exist before updateViews, setupPlayer and initChatRoom use them.
        initPortraitView();
        initViewPager();
        // Only rooms without video URLs, treated as live, watch connectivity and open the room
        // socket.
        if (isNoVideoUrl()) {
            subscribeNetwork();
            subscribeSocket();
        }
        updateViews();
        setupPlayer();
        // Room details and quick replies come back through showRoomData and showReplyList.
        mPresenter.fetchRoom(roomData.roomid);
        mPresenter.fetchQuickReplies();
        if (roomData.chatRoomid != null) {
            // With a portrait request, chat messages go to the portrait controller's list,
            // otherwise to the landscape one.
            initChatRoom(isPortrait());
        }
    }

    private void initPortraitView() {
        portraitView = new LivePcRoomController(this, roomData);

        // Width and height 0 mean match constraints, and topToTop 0 is the same as
        // ConstraintSet.PARENT_ID, so the controller fills the parent.
        portraitLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        portraitLayoutParams.topToTop = 0;
        portraitLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        portraitLayoutParams.startToStart = ConstraintSet.PARENT_ID;
        portraitLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        rootLayout.addView(portraitView, portraitLayoutParams);
    }

    private void updateViews() {
        portraitView.bindRoomData(roomData, isPortrait());
        portraitView.setGoodsInfo(roomData);
        landscapeView.bindRoomData(roomData, isPortrait());
        landscapeView.setGoodsInfo(roomData);
    }

    private void initViewPager() {
        if (viewPager != null) {
            return;
        }
        // landscapeView is created here, not in initPortraitView, so updateViews needs this method
        // to run first.
        landscapeView = new LandControllerView(this, roomData);
        landscapeLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        landscapeLayoutParams.topToTop = 0;
        landscapeLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        landscapeLayoutParams.startToStart = ConstraintSet.PARENT_ID;
        landscapeLayoutParams.endToEnd = ConstraintSet.PARENT_ID;

        viewPager = new ViewPager(mContext);
        viewPager.setId(R.id.viewPager);
        // Page 0 is an empty View and page 1 is the landscape controller. Starting on page 1 shows
        // the controls, and swiping to page 0 shows the empty page instead.
        final List<View> views = new ArrayList<>();
        views.add(new View(mContext));
        views.add(landscapeView);
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing and adding the same two view instances means pages are reused, never
                // rebuilt.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so identity is enough to match a
                // page to its key.
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
    }

    private void registerPlayerListeners() {
        // The info listener holds the activity only through a WeakReference.
        // AppDataCache.clearCache in onDestroy drops the whole cache, these listeners included.
        AppDataCache.getInstance().setVideoInfo(new WeakInfoListener(this));
        /**
         * 获取视频信息
         */
        AppDataCache.getInstance().put("MEDIA_INFO", new MediaInfoListener() {
            @Override
            public void onMediaInfoLoaded(MediaInfo mediaInfo) {
                // Forwards the loaded media info to each controller that exists.
                if (portraitView != null)
                    portraitView.setMediaInfo(mediaInfo);
                if (landscapeView != null)
                    landscapeView.setMediaInfo(mediaInfo);
            }
        });
        /**
         * 视频跳进完成
         */
        AppDataCache.getInstance().put("SEEK_COMPLETE", new IPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete() {
                // Clears the in-seek flag that onStartTrackingTouch sets on both controllers.
                if (portraitView != null)
                    portraitView.setInSeek(false);
                if (landscapeView != null)
                    landscapeView.setInSeek(false);
            }
        });
        /**
         * 视频播放更新
         */
        AppDataCache.getInstance().put("PLAYER_STATE", new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Only the started state maps to Playing; every other state value shows NotPlaying.
                if (newState == IPlayer.started) {
                    if (portraitView != null)
                        portraitView.setPlayState(PlayState.Playing);
                    if (landscapeView != null)
                        landscapeView.setPlayState(PlayState.Playing);
                } else {
                    if (portraitView != null)
                        portraitView.setPlayState(PlayState.NotPlaying);
                    if (landscapeView != null)
                        landscapeView.setPlayState(PlayState.NotPlaying);
                }
            }
        });
    }


    private void subscribeNetwork() {
        // Connectivity is watched on the io scheduler and handled on the main thread. CONNECTED
        // reconnects the socket and fetches the room again, DISCONNECTED or BLOCKED shows a toast,
        // and other states do nothing.
        com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeNetworkConnectivity(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.github.pwittchen.reactivenetwork.library.rx2.Connectivity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(com.github.pwittchen.reactivenetwork.library.rx2.Connectivity networkInfo) {
                        if (networkInfo.detailedState() == NetworkInfo.DetailedState.CONNECTED) {
                            LiveSocketManager.getInstance().reconnect();
                            if (mPresenter != null && roomData != null) {
                                mPresenter.fetchRoom(roomData.roomid);
                            }
                        } else if (networkInfo.detailedState() == NetworkInfo.DetailedState.DISCONNECTED ||
                                networkInfo.detailedState() == NetworkInfo.DetailedState.BLOCKED) {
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
        LiveWindowParams params = new LiveWindowParams();
        // The same check as in initData decides between the live pull URL and the recorded video
        // URL list.
        params.isLive = isNoVideoUrl();
        params.videoUrlList = roomData.videoUrlArray;
        params.pullUrl = roomData.rtmppullurl;
        params.coverUrl = roomData.bannerUrl;

        // The player view comes from the FloatWindowManager singleton. The attacher is not stored,
        // so only its constructor is used.
        liveView = FloatWindowManager.getInstance().getLiveView();
        new LiveViewAttacher(this, liveView, params, contentContainer);

        /**
         * 视频拖动
         */
        if (!params.isLive) {
            // Seek and progress wiring exists only for recorded video; live rooms skip all of it.
            registerPlayerListeners();

            if (portraitView != null)
                portraitView.setOnSeekBarChangeListener(this);
            if (landscapeView != null)
                landscapeView.setOnSeekBarChangeListener(this);

            // PLAYER_SEEK and SWITCH_PLAYER_STATE are taken only when the cached object has the
            // expected type. Otherwise the field keeps its earlier value, null at first.
            Object listener = AppDataCache.getInstance().getExtra("PLAYER_SEEK");
            if (listener instanceof SeekBar.OnSeekBarChangeListener) {
                userSeekListener = (SeekBar.OnSeekBarChangeListener) listener;
            }
            Object state = AppDataCache.getInstance().getExtra("SWITCH_PLAYER_STATE");
            if (state instanceof CloseListener) {
                playerStateSwitcher = (CloseListener) state;
            }
        }
    }

    /**
     * Static nested class, so it keeps no implicit reference to the activity. Info that arrives
     * after the activity has been collected is dropped.
     */
    static class WeakInfoListener implements IPlayer.OnInfoListener {

        private WeakReference<PCLiveRoomActivity> activityRef;

        public WeakInfoListener(PCLiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            if (activityRef.get() != null) {
                activityRef.get().handlePlayerInfo(infoBean);
            }
        }
    }

    private void handlePlayerInfo(InfoBean infoBean) {
        // AutoPlayStart marks both controllers as playing and stops; only the other codes carry a
        // position.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            if (portraitView != null)
                portraitView.setPlayState(PlayState.Playing);
            if (landscapeView != null)
                landscapeView.setPlayState(PlayState.Playing);
            return;
        }
        if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // Buffered and current positions are cast from long to int before they reach the
            // controllers.
            long buffedPosition = infoBean.getExtraValue();
            if (portraitView != null)
                portraitView.setVideoBufferPosition((int) buffedPosition);
            if (landscapeView != null)
                landscapeView.setVideoBufferPosition((int) buffedPosition);
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // A current-position report while a controller shows NotPlaying switches that
            // controller to Playing before its position updates. Codes other than the three
            // handled here are ignored.
            if (portraitView.getPlayState() == PlayState.NotPlaying) {
                portraitView.setPlayState(PlayState.Playing);
            }
            if (landscapeView.getPlayState() == PlayState.NotPlaying) {
                landscapeView.setPlayState(PlayState.Playing);
            }
            long currentPosition = infoBean.getExtraValue();
            if (portraitView != null)
                portraitView.setVideoPosition((int) currentPosition);
            if (landscapeView != null)
                landscapeView.setVideoPosition((int) currentPosition);
        }
    }

    private void subscribeSocket() {
        // The socket URL is built from roomid and userid. The listener is set after connect, and
        // each call sets liveEventListener again.
        String url = LiveSocketManager.buildSocketUrl(roomData.roomid, roomData.userid);
        LiveSocketManager.getInstance().connect(url);
        LiveSocketManager.getInstance().setListener(liveEventListener);
    }

    @Override
    public void initView() {
        bindViews();
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (titleBar != null) {
            titleBar.setLeftLayoutClickListener(view -> {
                hideKeyboard();
                // The back arrow always uses the PC ratio, whatever the orientation, and passes a
                // CloseActivityListener as the action.
                LiveRoomLauncher.enterLiveRoomWithRatio(mContext, roomData, VideoRatio.PC, new CloseActivityListener(PCLiveRoomActivity.this));
            });
            titleBar.setRightImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainMenuDialog.showDialog(mContext);
                }
            });
        }
        initImmersionBar();
        KeyboardUtils.registerSoftInputChangedListener(this, keyboardListener);
    }

    /**
     * 描述：沉浸状态栏.
     */
    private void initImmersionBar() {
        // Called again on every configuration change. Portrait gets dark icons on an opaque white
        // status bar with the bars shown; landscape gets light icons on a transparent bar.
        if (isPortrait()) {
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor("#ffffffff")
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .keyboardEnable(false);
            immersionBar.init();
            // 0 sets both the soft input state and adjust mode to unspecified.
            getWindow().setSoftInputMode(0);
        } else {
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .statusBarColor("#00ffffff");
            immersionBar.init();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginExpire(ForceLogoutEvent event) {
        // Token expiry and a new login both rejoin the chat under the current account through
        // rejoinChatRoom.
        LogUtils.info("token失效--重新进入聊天室(游客身份)..");
        rejoinChatRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LoginSuccessEvent event) {
        LogUtils.info("登录后--重新进入聊天室..");
        rejoinChatRoom();
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back only returns to portrait. In portrait, finish runs only as the action
        // passed to enterLiveRoomWithRatio.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        LiveRoomLauncher.enterLiveRoomWithRatio(mContext, roomData, VideoRatio.PC, new SimpleCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    @Override
    public void sendInput(EditText inputField) {
        // Delegates to the chat room, which exists only after initChatRoom.
        chatRoomInfo.sendInput(inputField);
    }


    private void onGoodsDialogDismiss() {
        isPortrait();
    }

    private void loadGoodsList(final MoreGoodsDialog dialog) {
        // The goods are fetched from the server again on each open. A null list shows nothing, and
        // an empty list is passed on as is.
        LiveApi.findProductList(getContext(), roomData.roomid, new CallbackBase<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> goodsList) {
                if (goodsList != null) {
                    dialog.showGoods(goodsList, roomData.roomid);
                }
            }
        });
    }

    public void initChatRoom(boolean isShowGoods) {
        if (isShowGoods) {
            // Mode 1 goes with the portrait message list and mode 0 with the landscape one;
            // callers pass isPortrait().
            chatRoomInfo = new ChatRoomInfoNew(getContext(), roomData.roomid, portraitView.getMessageRv(), roomData.chatRoomid, 1, roomData.useraccid, roomData.userid);
        } else {
            chatRoomInfo = new ChatRoomInfoNew(getContext(), roomData.roomid, landscapeView.getMessageRv(), roomData.chatRoomid, 0, roomData.useraccid, roomData.userid);
        }
    }

    @Override
    public void showReplyList(List<ItemReply> replies) {
        // Both controllers get the same quick replies, so either can show them after rotation.
        portraitView.setReplyData(replies);
        landscapeView.setReplyData(replies);
    }

    @Override
    public void onProgress(int position) {
        // Only works when the cache holds an IndexListener under "SEEK_TO". The index goes to it
        // first, and errors while updating the portrait progress bar and label are caught and
        // printed.
        Object target = AppDataCache.getInstance().getExtra("SEEK_TO");
        if (target instanceof IndexListener) {
            ((IndexListener) target).onIndexSelected(position);
            long currentPosition = position;
            try {
                int percent = (int) (currentPosition / portraitView.getMediaDuration() * 100.0F);
                portraitView.getProgressBar().setProgress(percent);
                String progressText = StringUtils.formatDuration(currentPosition);
                portraitView.updateCurrentProgress(progressText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendText(String text) {
        // Delegates to the chat room, which exists only after initChatRoom.
        chatRoomInfo.sendText(text);
    }

    @Override
    public void setPointTipShown(boolean showing) {
        pointTipShown = showing;
    }

    /**
     * 切换倍速播放
     */
    @Override
    public void switchSpeed(boolean isDoubleSpeed) {
        // true maps to 2.0x and false to 1.0x. Both controllers get the flag before the player
        // speed changes, and their speed labels are redrawn afterwards.
        boolean is1X = !isDoubleSpeed;
        if (portraitView != null)
            portraitView.setIs1X(is1X);
        if (landscapeView != null)
            landscapeView.setIs1X(is1X);
        liveView.setPlayerSpeed(is1X ? 1.0F : 2.0F);
        if (portraitView != null)
            portraitView.updateSpeedText();
        if (landscapeView != null)
            landscapeView.updateSpeedText();
    }

    /**
     * 动作的监听器
     */
    private GoodsActionListener liveEventListener = new GoodsActionListener() {

        @Override
        public void onAnnouncement(String content) {
            if (portraitView != null)
                portraitView.showNotice(content);
            if (landscapeView != null)
                landscapeView.showNotice(content);
        }

        @Override
        public void onThumbUp(String roomId, String count) {
            // Pushes for another room are ignored. The count is stored even when empty, but the
            // labels change only for a non-empty count.
            if (roomData.roomid.equals(roomId)) {

                roomData.thumbupqty = count;
                if (!TextUtils.isEmpty(count)) {
                    portraitView.updateLikeCount(count);
                    landscapeView.updateLikeCount(count);
                }

            }
        }

        @Override
        public void onStreamOnline() {
            // Online clears the connecting state and resumes the player; offline sets connecting
            // and schedules a delayed restart.
            liveView.setConnecting(false);
            liveView.resumePlayer();
        }

        @Override
        public void onStreamOffline() {
            liveView.setConnecting(true);
            liveView.restartPlayAfterDelay();
        }

        @Override
        public void onShopping(String messageTvData) {
            // Notification type 2 is used for shopping pushes, 3 for attention pushes and 1 for
            // TitleHolder events in this class.
            if (!TextUtils.isEmpty(messageTvData)) {
                if (portraitView != null)
                    portraitView.showGiftNotification(messageTvData, 2);
                if (landscapeView != null)
                    landscapeView.showGiftNotification(messageTvData, 2);
            }
        }

        @Override
        public void onOnlineCountChanged(int count) {
            // The count is stored as a string, so the next showRoomData or rotation starts from
            // the pushed value.
            roomData.viewingNumber = String.valueOf(count);
            portraitView.updateViewingNumber(count);
            landscapeView.updateViewingNumber(count);
        }

        @Override
        public void onAttentionChanged(String messageTvData) {
            if (!TextUtils.isEmpty(messageTvData)) {
                if (portraitView != null)
                    portraitView.showGiftNotification(messageTvData, 3);
                if (landscapeView != null)
                    landscapeView.showGiftNotification(messageTvData, 3);
            }
        }

        @Override
        public void onGoodsListChanged(String roomId, List<GoodsModel> goodsList) {
            if (roomData.roomid.equals(roomId)) {
                // An empty push changes nothing, not even goodsLoaded. Otherwise the first item
                // becomes the room product. productid comes from its id field, not shopId, and
                // productparams is the item as JSON.
                if (goodsList.isEmpty()) {
                    return;
                }
                // Once set, showRoomData keeps this pushed product over the fetched one.
                goodsLoaded = true;
                GoodsModel goodsModel = goodsList.get(0);
                roomData.productid = "" + goodsModel.id;
                roomData.productparams = new Gson().toJson(goodsModel);
                portraitView.setGoodsInfo(roomData);
                landscapeView.setGoodsInfo(roomData);
            }
        }

        @Override
        public void onRoomClosed(String roomId, String message) {
            // Pushes for other rooms are ignored. A close signal while the dialog is already
            // showing does nothing; otherwise a new dialog opens and a ReservedBeanZ event is
            // posted.
            if (roomData.roomid.equals(roomId)) {
                if (closedDialog != null) {
                    if (closedDialog.isShowing()) {
                        return;
                    }
                }
                closedDialog = LiveClosedDialog.showLiveClosedDialog(mContext, null);
                EventBusUtils.post(new ReservedBeanZ());
            }
        }

    };


    private void rejoinChatRoom() {
        // Does nothing before the first chat room exists. If chatRoomid is null, chatRoomInfo
        // stays null afterwards.
        if (chatRoomInfo == null)
            return;
        chatRoomInfo.release();
        chatRoomInfo = null;
        mPresenter.fetchRoom(roomData.roomid);
        if (roomData.chatRoomid != null) {
            // The room is left in both chat managers before a new ChatRoomInfoNew joins it under
            // the current account.
            ChatRoomManager.Companion.getInstance().exitRoom(roomData.chatRoomid);
            ChatRoomManagerNew.Companion.getInstance().leaveGroup(roomData.chatRoomid);
            initChatRoom(isPortrait());
        }
    }

    @Override
    public void showRoomData(LiveRoomData roomData) {
        // liveStatus 2 counts as ended only for live rooms, those without video URLs. A recorded
        // video keeps updating, and an ended live room keeps the old roomData.
        boolean shouldLeave = roomData.liveStatus == 2;
        if (shouldLeave && isNoVideoUrl()) {
            if (closedDialog != null) {
                if (closedDialog.isShowing()) {
                    return;
                }
            }
            closedDialog = LiveClosedDialog.showLiveClosedDialog(mContext, null);
            EventBusUtils.post(new ReservedBeanZ());
            return;
        } else {
            // The controllers are updated from the fetched object before it replaces
            // this.roomData.
            portraitView.updateRoomData(roomData);
            landscapeView.updateRoomData(roomData);
            portraitView.updateViewers(roomData);
            landscapeView.updateViewers(roomData);

            // The fetched object replaces roomData, keeping a product pushed by the socket.
            if (goodsLoaded) {
                roomData.productparams = this.roomData.productparams;
                roomData.productid = this.roomData.productid;
            }
            this.roomData = roomData;
            // Goods views are refreshed from fetched data only while no socket push has set the
            // product.
            if (!goodsLoaded) {
                portraitView.setGoodsInfo(this.roomData);
                landscapeView.setGoodsInfo(this.roomData);
            }

            portraitView.setAttentionState(this.roomData.attentionStatus);
            landscapeView.setAttentionState(this.roomData.attentionStatus);
        }
    }

    @Override
    public void showFollowState(Boolean isFollow) {
        // isFollow=false marks the room as followed and reports it to the server, ignoring the
        // result. isFollow=true only clears the flag locally.
        if (!isFollow) {
            roomData.attentionStatus = true;
            portraitView.setAttentionState(roomData.attentionStatus);
            landscapeView.setAttentionState(roomData.attentionStatus);

            LiveApi.addLiveAttention(mContext, roomData.roomid, new CallbackBase<Object>() {
                @Override
                public void onSuccess(Object info) {
                }
            });

        } else {
            roomData.attentionStatus = false;
            portraitView.setAttentionState(roomData.attentionStatus);
            landscapeView.setAttentionState(roomData.attentionStatus);
        }
    }

    @Override
    public void togglePlay(ImageView playIcon) {
        // The icon argument is not used. Only recorded video has a switcher; live rooms do nothing
        // here.
        if (playerStateSwitcher != null) {
            playerStateSwitcher.onDismiss();
        }
    }

    @Override
    public void showGoods(GoodsModel goods, String roomId) {
        // Example: shopId null and goodsId 7 check product 7. The check uses this room's id, while
        // the passed roomId only goes to the callback.
        Long shopId = goods.shopId == null ? goods.goodsId : goods.shopId;
        LiveApi.checkProductInRoom(mContext, roomData.roomid, shopId, new GoodsLoadCallback(this, goods, roomId));
    }

    @Override
    public void runAfterCheck(SimpleCallback action) {
        // The ratio follows the requested orientation: PC in portrait, PC_LAND otherwise. The
        // action is passed to the launcher rather than run here.
        LiveRoomLauncher.enterLiveRoomWithRatio(mContext, roomData, isPortrait() ? VideoRatio.PC : VideoRatio.PC_LAND, action);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPortrait();
        // Input visibility is refreshed on every resume, whether or not the view changed.
        if (portraitView != null)
            portraitView.updateInputVisibility();
        // If the player overlay was showing, it is closed and this activity is started again with
        // the current roomData. If the player view was destroyed meanwhile, the player is built
        // again.
        if (liveView.closeOverlayIfShowing()) {
            PCLiveRoomActivity.start(mContext, roomData);
        } else if (liveView.isDestroyed()) {
            setupPlayer();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The immersion bar is rebuilt first, because its style depends on the orientation.
        initImmersionBar();
        if (isPortrait()) {
            rootLayout.setBackgroundColor(ScreenUtils3.getColor(R.color.app_bg));
            liveView.switchToPortrait(true);
            titleBar.setVisibility(View.VISIBLE);
            // The pager is removed unconditionally, and portraitView is removed before being added
            // again, so addView never gets a child that already has a parent.
            rootLayout.removeView(viewPager);
            if (portraitView.getParent() != null) {
                rootLayout.removeView(portraitView);
            }
            rootLayout.addView(portraitView, portraitLayoutParams);

            portraitView.updatePointTips();
            landscapeView.updatePointTips();

            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
            // 16:9 from the screen width, e.g. 1080 px wide gives 1080 * 9 / 16 = 607.5, cut to
            // 607 px.
            layoutParams.height = (int) (layoutParams.width * 9.0f / 16);
        } else {
            rootLayout.setBackgroundColor(Color.BLACK);
            liveView.switchToLandscape(true);
            titleBar.setVisibility(View.GONE);
            LogUtils.info("开始切换横屏布局");

            // Mirror of the portrait branch: the controller goes, and the pager is added once,
            // after any earlier copy is removed.
            rootLayout.removeView(portraitView);
            if (viewPager.getParent() != null) {
                rootLayout.removeView(viewPager);
            }
            rootLayout.addView(viewPager, landscapeLayoutParams);

            portraitView.updatePointTips();
            landscapeView.updatePointTips();

            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(mContext);
            // 16:9 from the screen height, e.g. 1080 px high gives 1080 * 16 / 9 = 1920 px wide.
            layoutParams.width = (int) (layoutParams.height * 16 / 9.0f);
        }
        if (roomData != null) {
            // The follow state is set again on both controllers, so the one now shown matches
            // roomData.
            portraitView.setAttentionState(roomData.attentionStatus);
            landscapeView.setAttentionState(roomData.attentionStatus);
        }
        if (chatRoomInfo != null && isPortrait()) {
            // Skipped without chatRoomInfo. Messages are rebound to the list of the controller now on
            // screen.
            chatRoomInfo.setupRecyclerView(portraitView.getMessageRv(), 1);
        } else if (chatRoomInfo != null) {
            chatRoomInfo.setupRecyclerView(landscapeView.getMessageRv(), 0);
        }
    }

    private boolean isNoVideoUrl() {
        // With no room data, the room counts as having video, so nothing live-only runs.
        if (roomData == null)
            return false;
        return (roomData.videoUrlArray == null || roomData.videoUrlArray.isEmpty());
    }

    /**
     * @param context
     * @param roomData 直播间数据
     */
    public static void start(Context context, LiveRoomData roomData) {
        // The same extra key that initData reads.
        Intent intent = new Intent(context, PCLiveRoomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("LIVE_ROOM_DATA", roomData);
        intent.putExtras(bundle);

        // startActivity runs only when the intent resolves to at least one activity; otherwise
        // nothing happens.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities != null && !activities.isEmpty())
            context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The current roomData is kept. The socket is subscribed again, even for recorded video,
        // and with room data present the player is rebuilt and the room fetched again.
        subscribeSocket();
        if (roomData != null) {
            setupPlayer();
            mPresenter.fetchRoom(roomData.roomid);
        }
        if (portraitView != null) {
            portraitView.updatePointTips();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: bubbles, connectivity, chat room, keyboard listener, socket listener,
        // then the shared cache with the player listeners, and super last.
        portraitView.clearBubbles();
        landscapeView.clearBubbles();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (chatRoomInfo != null) {
            chatRoomInfo.release();
            chatRoomInfo = null;
        }
        KeyboardUtils.unregisterSoftInputChangedListener(mContext);
        LiveSocketManager.getInstance().updateListener();
        liveEventListener = null;
        AppDataCache.getInstance().clearCache();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(RoomTag event) {
        // A RoomTag event reconnects the room socket and sets the listener again.
        subscribeSocket();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomDetail(RoomSorter eventChat) {
        // A RoomSorter event fetches the room details and quick replies again; it is ignored
        // without a presenter or room data.
        if (mPresenter != null && roomData != null) {
            mPresenter.fetchRoom(roomData.roomid);
            mPresenter.fetchQuickReplies();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void peopleLeftPeopleCome(TitleHolder event) {
        // TitleHolder titles show as type 1 notifications on both controllers.
        if (portraitView != null)
            portraitView.showGiftNotification(event.title, 1);
        if (landscapeView != null)
            landscapeView.showGiftNotification(event.title, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointToImEvent(LabelHolder event) {
        // LabelHolder labels show as point tips on both controllers, so either one can display
        // them after rotation.
        if (portraitView != null)
            portraitView.showPointTips(event.label);
        if (landscapeView != null)
            landscapeView.showPointTips(event.label);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count, and progress is read as a percentage. E.g. progress 25 with a
        // duration of 200000 gives 0.25 * 200000 = 50000 for the label. The player is not told
        // here.
        if (fromUser) {
            float offset = (float) progress / 100;
            if (portraitView != null) {
                long currentPosition = (long) (portraitView.getMediaDuration() * offset);
                portraitView.updateCurrentProgress(StringUtils.formatDuration(currentPosition));
            }
            if (landscapeView != null) {
                long currentPosition = (long) (landscapeView.getMediaDuration() * offset);
                landscapeView.updateCurrentProgress(StringUtils.formatDuration(currentPosition));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Forwarded to the player's own seek listener when one is set. Both controllers are then
        // marked in seek until the SEEK_COMPLETE listener clears the flag.
        if (userSeekListener != null) {
            userSeekListener.onStartTrackingTouch(seekBar);
        }
        if (portraitView != null)
            portraitView.setInSeek(true);
        if (landscapeView != null)
            landscapeView.setInSeek(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only forwarded; the controllers' in-seek flag stays set until the seek completes.
        if (userSeekListener != null) {
            userSeekListener.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the READ_PHONE_STATE request made in likeRoom.
        if (requestCode == 0) {
            // A denied or empty result does nothing, so the like is dropped.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.likeRoom(roomData.roomid);
            }
        }
    }
}
