/*
 * Sends links and goods IDs to in-app screens through Navigator routes, or to WeChat mini
 * programs. openUrl drops blank input and hands third-party type 1 to openMiniProgramConfirm.
 * Otherwise it picks a web route by URL pattern, adding token, comefrom, status bar height and
 * shop user ID as needed. openGoodsDetail fetches the goods detail when activityType is 0 to learn
 * the real type, then launchGoodsDetail packs the IDs into a Bundle for the detail route.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;

public class RouteUtils {

    /**
     * webapp 跳转商品详情
     *
     * @param goodsId goodsId
     */
    private static void launchGoodsDetail(int activityType, long goodsId, int goodActId, int recruitLevel, int sourcePageType, String sourcePageName) {
            Bundle bundle = new Bundle();
            bundle.putLong("goods_id",goodsId);
            bundle.putInt("recruitLevel", recruitLevel);
            bundle.putInt("activityType",  activityType);
            bundle.putInt("order_source_page_type", sourcePageType);
            bundle.putString("order_source_page ", sourcePageName);
            bundle.putInt("good_act_id ", goodActId);

            // Runs either at once or from the detail request's success callback, so the bundled
            // activity type is the caller's or the server's.
            Navigator.navigate("/module_mall/goods_detail_new",bundle);
    }

    /**
     * Defaults shopUserId to true, so the uniapp branch appends the shop user ID whenever one is
     * stored.
     */
    public static void openUrl(String url, Activity act, int openThirdAcType, String thirdAcPath, String originId) {
        openUrl(url, act, true, openThirdAcType, thirdAcPath, originId);
    }

    /**
     * 打开url
     *
     * @param url        url
     * @param act        activity
     * @param shopUserId true时附加shopUserId
     */
    public static void openUrl(String url, Activity act, boolean shopUserId, int openThirdAcType, String thirdAcPath, String originId) {
        // Defaults customizedUrl to false, so isCustomized=1 is never added through this path.
        openUrl(url, act, shopUserId, false, openThirdAcType, thirdAcPath, originId);
    }

    /**
     * 打开url
     *
     * @param url           url
     * @param act           activity
     * @param customizedUrl true为定制商城
     */
    public static void openUrl(String url, Activity act, boolean shopUserId, boolean customizedUrl, int openThirdAcType, String thirdAcPath, String originId) {
        if (StringUtils.isBlank(url)) {
            return;
        }

        // For type 1 the url serves as the mini program page path and originId as the program's
        // user name; no web screen opens.
        if (openThirdAcType == 1) {
            //拉起小程序
            openMiniProgramConfirm(act, url, originId);
            return;
        }

        Bundle bundle = new Bundle();
        if (url.contains("jpark-uniapp")) {
            // A trailing ? on a query-less link lets the later &-joined parameters form a query.
            // For example, …/#/pages/a becomes …/#/pages/a?&comefrom=1.
            if (!url.contains("?")) {
                url = url + "?";
            }
            // A relative brandProject path has no scheme, so it gets the default host as prefix,
            // plus comefrom=1, the token and the status bar height in dp.
            if (!url.contains("http://") && !url.contains("https://") && url.contains("jpark-uniapp/#/pages/jpark/brandProject")) {
                bundle.putString("flag_url",ApiUrls.getDefaultUrl() + url + "&comefrom=1&token=" +
                        UserCache.getInstance().getToken() +
                        "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(act)));
                Navigator.navigate("/baseui/day_url_activity",bundle);
            } else if (url.contains("jpark-webapp/#/manghe")) {
                //webapp商城
                if (StringUtils.isNotBlank(UserCache.getInstance().getToken())) {
                    // The token is added only when the user has one and the link does not already
                    // carry one.
                    if (!url.contains("token=")) {
                        url = url + "&" + "token=" + UserCache.getInstance().getToken();
                    }
                }

                bundle.putString("flag_url",url);
                bundle.putString("flag_title","示例商城");
                Navigator.navigate("/baseui/url_h5_activity",bundle);
            } else if (url.contains("hasTitle=false")) {
                //服务webApp
                if (!url.contains("comefrom=")) {
                    url = url + "&comefrom=3";
                }

                bundle.putString("flag_url",url);
                Navigator.navigate("/baseui/title_url_activity",bundle);
            } else {
                //判断是uniApp商品详情
                if (url.contains("type=1") && url.contains("id=")) {
                    String goodsId = url.split("id=")[1].split("&")[0];
                    openGoodsDetail(Long.parseLong(goodsId), 0, act, 0, -1, "");
                    return;
                }
                //uniApp
                if (url.contains("jpark-uniapp")) {
                    // Each parameter is appended only when absent. height is the status bar height
                    // in dp and comefrom defaults to 1. The token needs a logged-in user, and
                    // shopUserId needs both the flag and a stored ID. isCustomized=1 is added only
                    // for activePage links when customizedUrl is true.
                    if (!url.contains("height=")) {
                        url += "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(act));
                    }
                    if (!url.contains("comefrom=")) {
                        url += "&comefrom=1";
                    }

                    if (StringUtils.isNotBlank(UserCache.getInstance().getToken())) {
                        if (!url.contains("token=")) {
                            url = url + "&" + "token=" + UserCache.getInstance().getToken();
                        }
                    }

                    if (shopUserId && StringUtils.isNotBlank(UserCache.getInstance().getShopUserId())) {
                        url = url + "&shopUserId=" + UserCache.getInstance().getShopUserId();
                    }

                    // 首页定制化商城
                    if (customizedUrl && url.contains("jpark/activePage")) {
                        url = url + "&isCustomized=1";
                    }

                    bundle.putString("flag_url",url);
                    Navigator.navigate("/baseui/day_url_activity",bundle);

                } else {
                    bundle.putString("flag_url",url);
                    Navigator.navigate("/baseui/day_url_activity",bundle);
                }
            }
        } else {
            // Links outside the uniapp host open unchanged in the generic web screen.
            bundle.putString("flag_url",url);
            Navigator.navigate("/baseui/day_url_activity",bundle);
        }
    }

    public static void openGoodsDetail(long goodsId, Context context) {
        // Forwards to the Activity-casting overload with activityType 0, recruitLevel 0, source
        // type 0 and the literal name "sourcePageName", so context must be an Activity.
        openGoodsDetail(goodsId, 0, context, 0, 0, "sourcePageName");
    }

    /**
     * Forwards to the same overload with the caller's source info, so context must be an Activity
     * here too.
     */
    public static void openGoodsDetail(long goodsId, Context context, int sourcePageType, String sourcePageName) {
        openGoodsDetail(goodsId, 0, context, 0, sourcePageType, sourcePageName);
    }

    public static void openGoodsDetail(long goodsId, int activityType, int goodActId, Context context, int recruitLevel, int sourcePageType, String sourcePageName) {
        // activityType 0 means the type is unknown: the detail request supplies
        // result.activityType, and navigation happens only from onSuccess.
        if (activityType == 0) {
            RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/detail/{id}");
            requestBuilder2.setContext(context);
            // 添加参数
            requestBuilder2.addHeader("id", String.valueOf(goodsId));
            // 添加错误提示
            requestBuilder2.enableErrors();
            requestBuilder2.execute(new CallbackBase<GoodsModel>() {
                @Override
                public void onSuccess(GoodsModel result) {
                    launchGoodsDetail(result.activityType, goodsId, goodActId, recruitLevel, sourcePageType, sourcePageName);
                }
            });
        } else {
            launchGoodsDetail(activityType, goodsId, goodActId, recruitLevel, sourcePageType, sourcePageName);
        }
    }

    public static void openGoodsDetail(long goodsId, int activityType, Context context, int recruitLevel, int sourcePageType, String sourcePageName) {
        if (activityType == 0) {
            ((Activity)context).runOnUiThread(() -> {
                RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/shopGoodsInfo/detail/{id}");
                requestBuilder2.setContext(context);
                // 添加参数
                requestBuilder2.addHeader("id", String.valueOf(goodsId));
                // 添加错误提示
                requestBuilder2.enableErrors();
                requestBuilder2.execute(new CallbackBase<GoodsModel>() {
                    @Override
                    public void onSuccess(GoodsModel result) {
                        launchGoodsDetail(result.activityType, goodsId, 0, recruitLevel, sourcePageType, sourcePageName);
                    }
                });
            });
        } else {
            launchGoodsDetail(activityType, goodsId, 0, recruitLevel, sourcePageType, sourcePageName);
        }
    }

    /**
     * 拉起小程序
     *
     * @param ctx      Activity
     * @param assetUrl 小程序页面路径
     * @param userName 小程序原始ID
     */
    public static void openMiniProgramConfirm(final Activity ctx, final String assetUrl, final String userName) {
        // A null or empty userName shows nothing; otherwise the user must confirm before WeChat is
        // asked to launch.
        if (userName != null && userName.length() > 0) {
            final CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(ctx);
            confirmDialog.setMessage("即将打开微信小程序");
            confirmDialog.setNegativeButton("取消", v -> {});

            confirmDialog.setPositiveButton("允许", v -> {
                // Drops one leading slash, so /pages/index becomes pages/index; an empty assetUrl
                // leaves path unset.
                String fixMiniProgramPath = assetUrl.startsWith("/") ? assetUrl.substring(1) : assetUrl;
                Log.d("sdaasdada", fixMiniProgramPath + "=====" + userName);

                IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getContext(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;  //用户原始ID
                if (!assetUrl.isEmpty()) {
                    req.path = fixMiniProgramPath;
                }
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            });
            confirmDialog.show();
        }
    }
}
