/*
 * Main tab screen that hosts the bottom tab bar and reacts to app-wide EventBus events posted
 * elsewhere. The activity registers with EventBus in onCreate and unregisters in onDestroy. In
 * between, its handlers run on the main thread to update the tab badge, switch or hide tabs, open
 * the live float window, clear notifications and handle forced logout. Services such as
 * PageCallback, AccountService and RoomNavigator are looked up through DataCache.
 * HomePresenterImpl reports counts through showMessageCounts, while onActivityResult and
 * onNewIntent handle city selection, activity links, tab switches from intents and
 * customer-service notifications.
 */
package vip.jpark.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.R;
import vip.jpark.app.home.tab.TabTypeHolder;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.base.BaseApp;
import vip.jpark.app.core.event.ForceLogoutEvent;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.dialog.member.MemberActivityDialog;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.live.utils.ChatRoomManager;
import vip.jpark.app.live.utils.ChatRoomManagerNew;
import vip.jpark.app.core.event.AliasEvent;
import vip.jpark.app.bean.BooleanHolder;
import vip.jpark.app.bean.BooleanWrapper;
import vip.jpark.app.core.event.ChangeEvent;
import vip.jpark.app.core.event.ChatMessageEvent;
import vip.jpark.app.core.event.ClearNotificationsEvent;
import vip.jpark.app.bean.IntHolder;
import vip.jpark.app.bean.IntPairHolder;
import vip.jpark.app.bean.LiveRoomParams;
import vip.jpark.app.bean.NameHolder;
import vip.jpark.app.core.event.PushArriveEvent;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.im.PageCallback;
import vip.jpark.app.im.RoomNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.ui.home.HomeDataView;
import vip.jpark.app.ui.home.HomePresenterImpl;
import vip.jpark.app.widget.MainTabInfo;

/**
 * Registers this screen under a router path, so it can be opened by a path string as well as
 * through startMainActivity.
 */
@Route(path = "/app/main_act")
public final class MainActivity extends BaseActivity<HomePresenterImpl> implements HomeDataView {

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;



    LinearLayout tabContainer;
    private MainTabInfo tabInfo;

    @Override
    public void showActivities(List<ActivityModel> list) {
        MemberActivityDialog dialog = new MemberActivityDialog(this);
        dialog.showActivities(list);
    }


    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliasEvent(AliasEvent event) {
        // The alias is forwarded only when a user is logged in and has a non-empty alias, and it
        // is saved locally before being handed to PageCallback.
        if (UserCache.getInstance().isLoggedIn() && StringUtils.isNotEmpty(UserCache.getInstance().getAlias())) {
            String alias = UserCache.getInstance().getAlias();
            AppUtils.saveAlias(alias);
            DataCache.fetch(PageCallback.class, new LoadListener<PageCallback>() {
                @Override
                public void onLoaded(PageCallback t) {
                    Log.e("PushMessageReceiver", "开始设置别名");
                    t.setAlias(alias);
                }

                @Override
                public void onMissing() {
                    // When the service is not available yet, the same listener is passed to
                    // CallbackUtils.attach instead of being dropped; the other DataCache lookups
                    // in this class follow the same pattern.
                    CallbackUtils.attach(this);
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllNotificationsEvent(ClearNotificationsEvent event) {
        DataCache.fetch(PageCallback.class, new LoadListener<PageCallback>() {
            @Override
            public void onLoaded(PageCallback t) {
                t.clearAllNotifications();
            }

            @Override
            public void onMissing() {
                CallbackUtils.attach(this);
            }
        });
        // Exiting the chat rooms is wrapped, so an exception is printed instead of propagating out
        // of the event handler.
        try {
            ChatRoomManager.Companion.getInstance().exitCurrentRoom();
            ChatRoomManagerNew.Companion.getInstance().exitRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(ChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushArrive(PushArriveEvent event) {
        // Message counts are fetched again only for a logged-in user.
        if (UserCache.getInstance().isLoggedIn()) {
            mPresenter.loadMessageCount();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMessageEvent event) {
        Log.d("TUIMESSAGE","消息到达Main");
        ToastUtil.show("12335544");
    }

    @Override
    public void initView() {
        tabContainer = findViewById(R.id.tabContainer);
        mPresenter.checkVersion();
        mPresenter.notifyLiveOnline();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // tabInfo is created here and must exist before the badge and tab handlers run; onResume
        // and tabInfoEvent check it for null, while the other handlers use it directly.
        tabInfo = new MainTabInfo(this, tabContainer);
        tabContainer.addView(tabInfo.getRootView());
        // Logged-out users see no badge, and logged-in users get their counts from the presenter.
        if (UserCache.getInstance().isLoggedIn()) {
            mPresenter.loadMessageCount();
        } else {
            tabInfo.setBadgeCount(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginExpireEvent(ForceLogoutEvent event) {
        // A zero IntHolder is the event type onMessageCountEvent subscribes to, so when it is
        // delivered it resets the message part of the badge.
        EventBusUtils.post(new IntHolder(0));
        SharedPreferences.Editor editor = PreferencesManager.peekInstance().editConfig();
        editor.clear();
        editor.commit();
        // The local config prefs and the user cache are wiped before the account service logs out.
        UserCache.getInstance().clear();

        DataCache.fetch(AccountService.class, new LoadListener<AccountService>() {
            @Override
            public void onLoaded(AccountService t) {
                t.logout();
            }

            @Override
            public void onMissing() {
                CallbackUtils.attach(this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Checks the launching intent for wake-up data; onNewIntent repeats this check for intents
        // delivered later.
        OpenInstall.getWakeUp(getIntent(), openInstallListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabInfo.detachActivity();
        EventBus.getDefault().unregister(this);
        openInstallListener = null;
    }

    @Override
    protected int getKeyBoardMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 212:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return;
                    // Falls back to the national label when the result has no extras or no
                    // selectedCity. The chosen name is saved under latestSelectCity and broadcast
                    // as a NameHolder.
                    String cityName = "全国";
                    if (data.getExtras() != null) {
                        CityItem selectedCity = data.getExtras().getParcelable("selectedCity");
                        if (selectedCity != null) {
                            cityName = selectedCity.getName();
                        }
                    }
                    String cityKey = "latestSelectCity";
                    AppPrefs.getInstance().putString(cityKey, cityName).commit();
                    EventBusUtils.post(new NameHolder(cityName));
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return;
                    // The activity_url extra gets the current token appended as a token query
                    // parameter and is opened through the web page route with a fixed title.
                    String url = data.getStringExtra("activity_url")+"?token="+UserCache.getInstance().getToken();
                    Bundle bundle = new Bundle();
                    bundle.putString("flag_url", url);
                    bundle.putString("flag_title","慈母之心活动");
                    Navigator.navigate("/baseui/url_activity",bundle);
                }
                break;
            default:
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!UserCache.getInstance().isLoggedIn()) {
            if (tabInfo != null && tabInfo.isBadgeShown()) {
                tabInfo.setBadgeCount(0);
            }
        }
        if (BaseApp.close) {
            BaseApp.close = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Every onStart schedules the delayed float-service start again, so coming back to
            // this screen repeats it.
            scheduleDeferredInit();
        } catch (IllegalStateException e) {
            scheduleDeferredInit();
        }
    }

    private void scheduleDeferredInit() {
        // After 2000 ms on the main thread, the floating live window service starts with a freshly
        // constructed LiveRoomParams, unlike startLiveWindowEvent, which passes the event's own
        // parameters.
        ThreadUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                DataCache.fetch(RoomNavigator.class, new LoadListener<RoomNavigator>() {
                    @Override
                    public void onLoaded(RoomNavigator t) {
                        t.startFloatService(mContext, new LiveRoomParams());
                    }

                    @Override
                    public void onMissing() {
                        CallbackUtils.attach(this);
                    }
                });
            }
        }, 2000);
    }

    /**
     * The badge shows the sum of three counts kept here. noticeCount and badgeCount come from the
     * presenter or an IntPairHolder event, and messageCount comes from an IntHolder event; each
     * source updates only its own part. For example, notice 2, unread 3 and message 1 show a badge
     * of 6.
     */
    private int noticeCount = 0;
    private int messageCount = 0;
    private int badgeCount = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyCountEvent(IntPairHolder event) {
        noticeCount = event.first;
        badgeCount = event.second;
        tabInfo.setBadgeCount(noticeCount + badgeCount + messageCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHomeMainEvent(BooleanHolder event) {
        tabInfo.setHomeSelected(event.getFlag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountEvent(IntHolder event) {
        messageCount = event.value;
        tabInfo.setBadgeCount(noticeCount + badgeCount + messageCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragment(TabTypeHolder event) {
        // The tab type's enum ordinal is used as the tab index, so the enum order must match the
        // tab order; currentIndex is set before selectTab is called.
        tabInfo.currentIndex = event.getTabType().ordinal();
        tabInfo.selectTab(tabInfo.currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startLiveWindowEvent(LiveRoomParams event) {
        LogUtils.debug("开启窗口事件");
        DataCache.fetch(RoomNavigator.class, new LoadListener<RoomNavigator>() {
            @Override
            public void onLoaded(RoomNavigator t) {
                t.startFloatService(mContext, event);
            }

            @Override
            public void onMissing() {
                CallbackUtils.attach(this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabInfoEvent(BooleanWrapper wrapper) {
        if (tabInfo != null) {
            tabInfo.setContainerHidden(wrapper.value);
        }
    }

    @Override
    public void showMessageCounts(int notifyCount, int unreadCount) {
        noticeCount = notifyCount;
        badgeCount = unreadCount;
        tabInfo.setBadgeCount(noticeCount + badgeCount + messageCount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app. A press at 0 ms shows the toast and records the
        // time, a second press at 1500 ms finishes, and a press at 2500 ms would show the toast
        // again instead.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.exit_tips, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A customer-service notification opens the service screen, and the activity's intent is
        // replaced with an empty one, so a later getIntent no longer carries that extra.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            ConsultSource source = new ConsultSource(null, null, null);
            Unicorn.openServiceActivity(this.getContext(), "示例商城客服", source);
            setIntent(new Intent());
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A tabIndex of -1, which is also the default when the extra is absent, leaves the
                // tab unchanged. A value of 99 selects tab 0 and opens the cart route, and any
                // other value is passed to selectTab as is.
                int tabIndex = bundle.getInt("tabIndex", -1);
                if (tabIndex != -1) {
                    if (tabIndex == 99) {
                        tabInfo.selectTab(0);
                        Navigator.navigate("/module_mall/cart");
                    } else {
                        tabInfo.selectTab(tabIndex);
                    }
                }
            }
        }
        // Wake-up data is checked for every new intent, including the customer-service one.
        OpenInstall.getWakeUp(intent,openInstallListener);
    }

    /**
     * This listener is shared by onCreate and onNewIntent and set to null in onDestroy; its
     * callback only logs the wake-up data.
     */
    AppWakeUpAdapter openInstallListener = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };
}
