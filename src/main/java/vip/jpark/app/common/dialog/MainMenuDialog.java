/*
 * Top-anchored, undimmed menu dialog of navigation shortcuts shown over an Activity. The
 * constructor saves the Activity's current status bar colour and font style, switches the bar to a
 * fixed grey with light font, then inflates the layout and binds the shortcuts. Each shortcut tap
 * dismisses the dialog first and then routes by view id. Most targets need a logged-in user and
 * otherwise show a login prompt; home and buy switch main tabs directly. dismiss restores the
 * saved status bar settings after a short delay.
 */
package vip.jpark.app.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;

import vip.jpark.app.anim.AppStyles;
import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.share.ShareManager;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.DebouncedClickListener;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.WebUrlKt;

/**
 * @Purpose 透明Dialog
 * <p>
 */

public class MainMenuDialog extends Dialog {

    /**
     * Status bar settings read before the constructor overrides them; dismiss writes them back.
     */
    private int statusBarColor;
    private boolean statusBarDarkFont;
    private Context context;
    /**
     * Item offered for sharing; when it is null the share entry is hidden.
     */
    private GoodsModel goods;

    private View rootView;
    private View closeView, homeLayout, msgLayout, cartLayout,
            userLayout, csLayout, helpLayout, shareLayout, jewelryBoxLayout, buyLayout, customLayout;

    public MainMenuDialog(Context context, GoodsModel goods) {
        super(context, AppStyles.ThroughDialog);
        // The context is cast to Activity, so any other context throws ClassCastException here.
        ImmersionBar bar = ImmersionBar.with((Activity) context);
        statusBarDarkFont = bar.getBarParams().statusBarDarkFont;
        statusBarColor = bar.getBarParams().statusBarColor;
        bar.statusBarColor("#565656")
                .statusBarDarkFont(false).init();
        this.context = context;
        this.goods = goods;
        rootView = LayoutInflater.from(context).inflate(LayoutRes.through_dialog, null);
        initViews();
        bindClicks();
        if (goods == null) {
            shareLayout.setVisibility(View.GONE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
        }
        setContentView(rootView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The saved colour and font style are restored on the main thread 290 ms after the close.
        if (context instanceof Activity) {
            ThreadUtils.runOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    ImmersionBar.with(((Activity) context))
                            .statusBarColorInt(statusBarColor)
                            .statusBarDarkFont(statusBarDarkFont)
                            .init();
                }
            }, 290L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.TOP);
            window.setAttributes(params);
            window.setDimAmount(0f);
        }
    }

    /**
     * Opens the menu without goods, so the share entry is hidden.
     */
    public static void showDialog(Context context) {
        new MainMenuDialog(context, null).show();
    }

    private void bindClicks() {
        // Close calls dismiss directly, while every other entry goes through the debounced
        // listener.
        closeView.setOnClickListener(view -> dismiss());
        homeLayout.setOnClickListener(menuClickListener);
        msgLayout.setOnClickListener(menuClickListener);
        cartLayout.setOnClickListener(menuClickListener);
        userLayout.setOnClickListener(menuClickListener);
        csLayout.setOnClickListener(menuClickListener);
        helpLayout.setOnClickListener(menuClickListener);
        shareLayout.setOnClickListener(menuClickListener);
        buyLayout.setOnClickListener(menuClickListener);
        jewelryBoxLayout.setOnClickListener(menuClickListener);
        customLayout.setOnClickListener(menuClickListener);
    }

    private void initViews() {
        closeView = rootView.findViewById(ResourceIds.close);
        homeLayout = rootView.findViewById(ResourceIds.homeLl);
        msgLayout = rootView.findViewById(ResourceIds.msgLl);
        cartLayout = rootView.findViewById(ResourceIds.cartLl);
        userLayout = rootView.findViewById(ResourceIds.userLl);
        csLayout = rootView.findViewById(ResourceIds.csLl);
        helpLayout = rootView.findViewById(ResourceIds.helpLl);
        shareLayout = rootView.findViewById(ResourceIds.shareLl);
        buyLayout = rootView.findViewById(ResourceIds.buyLl);
        jewelryBoxLayout = rootView.findViewById(ResourceIds.jewelryBoxLl);
        customLayout = rootView.findViewById(ResourceIds.custom_layout);

    }

    /**
     * Reopens the main screen route with the tab index under "tabIndex". For example, messages use
     * 2, custom 3, user 4 and cart 99.
     */
    private void jumpToTab(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        Navigator.navigate("/app/main_act", bundle);
    }

    private void navigateToLogin() {
        ToastUtil.show("您尚未登陆，请登录");
        Navigator.openLogin();
    }

    /**
     * One listener serves every entry except close. dismiss runs before routing, so the status bar
     * restore is scheduled for every choice, including ones that only show the login prompt.
     */
    private DebouncedClickListener menuClickListener = new DebouncedClickListener(view -> {
        int viewId = view.getId();
        dismiss();
        if (viewId == ResourceIds.homeLl) {
            jumpToTab(0);
        } else if (viewId == ResourceIds.buyLl) {
            jumpToTab(1);
        } else if (viewId == ResourceIds.jewelryBoxLl) {
              // The jewelry box opens a web page over the host Activity rather than switching a
              // main tab.
              if (UserCache.getInstance().isLoggedIn()){
                  WebUrlKt.toWeb((Activity)context, "jpark-uniapp/#/pages/jpark/jewelry");
              }else{
                  navigateToLogin();
              }

        } else if (viewId == ResourceIds.msgLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                jumpToTab(2);
            } else navigateToLogin();
        } else if (viewId == ResourceIds.cartLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                jumpToTab(99);
            } else navigateToLogin();
        } else if (viewId == ResourceIds.custom_layout) {
            if (UserCache.getInstance().isLoggedIn()) {
                jumpToTab(3);
            } else navigateToLogin();
        } else if (viewId == ResourceIds.userLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                jumpToTab(4);
            } else {
                navigateToLogin();
            }
        } else if (viewId == ResourceIds.csLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                CustomerServiceUtils.openCustomerService(context);
            } else navigateToLogin();
        } else if (viewId == ResourceIds.helpLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                Navigator.navigate("/module_user/help_center");
            } else navigateToLogin();
        } else if (viewId == ResourceIds.shareLl) {
            // Without goods nothing happens, which matches the share entry being hidden in that
            // case.
            if (goods != null) {
                ShareManager.share(context, goods, false);
            }
        }
    });
}
