/*
 * Base activity that adds four things to every screen: a status bar styled with ImmersionBar,
 * portrait locking, a StatusView wrapper around the content layout, and a per-activity broadcast
 * receiver for the "com.jpark.tui.mesage" action. onCreate styles the bar, locks the orientation
 * and registers the receiver, and onDestroy unregisters it. onResume and onPause keep the mResumed
 * flag current. The receiver checks that flag, together with a top-of-task check, before it shows
 * a notification bar whose tap opens the chat through AccountService.
 */
package vip.jpark.app.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ellecity06.notify.NotifyBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import vip.jpark.app.common.base.status.IStatusView;
import vip.jpark.app.common.base.status.StatusView;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.cache.DataCache;

public abstract class AbsActivity extends LifeCycleLogActivity implements IStatusView {

    /**
     * Set only in setContentView. getContentView and setViewStatus dereference it, so they must
     * not run before a layout has been set.
     */
    StatusView mStatusView;
    protected ImmersionBar mBar;
    public Activity mContext;
    private TUIMessageRecevier tuiMessageReceiver;
    private NotifyBar notifyBar;
    /**
     * True between onResume and onPause. The receiver reads it so a paused activity stays silent
     * even if its class is on top of the task.
     */
    private boolean mResumed;


    private void addIMListeren(){ //添加IM事件监听
        initReceiver();
    }

    /**
     * The filter holds one action. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this
     * app.
     */
    private void initReceiver () {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpark.tui.mesage");
        tuiMessageReceiver = new TUIMessageRecevier();
        registerReceiver(tuiMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Reads the chat user id, the user name and the message content from the intent extras. The id
     * and name are captured for the tap handler; the content is only logged.
     */
    class TUIMessageRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("TUIMESSAGE", "收到消息");
            String chatUserId = intent.getStringExtra("chat_user_id");
            String chatUserName = intent.getStringExtra("chat_user_name");
            String chatMsgContent = intent.getStringExtra("chat_msg_content");
            // Every live AbsActivity has its own receiver, so only the resumed one on top of the
            // running task shows the bar.
            if (mResumed && isForeground(mContext)){
                // The tap callback does not open the chat directly. It first fetches
                // AccountService from DataCache and only then calls deliver, which returns to
                // AccountService.openConversation with this activity as the context.
                notifyBar = NotifyBar.Companion.with(mContext, "提示", "您有一条新的设计师消息",  (notifyBar -> {
                    Log.d("sdadadas145",chatMsgContent);
                    DataCache.fetch(AccountService.class, service -> deliver(chatUserId, chatUserName, service));
                    return null;
                }));
                notifyBar.show();
            }
        }

        /**
         * 展示消息未读内容
         */
        public void deliver(String chatUserId,String chatUserName,AccountService service){
            service.openConversation(mContext,chatUserId,chatUserName);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause, so a broadcast handled during the pause no
        // longer counts this activity as resumed.
        mResumed = false;
        super.onPause();
    }

    /**
     * 注销广播接收者
     */
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Each activity instance registers its own
        // receiver, so each must release it here.
        unregisterReceiver(tuiMessageReceiver);
        super.onDestroy();
    }

    /**
     * Subclass hooks read in onCreate and setContentView: lock to portrait, keyboard mode (-1
     * means none), start in the loading state, and apply the status-bar styling.
     */
    protected boolean alwaysPortrait() {
        return true;
    }

    protected int getKeyBoardMode(){
        return -1;
    }

    protected boolean isStartWithLoading(){
        return false;
    }

    protected  boolean isUseImmer(){
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isUseImmer()) {
            compatStatusBar(true);
        }
        if (alwaysPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        addIMListeren();
    }

    public boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * Compares the top activity of the most recent running task with className. For example, if
     * MainActivity is on top and this is a DetailActivity, the result is false. A null context or
     * an empty name returns false at once.
     */
    public boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * ----------------------- Setting Content -------------------------
     */
    @Override
    public void setContentView(int layoutId) {
        // The requested layout is wrapped in a StatusView, and the wrapper becomes the real
        // content view. This is what lets the content, error and loading states be switched later.
        mStatusView = new StatusView(this, layoutId);
        if (isStartWithLoading()) {
            mStatusView.startLoading();
        }
        super.setContentView(mStatusView);
    }

    /**
     * 兼容性ImmersionBar
     *
     * @param isDarkFont 是否深色字体
     */
    public void compatStatusBar(boolean isDarkFont, String color) {
        mBar = ImmersionBar.with(this);
        // When the device cannot show dark status-bar text, a fixed translucent dark color is used
        // instead of the requested color, so that light text stays readable.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mBar.statusBarColor(color);
        } else {
            mBar.statusBarColor("#80000000");
        }
        // The keyboard mode is applied only for values of zero or more. The default of -1 leaves
        // keyboard handling off.
        if (getKeyBoardMode() >= 0) {
            mBar.keyboardEnable(true).keyboardMode(getKeyBoardMode());
        }
        mBar
                .statusBarDarkFont(isDarkFont)
                .navigationBarEnable(false)
                .init();
    }

    public void compatStatusBar(boolean isDarkFont, int color) {
        mBar = ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mBar.statusBarColor(color);
        } else {
            mBar.statusBarColor("#80000000");
        }
        if (getKeyBoardMode() >= 0) {
            mBar.keyboardEnable(true).keyboardMode(getKeyBoardMode());
        }
        mBar
                .statusBarDarkFont(isDarkFont)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * transparentStatusBar uses mBar, so mBar must first be built here or by compatStatusBar. It
     * is otherwise unset when isUseImmer returns false.
     */
    protected final void initBar() {
        mBar = ImmersionBar.with(this);
    }

    /**
     * 设置透明状态栏
     */
    protected final void transparentStatusBar() {
        mBar.transparentStatusBar().init();
    }

    public void compatStatusBar(boolean isDarkFont) {
        compatStatusBar(isDarkFont, "#ffffff");
    }

    /**
     * @return 内容View
     */
    protected View getContentView() {
        return mStatusView.getContentView();
    }

    /**
     * Status codes passed to StatusView: 0 shows the content and 1 shows the error view.
     */
    protected final void setContentStatus() {
        setViewStatus(0);
    }

    ;

    protected final void setErrorStatus() {
        setViewStatus(1);
    }

    ;

    @Override
    public void setViewStatus(int status) {
        mStatusView.setViewStatus(status);
    }

    @Override
    public Resources getResources() {//系统字体大小不影响
        // On every call, a fresh default Configuration is applied to the shared Resources. This
        // resets every field to its default, not only font scale, before the Resources are
        // returned.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
