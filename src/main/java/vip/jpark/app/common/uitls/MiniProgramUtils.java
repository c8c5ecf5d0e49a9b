/*
 * Opens WeChat mini programs through the open SDK and launches a separate buyer app package. Each
 * mini program opener sends a release-type request with a fixed program name through an API built
 * from AppUtils.getContext, so AppUtils.init must have run. openBuyerApp checks whether the
 * package is installed and sends the user to a market page when it is absent. Otherwise it calls
 * startPackageApp, which pairs getPackageContext with the intent from getLaunchIntent and starts
 * only when both resolve.
 */
package vip.jpark.app.common.uitls;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 各种小程序打开方式
 */
public class MiniProgramUtils {

    /**
     * 打开商城小程序
     */
    public static void openMallMiniProgram() {
        IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getContext(), Constants.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MALL_MINI_PROGRAM_ID";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 打开售后微信小程序
     */
    public static void openSupportMiniProgram() {
        IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getContext(), Constants.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_SUPPORT_MINI_PROGRAM_ID";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 打开买手工作台
     */
    public static void openBuyerApp() {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, leaving
            // packageInfo null and taking the market branch.
            packageInfo = AppUtils.getContext().getPackageManager().getPackageInfo("vip.jpark.app.buyer", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            ToastUtil.show("未安装示例买手工作台,请到应用市场搜索安装");

            try {
                Uri uri = Uri.parse("market://details?id=" + "vip.jpark.app.buyer");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The app context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK. A device with no handler for market: links raises
                // ActivityNotFoundException, reported by a toast.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
                ToastUtil.show("您的手机没有安装Android应用市场");
            }

        } else {
            startPackageApp(AppUtils.getContext(), "vip.jpark.app.buyer");
        }
    }

    /**
     * Scans launcher activities and returns a MAIN/LAUNCHER intent aimed at the first one whose
     * package equals pkgName, or null when that package has none.
     */
    public static Intent getLaunchIntent(Context ctx, String pkgName) {
        PackageManager pm = ctx.getPackageManager();
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> resolves = pm.queryIntentActivities(resolveIntent, 1);
        String className = null;
        for (int i = 0; i < resolves.size(); i++) {
            ResolveInfo ri = resolves.get(i);
            if (ri.activityInfo.packageName.equals(pkgName)) {
                className = ri.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        ComponentName cn = new ComponentName(pkgName, className);
        resolveIntent.setComponent(cn);
        return resolveIntent;
    }


    /**
     * Returns ctx itself for its own package; for another package it builds that package's
     * context, or null when the package is not installed.
     */
    public static Context getPackageContext(Context ctx, String pkgName) {
        if (ctx.getPackageName().equals(pkgName)) {
            return ctx;
        }
        Context pkgContext;
        try {
            pkgContext = ctx.createPackageContext(pkgName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            pkgContext = null;
            e.printStackTrace();
        }
        return pkgContext;
    }

    /**
     * Returns true only after starting the activity, and false when either the package context or
     * its launcher activity cannot be found.
     */
    public static boolean startPackageApp(Context ctx, String pkgName) {
        Context pkgContext = getPackageContext(ctx, pkgName);
        Intent intent = getLaunchIntent(ctx, pkgName);
        if ((pkgContext != null) && (intent != null)) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }
}
