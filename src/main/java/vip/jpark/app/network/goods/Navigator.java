/*
 * Opens app screens through ARouter by route path. Overloads cover plain starts, Bundle extras, a
 * Parcelable extra, and Activity-based starts that pass a request code for a result. Goods detail
 * takes the id as a long extra under goods_id, while web pages open through a PageNavigator
 * fetched from DataCache.
 */
package vip.jpark.app.network.goods;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;

import vip.jpark.app.im.PageNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.common.uitls.RouteUtils;

/**
 * 页面跳转
 */
public final class Navigator {

    public static void openLogin() {
        navigate("/login/to_login");
    }

    public static void openLogin(Activity activity, int code) {
        navigate(activity, "/login/to_login", code);
    }

    public static void openGoodsDetail(String id) {
        Bundle bundle = new Bundle();
        // Long.valueOf throws NumberFormatException for a non-numeric id, so callers must pass
        // digits only.
        bundle.putLong("goods_id", Long.valueOf(id));
        navigate("/module_mall/goods_detail_new", bundle);
    }

    public static void openGoodsDetail(long goodsId) {
        Bundle bundle = new Bundle();
        bundle.putLong("goods_id", goodsId);
        navigate("/module_mall/goods_detail_new", bundle);
    }

    public static void openGoodsWithContext(long id, int activityType, Context context) {
        Bundle bundle = new Bundle();
        bundle.putLong("goods_id", id);
        // Goes through RouteUtils, passing activityType and context with zeros and an empty string
        // for the remaining arguments.
        RouteUtils.openGoodsDetail(id, activityType, context, 0, 0, "");
    }

    public static void openWebPage(Context context, String path) {
        DataCache.fetch(PageNavigator.class, new LoadListener<PageNavigator>() {
            @Override
            public void onLoaded(PageNavigator navigator) {
                // Uses the context and path captured when openWebPage was called.
                navigator.openWebPage(context, path);
            }

            @Override
            public void onMissing() {
                // When no navigator is cached, the same listener is handed to CallbackUtils.attach
                // instead of being dropped.
                CallbackUtils.attach(this);
            }
        });
    }

    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigate(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    public static void navigate(Activity activity, String path, Bundle bundle, int code) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, code);
    }

    public static void navigate(Activity activity, String path, int code) {
        // Starts the route for a result with this request code, as openLogin(Activity, int) does.
        ARouter.getInstance().build(path).navigation(activity, code);
    }

    public static void navigateWithParcelable(String path, String key, Parcelable parcelable) {
        ARouter.getInstance().build(path).withParcelable(key, parcelable).navigation();
    }
}
