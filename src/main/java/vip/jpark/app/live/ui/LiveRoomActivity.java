/*
 * Base screen for a live room that both the anchor and viewer screens extend. initView reads the
 * room from the "LIVE_ROOM_DATA" extra. initData, onResume and several events ask the presenter
 * for room details, and the presenter's answers come back through callbacks such as showRoomInfo,
 * showRecommendedGoods and showGoodsPage. setupRoom builds the pager view, the chat room and the
 * product card in a fixed order. After subscribeSocket, the socketListener field turns room pushes
 * into view updates. Those updates, the presenter callbacks and the socket handlers all write the
 * shared roomData, currentGoods and productChanged.
 */
package vip.jpark.app.live.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.core.event.ForceLogoutEvent;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.VideoRatio;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.core.event.AttentionEvent;
import vip.jpark.app.core.event.LiveRoomChangedEvent;
import vip.jpark.app.core.event.LiveRoomClosedEvent;
import vip.jpark.app.core.event.LiveRoomExitEvent;
import vip.jpark.app.core.event.LoginSuccessEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.live.adapter.LabelHolder;
import vip.jpark.app.live.utils.ChatRoomManager;
import vip.jpark.app.live.utils.ChatRoomManagerNew;
import vip.jpark.app.live.utils.LiveApi;
import vip.jpark.app.live.utils.LiveClosedDialog;
import vip.jpark.app.live.utils.LiveRoomLauncher;
import vip.jpark.app.live.utils.LiveShareHelper;
import vip.jpark.app.live.utils.LiveSocketManager;
import vip.jpark.app.live.widget.ChatRoomInfoNew;
import vip.jpark.app.live.widget.LiveRoomPager;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.widget.cart.MoreGoodsDialog;
import vip.jpark.app.live.widget.liveroom.ICheckWindow;
import vip.jpark.app.live.widget.liveroom.ItemReply;
import vip.jpark.app.live.widget.liveroom.LiveRoomActionsKt;
import vip.jpark.app.live.widget.liveroom.LiveRoomControllerView;
import vip.jpark.app.live.widget.liveroom.LiveRoomView2;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;
import vip.jpark.app.live.callback.GoodsActionListener;
import vip.jpark.app.live.callback.ProgressListener;
import vip.jpark.app.live.callback.SimpleCallback;
import vip.jpark.app.live.model.RoomBadge;
import vip.jpark.app.live.model.RoomFilter;
import vip.jpark.app.live.model.RoomSorter;
import vip.jpark.app.live.model.RoomTag;
import vip.jpark.app.live.model.TitleHolder;
import vip.jpark.app.live.presenter.GoodsView;
import vip.jpark.app.live.presenter.LiveProductPresenter;

public abstract class LiveRoomActivity extends BaseActivity implements GoodsView, ICheckWindow, LiveRoomView2, ProgressListener {
    protected LiveRoomData roomData;
    protected LiveRoomControllerView liveRoomView;
    private ChatRoomInfoNew chatRoom;

    /**
     * Starts true. When true, confirmExit and openCustomerService go through LiveRoomLauncher,
     * goods dialogs get the room data, stream pushes drive the live view, a room close shows
     * kickDialog, and recommended goods only clear the product; isAudience returns this value
     * unchanged.
     */
    protected boolean isAnchor = true;
    private MoreGoodsDialog goodsDialog;
    private ImmersionBar immersionBar;
    /**
     * Set to true by any product switch from the socket or from showRecommendedGoods. While it is
     * true, showRoomInfo skips its own parse of productparams. It is private and no line here sets
     * it back to false.
     */
    private boolean productChanged;
    protected ViewPager viewPager;
    protected ConstraintLayout rootLayout;
    private CommonDialog closeNoticeDialog;
    protected ViewGroup contentLayout;
    private CommonDialog kickDialog;
    /**
     * Holds the product currently on the card. It is replaced by showRoomInfo, restoreProduct,
     * showRecommendedGoods and the socket listener, and null means the card was cleared.
     */
    public GoodsModel currentGoods;

    /**
     * When a subclass sets this to true, a viewer gets no admin-close dialog from onRoomClosed;
     * the close events are still posted.
     */
    protected boolean forceClosed = false;

    protected LiveProductPresenter presenter;

    private void attachView() {
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    private void detachView() {
        if (null != presenter) {
            presenter.detachView();
        }
    }

    /**
     * Runs from onDestroy before socketListener is nulled.
     */
    private void releaseSocket() {
        LiveSocketManager.getInstance().updateListener();
    }

    /**
     * The ImmersionBar instance is created once and reused on later calls; "#00ffffff" has alpha
     * 00, so the status bar is fully transparent.
     */
    private void initImmersionBar() {
        if (null == immersionBar) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.transparentNavigationBar()
                .statusBarColor("#00ffffff")
                .init();
    }

    /**
     * Any existing chat room is released before a new one is built, so a re-entry after a login
     * change keeps only one. The constructor reads liveRoomView.getMessageRv(), so initLiveView
     * must have run first.
     */
    private void initChatRoom() {
        if (null != chatRoom) {
            chatRoom.release();
            chatRoom = null;
        }
        chatRoom = new ChatRoomInfoNew(mContext,
                roomData.roomid,
                liveRoomView.getMessageRv(),
                roomData.chatRoomid,
                0,
                roomData.useraccid,
                !isAnchor, roomData.userid);
    }

    /**
     * The viewPager check makes this run only once. The pager wraps liveRoomView and fills
     * rootLayout, which initView must already have found.
     */
    private void initLiveView() {
        if (null != viewPager) {
            return;//避免重复初始化
        }
        liveRoomView = new LiveRoomControllerView(this, roomData);
        LiveRoomPager pager = new LiveRoomPager(mContext, liveRoomView, roomData.roomid);
        rootLayout.addView(pager.getPager(), new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        viewPager = pager.getPager();
    }

    protected void subscribeSocket() {
        // The URL is built from the room id and the user id; the listener is attached only after
        // connect has been called.
        String url = LiveSocketManager.buildSocketUrl(roomData.roomid, roomData.userid);
        LiveSocketManager.getInstance().connect(url);
        LiveSocketManager.getInstance().setListener(socketListener);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_live_room;
    }

    @Override
    public void showReplies(List<ItemReply> replies) {
        liveRoomView.setReplyData(replies);
    }

    public void showForceCloseDialog() {
        // Reusing kickDialog while it is showing keeps repeated close signals from stacking
        // dialogs.
        if (null != kickDialog && kickDialog.isShowing()) {
            //避免重复展示提示框
            return;
        }
        kickDialog = LiveClosedDialog.showLiveClosedDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoom();//主播已经关闭直播, 需要退出直播间.
            }
        });
        // The change event is posted as soon as the dialog appears, not when it is clicked.
        EventBusUtils.post(new LiveRoomChangedEvent());
    }

    @Override
    public void initData() {
        // roomData is null when initView found no extra; the screen then closes instead of
        // fetching. The presenter is used without a check because onCreate creates it.
        if (roomData == null) {
            finish();
            return;
        }
        presenter.fetchRoom(roomData.roomid);
        presenter.fetchQuickReplies();
    }

    @Override
    public void initView() {
        if (null != getIntent().getExtras()) {
            roomData = getIntent().getExtras().getParcelable("LIVE_ROOM_DATA");
        }
        // On a missing room this returns before the layouts are looked up, so contentLayout and
        // rootLayout stay null and initData finishes the screen.
        if (roomData == null) {
            ToastUtil.show("服务器数据错误");
            return;
        }
        contentLayout = findViewById(ResourceIds2.layout_main_content);
        rootLayout = findViewById(ResourceIds2.rootCl);
        initImmersionBar();
        // Keeps the display awake for as long as the room is open.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImeObserver.install(this);
    }

    @Override
    public void sendText(String content) {
        chatRoom.sendText(content);
    }

    @Override
    protected boolean isUseImmer() {
        return false;
    }

    protected void showHostClosedDialog() {
        // A fresh dialog is built on each call, unlike kickDialog and closeNoticeDialog, which are
        // reused.
        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(mContext);
        confirmDialog.setMessage("主播已经关闭直播间了~");
        confirmDialog.setPositiveButton("确定", view -> {
            EventBusUtils.post(new LiveRoomChangedEvent());
            exitRoom();
        });
        confirmDialog.show();

    }

    protected void exitRoom() {
        // RESULT_OK goes to the caller, and the exit event is posted before finish().
        setResult(Activity.RESULT_OK);
        EventBusUtils.post(new LiveRoomExitEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginExpire(ForceLogoutEvent msg) {
        LogUtils.info("token失效--重新进入聊天室(游客身份)..");
        // Refetches the room and rebuilds the chat room, so the chat room is entered again as a
        // guest; the null check skips this when no room was loaded.
        if (null != roomData) {
            presenter.fetchRoom(roomData.roomid);
            initChatRoom();
        }
    }

    //游客身份在直播间登录后, 直播间重新登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LoginSuccessEvent msg) {
        // EventBus also delivers LoginSuccessEvent to loignSuccEvent, so one login triggers
        // fetchRoom both here and there.
        LogUtils.info("登录后--重新进入聊天室..");
        reloadChatAfterLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loignSuccEvent(LoginSuccessEvent msg) {
        presenter.fetchRoom(roomData.roomid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mayCloseLiveRoom(RoomFilter event) {
        showHostClosedDialog();
    }

    /**
     * The order matters. initLiveView creates liveRoomView, which initChatRoom and restoreProduct
     * both use, and onPostInit runs last as the subclass hook. The method is final, so subclasses
     * cannot reorder these steps.
     */
    protected final void setupRoom() {
        initLiveView();
        initChatRoom();
        restoreProduct();
        onPostInit();
    }

    protected void onPostInit() {

    }


    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the ChangeProductActivity.start call in changeProduct. The
        // returned "DATA" product is wrapped in a one-item list for changeProducts, and the code
        // assumes the result Intent has extras.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            GoodsModel goodsModel = data.getExtras().getParcelable("DATA");
            if (null != goodsModel) {
                List<GoodsModel> models = new ArrayList<>();
                models.add(goodsModel);
                presenter.changeProducts(roomData.roomid, models);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses never finish the screen directly; they always go through confirmExit.
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so it already exists when
        // initView and initData first run.
        presenter = new LiveProductPresenter();
        attachView();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detachView();
        if (null != chatRoom) {
            chatRoom.release();
            chatRoom = null;
        }
        // The socket listener is reset only after the presenter is detached and the chat room is
        // released.
        releaseSocket();
        socketListener = null;
        if (liveRoomView != null) {
            liveRoomView.clearBubbles();
        }
    }

    /**
     * requestCode 0 matches the READ_PHONE_STATE request made in likeRoom. A granted result
     * completes the like that was waiting on it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which a cancelled request can produce, is treated as not
        // granted.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.likeRoom(roomData.roomid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The room is refetched each time the screen returns to the foreground, not only on first
        // start.
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(RoomTag event) {
        // Each RoomTag event reconnects the socket and attaches the listener again.
        subscribeSocket();
    }

    /**
     * The viewer's screen (AudienceActivity) sets isAnchor (isAudience returns it), so a viewer's
     * back goes through LiveRoomLauncher, which finishes the activity in its callback. The anchor's
     * screen (CaptureActivity) sets it false and overrides this with its own close prompt.
     */
    protected void confirmExit() {
        if (!isAnchor) {//主播才会退出直播间会有提示
            return;
        }
        // A false isAnchor returns above, so this screen ignores back presses unless a subclass
        // overrides this method. Otherwise finish() runs only when LiveRoomLauncher invokes the
        // callback.
        LiveRoomLauncher.enterLiveRoom(mContext, roomData, new SimpleCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void peopleLeftPeopleCome(TitleHolder event) {
        // The same notice method takes 1 here, 2 from onShopping and 3 from onAttentionChanged.
        liveRoomView.showGiftNotice(event.title, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointToImEvent(LabelHolder holder) {
        LogUtils.info("直播间@信息:" + holder.label);
        liveRoomView.showPointTips(holder.label);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomDetail(RoomSorter event) {
        requestData();
    }

    /**
     * This is the null-checked path that onResume and the RoomSorter event both use to refresh the
     * room.
     */
    public void requestData() {
        if (presenter != null && roomData != null) {
            presenter.fetchRoom(roomData.roomid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seekBarEvent(RoomBadge event) {
        liveRoomView.setSbProgressEnabled(true);

    }

    @Override
    public void onLiveClosed() {
        exitRoom();
    }

    @Override
    public void onLiveStarted() {

    }

    @Override
    public void exitFullscreen() {
        LiveRoomActionsKt.exitFullscreen(this);
    }

    @Override
    public void onStartLiveFailed() {

    }

    @Override
    public void runAfterCheck(SimpleCallback onAction) {
        // Used by ProductSwitchCallback and openCustomerService to run an action through
        // LiveRoomLauncher's check for this room.
        LiveRoomLauncher.enterLiveRoom(getContext(), roomData, onAction);
    }

    @Override
    public void sendInput(EditText inputField) {
        chatRoom.sendInput(inputField);
    }

    @Override
    public void showRoomInfo(LiveRoomData roomInfo) {
        // roomData is replaced before anything else, so the early returns below still leave the
        // newest room stored.
        this.roomData = roomInfo;
        if (liveRoomView != null) {
            liveRoomView.setRoomData(roomInfo);
        }
        // A liveStatus of 2 has two outcomes. A viewer gets the closed notice. The anchor gets the
        // force-close dialog only if no video URL is listed; otherwise it continues.
        if (!isAnchor && roomInfo.liveStatus == 2) {
            showClosedNotice();
            return;
        }
        if (roomInfo.liveStatus == 2 && hasNoVideoUrl()) {
            showForceCloseDialog();
            return;
        }

        // Room info can arrive before setupRoom has created the view; in that case only roomData
        // is updated.
        if (liveRoomView == null) {
            return;
        }
        liveRoomView.setViewCount(roomData.viewingNumber);
        // restoreProduct re-reads productparams from the new roomData on every call, whatever
        // productChanged says.
        restoreProduct();
        if (!TextUtils.isEmpty(roomInfo.thumbupqty)) {
            liveRoomView.setLikeCount(roomInfo.thumbupqty);
        }

        if (!productChanged) {//如果是在直播间切换了商品, 那么不需要重设商品，否则重设商品
            try {
                // Example: with productid "123", the parsed goods get id 123. If the JSON is
                // malformed, currentGoods keeps the value set by restoreProduct. If productid is
                // not numeric, the card is not updated again and goodsList is not copied, because
                // both steps come after the throw.
                currentGoods = new Gson().fromJson(roomInfo.productparams, GoodsModel.class);
                if (currentGoods != null && !TextUtils.isEmpty(roomData.productid)) {
                    currentGoods.id = Long.parseLong(roomData.productid);
                }
                if (currentGoods != null) {
                    liveRoomView.setProductData(currentGoods);
                }
                roomData.goodsList = roomInfo.goodsList;
            } catch (Exception ignored) {
            }
        }

        // A null attentionStatus is treated the same as not followed.
        if (roomInfo.attentionStatus != null && roomInfo.attentionStatus) {
            liveRoomView.setAttentionSelected();
        } else {
            liveRoomView.setAttentionUnselected();
        }
    }

    /**
     * Returns false with no room and true when videoUrlArray is null or empty.
     */
    private boolean hasNoVideoUrl() {
        if (roomData == null) {
            return false;
        }
        return roomData.videoUrlArray == null || roomData.videoUrlArray.isEmpty();
    }

    private void reloadChatAfterLogin() {
        if (roomData != null) {
            presenter.fetchRoom(roomData.roomid);
            // The room's chat id is left in both chat managers before initChatRoom builds a new
            // chat room.
            ChatRoomManager.Companion.getInstance().exitRoom(roomData.chatRoomid);
            ChatRoomManagerNew.Companion.getInstance().leaveGroup(roomData.chatRoomid);
            initChatRoom();
        }
    }

    private void showClosedNotice() {
        // The dialog is built once and kept, and it is shown only if it is not already on screen.
        if (closeNoticeDialog == null) {
            CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(mContext);
            dialog.setTitle("直播间关闭通知");
            dialog.setMessage("直播间已经断开太久了, 请重新申请直播间开播吧~");
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitRoom();//主播超时, 非主播需要退出直播间.
                }
            });
            closeNoticeDialog = dialog.build();
        }
        if (!closeNoticeDialog.isShowing()) {
            closeNoticeDialog.show();
        }
    }

    /**
     * This needs liveRoomView and roomData. When productparams parses to null, as Gson returns for
     * null input, the card is left unchanged.
     */
    private void restoreProduct() {
        liveRoomView.bindRoomData();
        currentGoods = new Gson().fromJson(roomData.productparams, GoodsModel.class);
        if (currentGoods != null) {
            liveRoomView.setProductData(currentGoods);
        }
    }

    @Override
    public void showGoods(GoodsModel goods, final String roomId) {
        // shopId takes precedence over goodsId. For example, a null shopId with a goodsId of 42
        // sends 42 to the check.
        Long roomProductId = goods.shopId == null ? goods.goodsId : goods.shopId;
        // Nothing else happens here; the flow continues in ProductSwitchCallback only if the check
        // succeeds.
        LiveApi.checkProductInRoom(mContext, roomId, roomProductId, new ProductSwitchCallback(this, goods, roomId));
    }

    @Override
    public void showGoodsPage(List<GoodsModel> products) {
        if (null != products && !products.isEmpty()) {
            // The dialog is created once, and the room data and MOBILE ratio are applied only at
            // that point and only when isAnchor is true.
            if (goodsDialog == null) {
                goodsDialog = new MoreGoodsDialog(mContext, 1);
                if (isAnchor) {
                    goodsDialog.setRoomData(roomData);
                    goodsDialog.setVideoRatio(VideoRatio.MOBILE);
                }
            }
            goodsDialog.showGoods(products, roomData.roomid);
        } else {
            ToastUtil.show("暂无更多商品");
        }

    }

    @Override
    public void likeRoom() {
        //点赞
        boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        // Request code 0 is the one onRequestPermissionsResult matches, so a granted request
        // completes this like there.
        if (hasPermission) {//有权限
            presenter.likeRoom(roomData.roomid);
        } else {//没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    @Override
    public void showFollowState(Boolean isFollow) {
        // The argument selects the action. false marks the room followed and sends
        // addLiveAttention, with its result ignored. true marks it unfollowed locally, and no
        // request is made here.
        if (!isFollow) {
            //直播间关注
            roomData.attentionStatus = true;
            liveRoomView.setAttentionSelected();
            LiveApi.addLiveAttention(mContext, roomData.roomid, new CallbackBase<Object>() {
                @Override
                public void onSuccess(Object obj) {
                }
            });
        } else {
            roomData.attentionStatus = false;
            liveRoomView.setAttentionUnselected();
        }
    }

    @Override
    public void showRecommendedGoods(List<GoodsModel> products) {
        Log.d("LiveWebSocket::::", "切换商品为空" + (products == null ? 0 : products.size()));
        // When isAnchor is true, or the list is null or empty, the card is cleared and
        // productChanged is still set to true.
        if (isAnchor || products == null || products.isEmpty()) {//清空商品信息
            currentGoods = null;
            productChanged = true;
            liveRoomView.setProductData(null);
            return;
        }
        try {
            productChanged = true;
            GoodsModel productModel = products.get(0);
            // Only the first item is used. It is written back into productid and productparams so
            // that a later restoreProduct reads the same product.
            roomData.productid = productModel.id + "";
            roomData.productparams = new Gson().toJson(productModel);
            currentGoods = productModel;
            liveRoomView.setProductData(currentGoods);
            //非主播
            EventBus.getDefault().post(new LiveRoomChangedEvent());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openAnchorHome() {
        if (isAnchor) {
            Bundle bundle = new Bundle();
            // The page URL carries the content number id, the user's token and the status bar
            // height converted from px to dp.
            String url = ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/jpark/homePage/index" +
                    "?contentNumberId=" + roomData.contentNumberDto.id +
                    "&token=" + UserCache.getInstance().getToken() +
                    "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(mContext));
            bundle.putString("flag_url", url);
            Navigator.navigate("/baseui/day_url_activity", bundle);
        }
    }

    @Override
    public void share() {
        String shareDetail = "";
        // The room's share copy is used when it is not blank; otherwise a fixed sentence is used.
        if (roomData.contentRecommendationDto != null && StringUtils.isNotBlank(roomData.contentRecommendationDto.shareCopy)) {
            shareDetail = roomData.contentRecommendationDto.shareCopy;
        } else {
            shareDetail = "我发现一个有趣的珠宝在线种草直播，大家快来围观\n";
        }
        LiveShareHelper.createLiveShare(roomData.roomid, mContext, shareDetail, roomData);

    }

    @Override
    public void changeProduct() {
        //跳转商品页
        if (isAnchor) {
            if (currentGoods != null) {
                showGoods(currentGoods, roomData.roomid);
            }
        } else {
            ChangeProductActivity.start(mContext, roomData.roomid, 1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionLiveEvent(AttentionEvent event) {
        String contentNumberId = event.getContentNumberId();
        int status = event.getStatus();
        // Events for other content numbers are ignored, as are events for rooms with no
        // contentNumberDto.
        if (roomData.contentNumberDto != null && roomData.contentNumberDto.id.equals(contentNumberId)) {
            if (status == 1) {
                //直播间关注--已关注
                showFollowState(true);
            } else {
                //取消关注
                showFollowState(false);
            }
        }
    }

    @Override
    public boolean isAudience() {
        return isAnchor;
    }

    @Override
    public void setPointTipShown(boolean shown) {
        LiveRoomActionsKt.setMuted(this, shown);
    }

    @Override
    public boolean isPortraitShown() {
        return LiveRoomActionsKt.isFullscreen(this);
    }

    @Override
    public boolean isPointTipShown() {
        return LiveRoomActionsKt.isLandscape(this);
    }

    @Override
    public void showMoreGoods() {
      presenter.loadGoods(roomData.roomid);
    }

    @Override
    public void enterFullscreen() {
        LiveRoomActionsKt.enterFullscreen(this);
    }

    @Override
    public void openCustomerService() {
        //直播间客服
        if(isAnchor){
            runAfterCheck(new SimpleCallback() {
                @Override
                public void onAction() {
                    LiveShareHelper.openCustomerServiceOrLogin(mContext, roomData.roomname);
                }
            });
        }else {
            LiveShareHelper.openCustomerServiceOrLogin(mContext, roomData.roomname);
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void toggleFollow() {
        // A logged-out user is sent to login with code 3 and nothing is toggled; otherwise the
        // current attentionStatus goes to setFollow.
        if (!UserCache.getInstance().isLoggedIn()) {
            Navigator.openLogin(mContext, 3);
            return;
        }
        presenter.setFollow(roomData.contentNumberDto.id, roomData.attentionStatus);
    }

    @Override
    public boolean isPortrait() {
        return LiveRoomActionsKt.isPlaying(this);
    }

    protected LiveView getLiveView() {
        // Returns null here, so the stream online and offline handlers do nothing unless a
        // subclass returns a view.
        return null;
    }

    /**
     * The handlers use liveRoomView and roomData without null checks, so they depend on setupRoom
     * having already run.
     */
    private GoodsActionListener socketListener = new GoodsActionListener() {
        @Override
        public void onStreamOnline() {
            if (getLiveView() != null && isAnchor) {
                getLiveView().setConnecting(false);
                getLiveView().resumePlayer();
            }
        }

        @Override
        public void onThumbUp(String roomId, String count) {
            if (!TextUtils.isEmpty(count)) {
                liveRoomView.onLike(count);
            }
        }

        @Override
        public void onAnnouncement(String content) {
            liveRoomView.showNotice(content);
        }

        @Override
        public void onStreamOffline() {
            if (getLiveView() != null && isAnchor) {
                getLiveView().setConnecting(true);
                getLiveView().pausePlayer();
            }
        }

        @Override
        public void onRoomClosed(String roomid, String message) {
            // When isAnchor is true, the reusable kickDialog is shown; otherwise a new confirm
            // dialog is built, unless forceClosed is set.
            if (isAnchor) {
                showForceCloseDialog();
            } else {
                //给非主播显示直播间被管理员强制关闭的提示框, 只有跳转按钮
                if (!forceClosed) {
                    CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(mContext);
                    confirmDialog.setMessage("直播间已被管理员强制关闭");
                    confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitRoom();
                        }
                    });
                    confirmDialog.show();
                }
            }
            // Both events are posted on every close, whichever dialog was chosen.
            EventBus.getDefault().post(new LiveRoomChangedEvent());
            EventBus.getDefault().post(new LiveRoomClosedEvent());

        }

        @Override
        public void onShopping(String message) {
            if (!TextUtils.isEmpty(message)) {
                liveRoomView.showGiftNotice(message, 2);
            }

        }

        @Override
        public void onOnlineCountChanged(int count) {
            liveRoomView.setViewCount("" + count);
        }

        @Override
        public void onGoodsListChanged(String roomid, List<GoodsModel> products) {
            Log.d("LiveWebSocket::::", "收到websocket切换商品" + roomid + products.toString());
            // Example: a list for this room makes its first item the product and sets
            // productChanged. An empty list clears the card whatever its roomid is. A non-empty
            // list for another room is ignored.
            if (roomData.roomid.equals(roomid) && !products.isEmpty()) {
                Log.d("LiveWebSocket::::", "收到websocket切换商品" + roomid + products.get(0).goodsName);
                productChanged = true;
                GoodsModel model = products.get(0);
                roomData.productid = model.id + "";
                roomData.productparams = new Gson().toJson(model);
                currentGoods = model;

                liveRoomView.setProductData(currentGoods);
            } else if (products.size() <= 0) {
                //清空商品列表
                productChanged = true;
                currentGoods = null;
                liveRoomView.setProductData(currentGoods);
            }
        }

        @Override
        public void onAttentionChanged(String message) {
            if (!TextUtils.isEmpty(message)) {
                liveRoomView.showGiftNotice(message, 3);
            }

        }
    };


    @Override
    public void onProgress(int progress) {

    }
}
