/*
 * Bridges a web page's JavaScript to native screens, events and share flows in the app. Each
 * @JavascriptInterface method takes a value or JSON string from the page, usually parses it with
 * Gson's JsonParser, and then routes through Navigator, RouteUtils or activity starters, posts an
 * EventBus event, or opens a share dialog backed by ShareHelper. JavaScript calls arrive on the
 * WebView's bridge thread, not the UI thread, so methods that build dialogs or call RouteUtils
 * wrap their work in runOnUiThread or ThreadUtils.runOnMain. The share methods share the
 * lastActionTime throttle. Several methods also write the static UserCache.userFlag and
 * UserCache.cachedValue from the page's sourcePageType and sourcePageName fields before
 * navigating.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import vip.jpark.app.baseui.dialog.ApplyAfterTypeDialog2;
import vip.jpark.app.baseui.preview.DetailBannerItem;
import vip.jpark.app.baseui.preview.VideoImagePreviewActivity;
import vip.jpark.app.baseui.ui.model.ShopUserInfo;
import vip.jpark.app.baseui.widget.QrCodeDialog;
import vip.jpark.app.baseui.widget.ShareBottomDialog;
import vip.jpark.app.baseui.widget.html.PosterSharingActivity;
import vip.jpark.app.baseui.widget.html.SelectTypeDialog;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.OrderDataModel;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.mall.ChannelModel;
import vip.jpark.app.common.bean.type.TabType;
import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.bean.user.OrderGoodInfo;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.share.ShareDialog;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.share.ShareManager;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.MiniProgramUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UrlParams;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.WebUrlKt;
import vip.jpark.app.common.webview.agentwebx5.AgentWebX5;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.core.event.AttentionEvent;
import vip.jpark.app.bean.BooleanHolder;
import vip.jpark.app.bean.BooleanWrapper;
import vip.jpark.app.core.event.ClearJAmountTipsEvent;
import vip.jpark.app.bean.JsonObjectHolder;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.group.GroupBuyLauncher;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.im.ModuleEntry;
import vip.jpark.app.im.RoomNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.home.tab.TabTypeHolder;
import vip.jpark.app.home.web.WebLauncher;

/**
 * One instance is built per hosting activity by one of three constructors. The constructor used
 * decides which web view field is set, and onGoBack later reads those fields to decide how to go
 * back.
 */
public class JSInterface {
    /**
     * Every constructor sets this to the same Activity as the activity field, so casts of context
     * to Activity in the share helpers succeed.
     */
    Context context;
    Activity activity;
    /**
     * At most one of the wrapped web view fields below is set by a constructor; the rest stay null
     * and onGoBack skips them.
     */
    AgentWeb agentWeb;
    private AgentWebX5 agentWebX5;
    private android.webkit.WebView systemWebView;
    private WebView x5WebView;
    /**
     * Holds the last URL that goShare handed to its select-type dialog, after the "&source=1"
     * suffix for type 2 has been added.
     */
    public String lastShareUrl;
    /**
     * Entry point with no arguments: opens the login route with no extra source-page data.
     */
    @JavascriptInterface
    @Keep
    public void noLogin() {
        Log.d("asdasdadas","未带参数");
        Navigator.navigate("/login/to_login");
    }

    /**
     * Overload for pages that pass JSON. The login route opens in every case: both the try body
     * and the catch navigate, so a malformed string or a field of the wrong type still reaches
     * login, possibly with a half-filled bundle.
     */
    @JavascriptInterface
    @Keep
    public void noLogin(String json) {
        Bundle bundle = new Bundle();
        Log.d("asdasdadas",json);

        try {
            // The null test comes first so isNotBlank is never given null. A blank string skips
            // parsing and opens login with an empty bundle.
            if (json != null && StringUtils.isNotBlank(json)) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("sourcePageType")) {
                    // The value goes both into the static UserCache field and into the bundle, so
                    // later screens can read it from either place.
                    UserCache.userFlag = jsonObject.get("sourcePageType").getAsInt();
                    bundle.putInt("order_source_page_type",UserCache.userFlag);

                }
                if (jsonObject.has("sourcePageName")) {
                    UserCache.cachedValue = jsonObject.get("sourcePageName").getAsString();
                    // The bundle key ends with a space; readers must use exactly this string,
                    // including the space, to get the value back.
                    bundle.putString("order_source_page ",UserCache.cachedValue);
                }
            }
            Navigator.navigate("/login/to_login",bundle);
        }catch (Exception e){
            Navigator.navigate("/login/to_login",bundle);
        }
    }
    // 防止一秒内重复触发分享
    private long lastActionTime = 0;
    /**
     * Constructor for pages hosted in an AgentWeb; onGoBack then uses its event handler for back
     * navigation.
     */
    public JSInterface(Activity activity, AgentWeb agentWeb) {
        this.context=activity;
        this.activity = activity;
        this.agentWeb = agentWeb;
    }

    /**
     * Constructor for pages hosted in an AgentWebX5; onGoBack uses that wrapper's event handler.
     */
    public JSInterface(Activity activity, AgentWebX5 agentWeb) {
        this.context=activity;
        this.activity = activity;
        this.agentWebX5 = agentWeb;

    }

    /**
     * Constructor for a plain Android WebView; onGoBack uses canGoBack and goBack on it.
     */
    public JSInterface(Activity activity, android.webkit.WebView agentWeb) {
        this.context=activity;
        this.activity = activity;
        this.systemWebView = agentWeb;

    }

    /**
     * Sends a banner URL to one of three places. Activity index pages need a logged-in user, URLs
     * that carry both type= and id= go to native goods detail when type is 1, and every other URL
     * opens in WebActivity. An empty or null URL is ignored.
     */
    @JavascriptInterface
    @Keep
    public void bannerjump(String url) {
        Log.d("taddd", "bannerjump");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The user id is appended with "?", which assumes the URL has no query yet. Example:
        // ".../jpark-activity/#/index" with user 42 becomes
        // ".../jpark-activity/#/index?userId=42&come=1". With no user id, a toast is shown and
        // login opens instead.
        if (url.contains("jpark-activity/#/index")) {
            String userId = UserCache.getInstance().getUserId();
            if (StringUtils.isNotBlank(userId)) {
                FactoryWebActivity.start(context, url + "?userId=" + userId + "&come=1");
            } else {
                ToastUtil.show("请登录后进行预约");
                Navigator.openLogin();
            }
        } else if (url.contains("type=") && url.contains("id=")) {
            if (url.contains("type=1")) {
                // The id parameter is parsed as a long on the UI thread. A non-numeric id throws
                // NumberFormatException there.
                activity.runOnUiThread(() -> RouteUtils.openGoodsDetail(Long.parseLong(UrlParams.getParamsValue(url, "id")), 0, context, 0, 0, ""));
            } else if (url.contains("type=2")) {
                url.split("&id=");
            }
        } else {
            WebActivity.start(context, url);
        }
    }

    @JavascriptInterface
    @Keep
    public void customizedJump(String json){
        Log.e("定制",json);
        String sourcePageName;
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        String price=jsonObject.get("id").getAsString();
        String custType=jsonObject.has("custType")? jsonObject.get("custType").getAsString(): "";

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("flag_datas", new ArrayList<>());
        bundle.putString("flag_total_price", "0");
        bundle.putInt("flag_total_point", 0);
        bundle.putInt("flag_give_point", 0);
        bundle.putString("flag_cart_ids", "");
        bundle.putString("flag_sale_price", price);
        bundle.putInt("flag_groupbuy_begin_id", 0);
        bundle.putString("flag_groupbuy_in_id", "0");
        bundle.putInt("activityType", 0);
        bundle.putString("flag_room_id", "0");
        bundle.putString("flag_source", "source_custom");
        bundle.putString("flag_cust_type", custType);
        bundle.putBoolean("flag_is_new_diy", true);
        bundle.putBoolean("flag_coupon", false);
        // When the page gives no source type, 9 is used. It is also stored in UserCache.userFlag,
        // replacing whatever value the last call left there.
        if(jsonObject.has("sourcePageType")){
            UserCache.userFlag = jsonObject.get("sourcePageType").getAsInt();
        }else {
            UserCache.userFlag=9;
        }
        bundle.putInt("order_source_page_type",UserCache.userFlag);
        if(jsonObject.has("sourcePageName")){
            sourcePageName= jsonObject.get("sourcePageName").getAsString();
        }else {
            sourcePageName="定制";
        }
        // The source name, from the page or the fixed default, is cached in UserCache and put
        // under the same space-suffixed key that noLogin uses.
        UserCache.cachedValue =String.valueOf(sourcePageName);
        bundle.putString("order_source_page ",String.valueOf(sourcePageName));
        Navigator.navigate("/module_mall/confirm_order", bundle);
    }
    @JavascriptInterface
    @Keep
    public void goTopicRelease(String json){
        LogUtils.info("传递");
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        String topicId = jsonObject.get("topicId").getAsString();
        String id=jsonObject.has("id")?jsonObject.get("id").getAsString():"";
        Bundle bundle = new Bundle();
        bundle.putString("topic_ic",topicId );
        bundle.putString("topic_detail_id",id );
        Navigator.navigate("/module_user/publish_talk", bundle);

    }

    /**
     * Posts an event with no payload; subscribers decide what to clear.
     */
    @JavascriptInterface
    @Keep
    public void clearJAmountTips() {
        EventBusUtils.post(new ClearJAmountTipsEvent());
    }

    /**
     * Posts the whole parsed JSON object to EventBus wrapped in JsonObjectHolder, so subscribers
     * must read the fields themselves.
     */
    @JavascriptInterface
    @Keep
    public void editNewsInfo(String json){
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        EventBusUtils.post(new JsonObjectHolder(jsonObject));
    }

    /**
     * Relays the page's boolean to EventBus wrapped in BooleanWrapper.
     */
    @JavascriptInterface
    @Keep
    public void palyStatus(boolean palyStatus){
        EventBusUtils.post(new BooleanWrapper(palyStatus));

    }
    /**
     * Sends two events for one follow change: a typed AttentionEvent, and a JsonObjectHolder
     * carrying followId and followVal for subscribers that listen for raw JSON.
     */
    @JavascriptInterface
    @Keep
    public void attentionRefresh(String jsonStr){
        JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
        if(jsonObject.has("contentNumberId")) {
            String contentNumberId = jsonObject.get("contentNumberId").getAsString();
            // When contentNumberId is present, attentionStatus must also be present and be a
            // number, or this line throws.
            int followStatus = jsonObject.get("attentionStatus").getAsInt();
            //发送通知刷新页面
            AttentionEvent attentionEvent = new AttentionEvent(contentNumberId, followStatus);
            EventBusUtils.post(attentionEvent);

            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("followId",contentNumberId);
            jsonObject2.addProperty("followVal",followStatus);
            EventBusUtils.post(new JsonObjectHolder(jsonObject2));
        }else {
            ToastUtil.show("缺少参数，请检查~");
        }
    }
    //到编辑内容号信息页
    @JavascriptInterface
    @Keep
    public void toEditContentInfo() {
        // Only content-number status 1 may open the editor; every other value, including -1, gets
        // the no-permission toast.
        if(UserCache.getInstance().getContentNumberStatus() != 1){
            //不是内容号
            ToastUtil.show("暂无权限，请咨询管理员");
        } else {
            Navigator.navigate("/module_user/edit_content_info");
        }
    }

    @JavascriptInterface
    @Keep
    public void clipboard(String result) {
        // Always shows the success toast, provided the clipboard service exists.
        copyText(result, true);
    }

    /**
     * Maps task codes from the page to actions. Codes not listed, such as "02", fall to the no-op
     * default. A null task throws NullPointerException, since switching on a null String does.
     * Only case "04" hops to the UI thread, because it builds a dialog.
     */
    @JavascriptInterface
    @Keep
    public void dotask(String task) {
        switch (task) {
            case "01":
                ToastUtil.show("该任务已经完成，请尝试其他任务！");
                break;
            case "03":
                Navigator.navigate("/module_user/user_profile");
                break;
            case "04": {
                // The dialog cannot be cancelled by back or outside taps; it goes away only
                // through its button, which copies the fixed account name to the clipboard and
                // shows a toast.
                activity.runOnUiThread(() -> {
                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                builder.setCancelable(false);
                builder.setMessage("先复制再关注\n“星屿ACME”");
                builder.setPositiveButton("复制", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyText("星屿ACME", true);
                    }
                });
                builder.show();
                });
                break;
            }
            case "08": {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.HELP_TYPE_KEY, 2);
                Navigator.navigate("/module_user/help_center", bundle);
                break;
            }
            case "05":
                Navigator.navigate("/module_mall/mall_entrance");
                break;
            case "06": {
                Bundle bundle = new Bundle();
                bundle.putInt("ORDER_INDEX", 4);
                Navigator.navigate("/module_user/order_entrance", bundle);
                break;
            }
            case "07":
                shareJoinInvite();
                break;
            case "09":
                Navigator.navigate("/module_mall/o2o_entrance");
                break;
            default:
                break;
        }
    }

    /**
     * Starts a paid membership purchase on the UI thread. It posts JSON holding memberLevelType
     * and the stored token (an empty string if none is saved) to the pay endpoint.
     * PurchasePayCallback receives the WXAPI instance created here, together with this bridge and
     * the context.
     */
    @JavascriptInterface
    @Keep
    public void purchase(String memberLevelType) {
        activity.runOnUiThread(() -> {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID);
            String token = PreferencesManager.peekInstance().getString(Constants.SP_TOKEN_KEY, "");
            Map<String,String> map = new HashMap<>();
            map.put("memberLevelType",memberLevelType);
            map.put("token",token);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            RequestBuilder2 mrequest = RequestBuilder2.post("jf-jpark-mall/weixin/purchaseMemberPay");
            mrequest.build();
            mrequest.setContext(context);
            mrequest.setBody(body);
            // Inside the lambda, this refers to the enclosing JSInterface, not a Runnable, so the
            // callback gets the bridge object.
            mrequest.execute(new PurchasePayCallback(this, context, wxapi));
        });
    }

    /**
     * Copies plain text with a null label. When the clipboard service is missing, nothing is
     * copied and no toast appears, even if showToast is true.
     */
    public void copyText(String result, boolean showToast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, result);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            if (showToast) {
                ToastUtil.show("复制成功");
            }
        }
    }

    /**
     * Share entry whose dialog depends on the JSON. With a "type" field it opens SelectTypeDialog
     * with ShareDialogActions. Without one it falls back to showShareDialog with shareType 1,
     * which asks for a mini-program code. The throttle check runs on the UI thread, so it is
     * serialized with other UI-thread checks.
     */
    @JavascriptInterface
    @Keep
    public void goShare(String jsonStr) {
        activity.runOnUiThread(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastActionTime > 1000) {
                lastActionTime = currentTimeMillis;
                JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                String pagePath = jsonObject.has("pagePath") ? jsonObject.get("pagePath").getAsString() : "pages/index/index";
                if (jsonObject.has("type")) {
                    String type = jsonObject.get("type").getAsString();
                    String id = jsonObject.has("id") ? jsonObject.get("id").getAsString() : "";
                    // "url" is required whenever "type" is present; its absence throws inside the
                    // UI-thread lambda.
                    String url = jsonObject.get("url").getAsString();
                    String description = "";
                    if (jsonObject.has("description")) {
                        description = jsonObject.get("description").getAsString();
                    }
                    String thumb = jsonObject.has("thumb") ? jsonObject.get("thumb").getAsString() : "https://cdn.acme.example/share_banner.jpg";//图片地址
                    String title = jsonObject.has("title") ? jsonObject.get("title").getAsString() : "ACME星屿店主版";//标题
                    if (type.equals("2")) {
                        url = url.concat("&source=1");
                    }
                    SelectTypeDialog dialog = new SelectTypeDialog(context);
                    dialog.show();
                    // The order of the texts matters to the consumer. The default is description,
                    // url, title; type 3 hides the local-save option and swaps to title, url,
                    // description.
                    String[] shareTexts = {description, url, title};
                    if (type.equals("3")) {
                        dialog.hideShareLocal();
                        shareTexts = new String[]{title, url, description};
                    }
                    lastShareUrl = url;
                    dialog.setListener(new ShareDialogActions(this, pagePath, id, thumb, shareTexts, dialog, type, title));
                } else {
                    showShareDialog(jsonStr, 1);
                }
            } else {
                ToastUtil.showReplacingText("您操作太频繁了，休息一下~");
            }

        });
    }

    /**
     * Shows the app's main menu dialog on the main thread, using the hosting activity as context.
     */
    @JavascriptInterface
    @Keep
    public void webDirect() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                MainMenuDialog.showDialog(context);
            }
        });
    }

    /**
     * Opens customer service from the main thread, since it may show UI.
     */
    @JavascriptInterface
    @Keep
    public void webKefu() {
        //展示客服入口
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                CustomerServiceUtils.openCustomerService(context);
            }
        });
    }

    /**
     * Gson maps the page's JSON straight into ChannelModel, so field names must match that class.
     * The result travels as a Parcelable under Constants.CHANNEL_ID.
     */
    @JavascriptInterface
    @Keep
    public void goChannelDetail(String model) {
        Bundle message = new Bundle();
        Gson gson = new Gson();
        ChannelModel channelModel = gson.fromJson(model, ChannelModel.class);
        message.putParcelable(Constants.CHANNEL_ID, channelModel);
        Navigator.navigate("/module_mall/channel_detail", message);
    }

    /**
     * Shares a product red-packet group. Unlike goShare, the throttle is checked on the bridge
     * thread before hopping to the UI thread. Missing or empty image and title fall back to
     * defaults, and price and orgPrice default to "0.00". "miniPath" and "path" are required, and
     * the current user id is appended to each with "&".
     */
    @JavascriptInterface
    @Keep
    public void shareSpellRedPackForGoods(String jsonStr) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastActionTime > 1000) {
            lastActionTime = currentTimeMillis;
            JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
            final String shareImgUrl = jsonObject.has("goodsImageUrl") && !TextUtils.isEmpty(jsonObject.get("goodsImageUrl").getAsString()) ? jsonObject.get("goodsImageUrl").getAsString() : "https://cdn.acme.example/Bitmap%20%282%29.png";
            final String title = jsonObject.has("title") && !TextUtils.isEmpty(jsonObject.get("title").getAsString()) ? jsonObject.get("title").getAsString() : "超值，一起来拆奖";
            final String price = jsonObject.has("price") ? jsonObject.get("price").getAsString() : "0.00";
            final String orgPrice = jsonObject.has("orgPrice") ? jsonObject.get("orgPrice").getAsString() : "0.00";
            String pagePath = jsonObject.get("miniPath").getAsString() + "&userId=" + UserCache.getInstance().getUserId();
            String pagePath2 = jsonObject.get("path").getAsString() + "&userId=" + UserCache.getInstance().getUserId();
            // Type 1 skips the channel picker and goes straight to a QR card. Any other value,
            // including a missing field (0), shows a picker with local save hidden.
            int miniProgramShareType = jsonObject.has("type") ? jsonObject.get("type").getAsInt() : 0;
            // Texts for the link share use the web path (pagePath2); the mini-program card uses
            // pagePath instead.
            String[] shareTexts = {title, pagePath2, ""};
            final ShareHelper shareHelper = new ShareHelper(activity);

            if (miniProgramShareType == 1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QrCodeDialog dialog = new QrCodeDialog(context, shareImgUrl, price, orgPrice);
                        // QrCodeDialog renders the card and hands back a bitmap. The bitmap is
                        // shared as a mini-program card and then the dialog is dismissed, so the
                        // dialog closes only after the share call is made.
                        dialog.setOnBitmapListener(new QrCodeDialog.OnBitmapListener() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                shareHelper.shareMiniProgramCard(bitmap, pagePath, title, "");
                                dialog.dismiss();

                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                activity.runOnUiThread(() -> {
                SelectTypeDialog dialog = new SelectTypeDialog(context);
                dialog.hideShareLocal();
                dialog.show();

                dialog.setListener(new SelectTypeDialog.OnShareTypeListener() {

                    @Override
                    public void onWeChatShare() {
                        // The WeChat option builds the same QR-card flow as type 1, nested inside
                        // the picker's callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                QrCodeDialog dialog = new QrCodeDialog(context, shareImgUrl, price, orgPrice);
                                dialog.setOnBitmapListener(new QrCodeDialog.OnBitmapListener() {
                                    @Override
                                    public void onBitmapReady(Bitmap bitmap) {
                                        shareHelper.shareMiniProgramCard(bitmap, pagePath, title, "");
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        });
                    }

                    @Override
                    public void onFriendShare() {
                        // The friend option shares a link (share type 2) using the title and web
                        // path, with an empty description.
                        shareHelper.shareByTypeAndUrl(2, shareTexts, shareImgUrl);
                    }

                    @Override
                    public void onLocalSave() {

                    }

                });
                });
            }
        } else {
            ToastUtil.showReplacingText("您操作太频繁了，休息一下~");
        }

    }

    /**
     * Shares a red-packet group without a product price card. The throttle and required fields
     * work as in shareSpellRedPackForGoods, but the WeChat option shares a mini-program page with
     * the image URL rather than a rendered bitmap.
     */
    @JavascriptInterface
    @Keep
    public void shareSpellRedPack(String jsonStr) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastActionTime > 1000) {
            lastActionTime = currentTimeMillis;
            JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
            final String shareImgUrl = jsonObject.has("image") && !TextUtils.isEmpty(jsonObject.get("image").getAsString()) ? jsonObject.get("image").getAsString() : "http://cdnapp.acme.example/ic_launcher.png";
            final String title = jsonObject.has("title") && !TextUtils.isEmpty(jsonObject.get("title").getAsString()) ? jsonObject.get("title").getAsString() : "超值，一起来拼红包和货品！100%中奖哦！";
            // Both paths must already contain a query, because "&userId=" is appended without
            // checking for "?".
            String pagePath = jsonObject.get("miniPath").getAsString() + "&userId=" + UserCache.getInstance().getUserId();
            String pagePath2 = jsonObject.get("path").getAsString() + "&userId=" + UserCache.getInstance().getUserId();
            activity.runOnUiThread(() -> {
            SelectTypeDialog dialog = new SelectTypeDialog(context);
            dialog.hideShareLocal();
            dialog.show();
            String[] shareTexts = {title, pagePath2, ""};
            final ShareHelper shareHelper = new ShareHelper(activity);

            dialog.setListener(new SelectTypeDialog.OnShareTypeListener() {

                @Override
                public void onWeChatShare() {
                    shareHelper.shareMiniProgramPage(shareImgUrl, pagePath, shareTexts);
                }

                @Override
                public void onFriendShare() {
                    shareHelper.shareByTypeAndUrl(2, shareTexts, shareImgUrl);
                }

                @Override
                public void onLocalSave() {

                }

            });
            });
        } else {
            ToastUtil.showReplacingText("您操作太频繁了，休息一下~");
        }
    }

    /**
     * Opens the in-app URL screen with a page-supplied title. Both "url" and "title" are required;
     * any failure to parse or a missing field is caught and ignored, so the page gets no sign that
     * nothing opened.
     */
    @JavascriptInterface
    @Keep
    public void jumpWeb(String jsonStr) {
        try {
            JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
            String url = jsonObject.get("url").getAsString();
            String title = jsonObject.get("title").getAsString();
            Bundle message = new Bundle();
            message.putString("flag_title", title);
            message.putString("flag_url", url);
            Navigator.navigate("/baseui/url_activity", message);
        } catch (Exception e) {
        }

    }

    /**
     * Reached only from dotask code "07". If the user has no phone number, it returns without
     * showing anything; otherwise it builds an invite link on the default API base with the phone
     * as sharePhone and opens share mode 5.
     */
    private void shareJoinInvite() {
        activity.runOnUiThread(() -> {
            String phone = UserCache.getInstance().getPhone();
            if (StringUtils.isBlank(phone)) {
                return;
            }

            String url = ApiUrls.getDefaultUrl() + "jpark-goods/#/join?sharePhone=" + phone;
            String summary = "全球首家珠宝DIY平台，ACME星屿依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。";
            String title = "ACME星屿";
            // Two arrays with the same contents are handed to JsShareCallback, which receives each
            // separately.
            String[] shareTexts = {title, url, summary};
            String[] finalShareTexts = {title, url, summary};
            ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder();
            builder.setShareMode(5);
            builder.setListener(new JsShareCallback(this, finalShareTexts, shareTexts));
            builder.setContext(context);
            builder.create().show();
        });
    }

    /**
     * Opens a live room by id. On the UI thread it waits for a RoomNavigator from DataCache,
     * fetches the room data by roomId, and then asks the navigator to open it. Nothing opens if
     * the room request fails, because only onSuccess is overridden.
     */
    @JavascriptInterface
    @Keep
    public void jumpLive(String roomId) {

        Log.d("sdadasdasda14",roomId );
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                DataCache.fetch(RoomNavigator.class, new LoadListener<RoomNavigator>() {
                    @Override
                    public void onLoaded(RoomNavigator navigator) {
                        Log.d("sdadasdasda14","roomId" );

                        RequestBuilder2 request = RequestBuilder2.get("/jf-jpark-app-web-api/liveroom/getRoomByid");
                        request.setContext(activity);
                        request.addParam("roomId", roomId);
                        request.execute(new ContextCallback<LiveRoomData>(activity) {
                            @Override
                            public void onSuccess(LiveRoomData roomData) {
                                Log.d("sdadasdasda14","roomId2222" );
                                navigator.openLiveRoom(context, roomData);
                            }
                        });
                    }

                    @Override
                    public void onMissing() {
                        // When no RoomNavigator is cached yet, the listener is handed to
                        // CallbackUtils.attach instead of being dropped.
                        CallbackUtils.attach(this);
                    }
                });

            }
        });

    }


    //预览图片或视频
    @JavascriptInterface
    @Keep
    public void preview(String str) {
        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
        int idx = jsonObject.get("idx").getAsInt();
        JsonArray array = jsonObject.get("dataList").getAsJsonArray();
        List<DetailBannerItem> itemList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement jsonElement = array.get(i);
            DetailBannerItem itemModel = new DetailBannerItem();

            itemModel.isVideo = jsonElement.getAsJsonObject().get("type").getAsInt() == 1;
            //图片或视频
            if (itemModel.isVideo) {
                itemModel.videoUrl = jsonElement.getAsJsonObject().get("url").getAsString();
            } else {
                itemModel.url = jsonElement.getAsJsonObject().get("url").getAsString();
            }

            itemList.add(itemModel);
        }
        VideoImagePreviewActivity.start(activity, itemList, idx);
    }

    @JavascriptInterface
    @Keep
    public void jumpApplets(String jsonStr) {
        JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
        String miniPath = jsonObject.has("miniPath") ? jsonObject.get("miniPath").getAsString() : "",
                originalId = jsonObject.has("targetOriginalId") ? jsonObject.get("targetOriginalId").getAsString() : "";
    }

    @JavascriptInterface
    @Keep
    public void toHirRing(String jsonStr) {
        if(UserCache.getInstance().getContentNumberStatus() != 1 && UserCache.getInstance().getContentNumberStatus() != -1){
            //不是内容号
            ToastUtil.show("暂无权限，请咨询管理员");
        } else {
            String id = "";
            try {
                id = new JsonParser().parse(jsonStr).getAsJsonObject().get("id").getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putString("topic_ic",id );
            Navigator.navigate("/module_user/hir_ring", bundle);
        }
    }

    /**
     * Relays the page's boolean to EventBus wrapped in BooleanHolder.
     */
    @JavascriptInterface
    @Keep
    public void changeHomeIcon(boolean status) {
        EventBusUtils.post(new BooleanHolder(status));
    }

    /**
     * Opens the bottom share sheet with shareType 0, so its channel-share option never requests a
     * mini-program code.
     */
    @JavascriptInterface
    @Keep
    public void activityShare(String jsonStr) {
        activity.runOnUiThread(() -> showShareDialog(jsonStr, 0));
    }

    /**
     * Opens login and then closes the hosting activity, so returning from login does not land back
     * on this page.
     */
    @JavascriptInterface//去登入
    @Keep
    public void goLogin() {
        Navigator.openLogin();
        finishActivity();
    }

    @JavascriptInterface
    @Keep
    public void onFinish() {
        finishActivity();
    }

    /**
     * Goes back in the web history, or closes the activity when no history is left. The fields are
     * checked in a fixed order (AgentWeb, AgentWebX5, system WebView, X5 WebView) and only the
     * first non-null one is used. If none is set, nothing happens.
     */
    @JavascriptInterface
    @Keep
    public void onGoBack() {
        if (agentWeb != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // A missing event handler, or back() returning false, means the wrapper had
                    // nothing to go back to, so the activity finishes.
                    if (agentWeb.getIEventHandler() == null || !agentWeb.getIEventHandler().back()) {
                        finishActivity();
                    }
                }
            });
        } else if (agentWebX5 != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (agentWebX5.getIEventHandler() == null || !agentWebX5.getIEventHandler().back()) {
                        finishActivity();
                    }
                }
            });
        } else if (systemWebView != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The field is checked again inside the runnable because it runs later on the
                    // main thread.
                    if (systemWebView != null && systemWebView.canGoBack()) {
                        systemWebView.goBack();
                    } else {
                        finishActivity();
                    }
                }
            });
        } else if (x5WebView != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (x5WebView != null && x5WebView.canGoBack()) {
                        x5WebView.goBack();
                    } else {
                        finishActivity();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    @Keep
    public void goWithdrawApply() {
    }

    /**
     * Opens the create-live-room flow once a RoomNavigator is available from DataCache, passing
     * null and 0 as the extra arguments. It waits through CallbackUtils when none is cached yet.
     */
    @JavascriptInterface
    @Keep
    public void goApplyLive() {
        DataCache.fetch(RoomNavigator.class, new LoadListener<RoomNavigator>() {
            @Override
            public void onLoaded(RoomNavigator navigator) {
                navigator.openCreateLiveRoom(context, null, 0);
            }

            @Override
            public void onMissing() {
                CallbackUtils.attach(this);
            }
        });
    }

    /**
     * Opens the page URL as given in the day URL screen; unlike goh5Detail, no common parameters
     * are added.
     */
    @JavascriptInterface
    @Keep
    public void goh5HomePage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("flag_url", url);
        Navigator.navigate("/baseui/day_url_activity", bundle);
    }

    /**
     * Accepts either JSON or a bare path. appletPath starts as the raw input, so when the input is
     * not a JSON object the catch keeps that raw string, appConfig stays 2, and it opens as a web
     * page. Example: {"path":"p","appConfig":1,"targetOriginalId":"g"} opens the mini-program
     * confirm for p with id g.
     */
    @JavascriptInterface
    @Keep
    public void goh5Detail(String json) {
        Log.d("sadasdadsadsaweee",json );
        String appletPath = json;//小程序地址
        int appConfig = 2;//1小程序跳转，其他为H5页面跳转
        String weiXinId = "";
        try {
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            if (jsonObject.has("path")) {
                appletPath = jsonObject.get("path").getAsString();
            }
            if (jsonObject.has("appConfig")) {
                appConfig = jsonObject.get("appConfig").getAsInt();
            }
            if (jsonObject.has("targetOriginalId")) {
                weiXinId = jsonObject.get("targetOriginalId").getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isMiniProgram = appConfig == 1;
        if (isMiniProgram) {
           RouteUtils.openMiniProgramConfirm(activity, appletPath, weiXinId);
        } else {
            // Paths containing "manghe" open in H5TitleActivity unchanged. Other web paths first
            // get the common query parameters from WebUrlKt.withCommonParams and then open in the
            // day URL screen.
            if (appletPath.contains("manghe")) {
                H5TitleActivity.start(activity, appletPath);
            } else {
                appletPath = WebUrlKt.withCommonParams(activity, appletPath);
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", appletPath);
                Navigator.navigate("/baseui/day_url_activity", bundle);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void goBuyer() {
        MiniProgramUtils.openBuyerApp();
    }

    @JavascriptInterface
    @Keep
    public void goDesigner() {
        MiniProgramUtils.openMallMiniProgram();
    }

    /**
     * Builds the role page URL with the user's phone and token as query values, opens it in the
     * URL screen, and then closes this activity.
     */
    @JavascriptInterface
    @Keep
    public void goApplyStatus()
    {
        String url = ApiUrls.getDefaultUrl() + "jpark-webapp/#/role?" + "mobile=" + UserCache.getInstance().getPhone() + "&token=" + UserCache.getInstance().getToken();
        Bundle mainMsg = new Bundle();
        mainMsg.putString("flag_title", "申请状态");
        mainMsg.putString("flag_url", url);
        Navigator.navigate("/baseui/url_activity", mainMsg);
        finishActivity();
    }

    // 打开app   或者下载app
    @JavascriptInterface
    @Keep
    public void downOrOpenJParkShopApp() {
        AppUtils2.launchShop(activity);
    }

    /**
     * Asks for the user's role of the given type on the UI thread; RoleInfoCallback handles the
     * reply. keshihuaUrl calls it with "4" and "2". The type is sent as a request header, and the
     * path keeps the literal {type} segment.
     */
    private void queryRole(Context cx, final String type) {
        activity.runOnUiThread(() -> {
            RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/user/role/{type}");
            request.setContext(cx);
            request.addHeader("type", type);
            request.execute(new RoleInfoCallback(JSInterface.this, cx, type));
        });

    }

    /**
     * The id must be a decimal number; parsing happens on the UI thread, so a bad id throws there.
     */
    @JavascriptInterface
    @Keep
    public void goDetail(String id) {
        Log.d("taddd","goDetail");

        activity.runOnUiThread(() -> {
            RouteUtils.openGoodsDetail(Long.parseLong(id), context);
        });

    }

    /**
     * Type "0" opens a normal order detail, with the id wrapped in an OrderModel Parcelable. Type
     * "1" opens a custom-order detail with the raw id string. Any other type does nothing. Both
     * "type" and "orderId" are required.
     */
    @JavascriptInterface
    @Keep
    public void goOrderDetail(String json) {
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        String type = jsonObject.get("type").getAsString();
        String orderId = jsonObject.get("orderId").getAsString();
        if ("0".equals(type)) {
            OrderModel orderModel = new OrderModel();
            orderModel.setOrderId(orderId);
            Bundle bundle = new Bundle();
            bundle.putParcelable("order_id", orderModel);
            Navigator.navigate("/module_user/order_detail", bundle);
        } else if ("1".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            Navigator.navigate("/module_user/custom_order_detail", bundle);
        }
    }

    /**
     * Passes the page's coupon id string unchanged, with the coupon flag set, to the coupon goods
     * list, and then finishes the hosting activity.
     */
    @JavascriptInterface
    @Keep
    public void goShopList(String couponIds) {
        Bundle message = new Bundle();
        message.putString(Constants.COUPON_INFO, couponIds);
        message.putBoolean(Constants.COUPON_INFO_FLAG, true);
        Navigator.navigate("/module_mall/coupon_goods", message);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Recruitment share, throttled like goShare on the UI thread. Type 0 shares a mini-program
     * page after looking up shop info, type 1 shares a link, and type 2 opens the poster screen
     * with the mpCode value. Any other type still uses up the throttle window but shares nothing.
     * "type" and "path" are required.
     */
    @JavascriptInterface
    @Keep
    public void goWXShareForRecruit(String jsonStr) {
        activity.runOnUiThread(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastActionTime > 1000) {
                lastActionTime = currentTimeMillis;
                JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                String type = jsonObject.get("type").getAsString();
                String pagePath = jsonObject.get("path").getAsString();
                String weChatCode = jsonObject.has("mpCode") ? jsonObject.get("mpCode").getAsString() : "";
                String shareImgUrl = jsonObject.has("thumb") && !TextUtils.isEmpty(jsonObject.get("thumb").getAsString()) ? jsonObject.get("thumb").getAsString() : "https://cdn.acme.example/share_banner.jpg";
                Log.e("devlog", "path:" + pagePath);
                String title = jsonObject.has("title") && !TextUtils.isEmpty(jsonObject.get("title").getAsString()) ? jsonObject.get("title").getAsString() : "邀您一起开店，一起赚钱";
                final String[] shareTexts = {title, pagePath, ""};
                if ("0".equals(type)) {
                    shareWithShopUser("id", shareImgUrl, pagePath, shareTexts);
                } else if ("1".equals(type)) {
                    shareWeChatLink("id", shareImgUrl, pagePath, title, type, shareTexts);
                } else if ("2".equals(type)) {
                    PosterSharingActivity.Companion.start(activity, "id", weChatCode);
                }
            } else {
                ToastUtil.showReplacingText("您操作太频繁了，休息一下~");
            }

        });
    }

    /**
     * Shares a jewelry gift as a mini-program page. The title, either the default built from the
     * user's nickname or the page's title, is URI-encoded into the path. Example: path
     * "pages/g?id=1" becomes "pages/g?id=1&title=<encoded title>&userId=<user id>". "path" is
     * required.
     */
    @JavascriptInterface
    @Keep
    public void jewelryBoxGive(String json) {
        Log.e("jewelryBoxGive", json);
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        String shareImgUrl = jsonObject.has("image") && !TextUtils.isEmpty(jsonObject.get("image").getAsString()) ? jsonObject.get("image").getAsString() : "http://cdnapp.acme.example/ic_launcher.png";
        String title = "您的朋友" + UserCache.getInstance().getUserNickName() + "送了一件珠宝，请主人接收！";
        if (jsonObject.has("title")) {
            title = jsonObject.get("title").getAsString();
        }
        String pagePath = jsonObject.get("path").getAsString() + "&title=" + Uri.encode(title) + "&userId=" + UserCache.getInstance().getUserId();
        String[] shareTexts = {title, pagePath, ""};
        new ShareHelper((Activity) context).shareMiniProgramPage(shareImgUrl, pagePath, shareTexts);
    }

    /**
     * Only the texts and image are used here; the link share takes its URL from shareTexts, not
     * from pagePath.
     */
    private void shareWeChatLink(String id, String shareImgUrl, String pagePath, String title, String type, String[] shareTexts) {
        ShareHelper shareHelper = new ShareHelper((Activity) context);
        shareHelper.shareByTypeAndUrl(2, shareTexts, shareImgUrl);
    }

    /**
     * Looks up the current user's shop before sharing, so the shared mini-program path can carry a
     * shop id. On success the path is WebUrlKt.build(pagePath) + "?id=" + id + "&shopUID=", with
     * data.id appended only when isActive is 1; an inactive shop leaves shopUID empty. On a
     * request error, shopUID is left out entirely. Example: id "id", active shop 77 gives
     * build(pagePath)?id=id&shopUID=77.
     */
    private void shareWithShopUser(String id, String shareImgUrl, String pagePath, String[] shareTexts) {
        ShareHelper shareHelper = new ShareHelper((Activity) context);
        RequestBuilder2 request = RequestBuilder2.post("jf-jpark-app-web-api/contentRecommendation/getShopUserInfo");
        request.setContext(context);
        request.build();
        request.execute(new CallbackBase<ShopUserInfo>() {
            @Override
            public void onSuccess(ShopUserInfo data) {
                String shareUrl = WebUrlKt.build(pagePath) + "?id=" + id + "&shopUID=";
                if (data.isActive == 1) {
                    shareUrl = shareUrl + data.id;
                }
                shareHelper.shareMiniProgramPage(shareImgUrl, shareUrl, shareTexts);
            }

            @Override
            public void onError(Throwable throwable) {
                String shareUrl = WebUrlKt.build(pagePath) + "?id=" + id;
                shareHelper.shareMiniProgramPage(shareImgUrl, shareUrl, shareTexts);
            }
        });
    }

    /**
     * Shows the bottom share sheet; shareType 0 comes from activityShare and 1 from goShare's
     * fallback. "url" is required, and the other fields have defaults. The final copies exist
     * because description is assigned twice and so cannot be captured directly by the anonymous
     * listener.
     */
    public void showShareDialog(String jsonStr, final int shareType) {
        JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
        String shareUrl, shareImgUrl, title, description, shopUid, id;
        String pagePath = jsonObject.has("pagePath") ? jsonObject.get("pagePath").getAsString() : "pages/index/index";
        id = jsonObject.has("id") ? jsonObject.get("id").getAsString() : "";
        shareUrl = jsonObject.get("url").getAsString();
        description = "";
        if (jsonObject.has("description")) {
            description = jsonObject.get("description").getAsString();
        }
        shareImgUrl = jsonObject.has("thumb") ? jsonObject.get("thumb").getAsString() : "http://cdnapp.acme.example/ic_launcher.png";
        shopUid = jsonObject.has("shopUid") ? jsonObject.get("shopUid").getAsString() : "";
        title = jsonObject.has("title") ? jsonObject.get("title").getAsString() : "ACME星屿";
        final String[] shareTexts = {description, shareUrl, title};
        final String finalPagePath = pagePath;
        final String finalShopUid = shopUid;
        final String finalShareUrl = shareUrl;
        final String finalDescription = description;
        final String finalShareImgUrl = shareImgUrl;
        final String finalTitle = title;

        ShareBottomDialog shareDialog = new ShareBottomDialog(context);
        shareDialog.show();
        shareDialog.setShareItemListener(new ShareBottomDialog.ShareItemListener() {
            @Override
            public void onPageShare() {
                ShareHelper shareHelper = new ShareHelper((Activity) context);
                String url;
                // Picks "&" or "?" so shopUID joins any existing query. Example:
                // "pages/goods/detail?id=5" with shopUid 9 gives
                // "pages/goods/detail?id=5&shopUID=9"; the default "pages/index/index" gives
                // "pages/index/index?shopUID=9".
                if (finalPagePath.contains("?")) {
                    url = finalPagePath + "&shopUID=" + finalShopUid;
                } else {
                    url = finalPagePath + "?shopUID=" + finalShopUid;
                }
                shareHelper.shareMiniProgramPage(finalShareImgUrl, url, shareTexts);
            }

            @Override
            public void onTypeShare() {
                ShareHelper shareHelper = new ShareHelper((Activity) context);
                // When shareType is not 0, a mini-program code is requested for the shop and page.
                // A non-null reply is appended to the share URL as "&codeUrl=" (which assumes the
                // URL already has a query); a null reply falls back to the plain texts.
                if (shareType != 0) {
                    RequestBuilder2 request = RequestBuilder2.get("/jf-jpark-app-web-api/wechat/maCode/getCodeUnlimitBytes");
                    request.setContext(activity);
                    request.addParam("scene", finalShopUid);
                    request.addParam("pagePath", finalPagePath);
                    request.enableErrors();
                    request.execute(new ContextCallback<Object>(activity) {
                        @Override
                        public void onSuccess(Object data) {
                            if (data != null) {
                                String[] shareTexts = {finalDescription, finalShareUrl + "&codeUrl=" + data, finalTitle};
                                shareHelper.shareByTypeAndUrl(2, shareTexts, finalShareImgUrl);
                            } else {
                                //生成码失败，就分享普通的二维码
                                shareHelper.shareByTypeAndUrl(2, shareTexts, finalShareImgUrl);
                            }
                        }
                    });

                } else {
                    shareHelper.shareByTypeAndUrl(2, shareTexts, finalShareImgUrl);
                }

            }

        });
    }

    /**
     * Posts a HOME tab event; only the event is sent, with no navigation to the main activity.
     */
    @JavascriptInterface
    @Keep
    public void switchShopTab() {
        Log.e("devlog", "switchShopTab");
        EventBusUtils.post(new TabTypeHolder(TabType.HOME));

    }

    /**
     * On the UI thread, parses the withdraw request and then asks the server whether the account
     * is bound. WithdrawCallback receives both the raw string and the parsed object to continue
     * the flow.
     */
    @JavascriptInterface
    @Keep
    public void onJcoinWithdraw(String s) {
        activity.runOnUiThread(() -> {
            JsonObject param = new JsonParser().parse(s).getAsJsonObject();
            // 判断是否已经绑定微信
            RequestBuilder2 requestBuilder = RequestBuilder2.get("jf-jpark-app-web-api/GroupRedPacketsBuy/queryBindOpenId");
            requestBuilder.setContext(activity);
            requestBuilder.execute(new WithdrawCallback(this, activity, s, param));
        });
    }

    /**
     * Reads the required "groupNo" as the group id and runs the same binding query;
     * RedPacketReceiveCallback continues with that id.
     */
    @JavascriptInterface
    @Keep
    public void receiveRedPack(String json) {
        activity.runOnUiThread(() -> {
            String spellId = new JsonParser().parse(json).getAsJsonObject().get("groupNo").getAsString();
            RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/GroupRedPacketsBuy/queryBindOpenId");
            request.setContext(activity);
            request.execute(new RedPacketReceiveCallback(this, activity, spellId));
        });
    }

    /**
     * Opens goods detail with optional recruit level, activity type, source and atId, each
     * defaulting to 0 or an empty string. When sourcePageType is absent, 0 is sent but
     * UserCache.userFlag keeps the value from an earlier call. "goodsId" is required and must fit
     * in a long.
     */
    @JavascriptInterface
    @Keep
    public void shopDetail(String jsonStr) {
        activity.runOnUiThread(() -> {
            Log.d("taddd","shopDetail");
            Log.d("taddd",jsonStr);
            JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
            String goodsId = jsonObject.get("goodsId").getAsString();
            int recruitLevel = jsonObject.has("recruitLevel") ? jsonObject.get("recruitLevel").getAsInt() : 0;
            int activityType = jsonObject.has("activityType") ? jsonObject.get("activityType").getAsInt() : 0;
            int sourcePageType;
            if (jsonObject.has("sourcePageType")){
                UserCache.userFlag = jsonObject.get("sourcePageType").getAsInt();
                sourcePageType = UserCache.userFlag;
            }else {
                sourcePageType = 0;

            }
            String sourcePageName;
            if (jsonObject.has("sourcePageName")){
                sourcePageName = jsonObject.get("sourcePageName").getAsString();
                Log.d("taddd",sourcePageName);
                UserCache.cachedValue = sourcePageName;
            }else{
                sourcePageName =  "";
            }
            int onlySay = 0;
            if(jsonObject.has("atId")){
                onlySay = jsonObject.get("atId").getAsInt();
            }
            RouteUtils.openGoodsDetail(Long.parseLong(goodsId), activityType, onlySay, context, recruitLevel, sourcePageType, sourcePageName);
        });

    }
    /**
     * The id argument is ignored; this only opens login.
     */
    @JavascriptInterface
    @Keep
    public void toLogin(String id) {
        Navigator.openLogin();
    }

    /**
     * Opens goods detail with activity type fixed at 10 and recruit level 0, taking source fields
     * from the JSON as shopDetail does.
     */
    @JavascriptInterface
    @Keep
    public void redPackGoodsDetail(String jsonStr) {
        activity.runOnUiThread(() -> {
            JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
            String goodsId = jsonObject.get("goodsId").getAsString();
            Bundle bd = new Bundle();
            int sourcePageType = 0;
            String sourcePageName;
            if (jsonObject.has("sourcePageType")){
                UserCache.userFlag = jsonObject.get("sourcePageType").getAsInt();
                sourcePageType = UserCache.userFlag;
            }
            if (jsonObject.has("sourcePageName")){
                sourcePageName = jsonObject.get("sourcePageName").getAsString();
                UserCache.cachedValue = sourcePageName;
            }else{
                sourcePageName =  "";
            }

            RouteUtils.openGoodsDetail(Long.parseLong(goodsId),10,context
                    ,0, sourcePageType, sourcePageName);
        });

    }

    /**
     * Maps the JSON into OrderDataModel and starts the group-buy flow on the UI thread. Any
     * exception in mapping or launching is caught, logged and reported to the user with a toast.
     */
    @JavascriptInterface
    @Keep
    public void redPackOrderSubmit(String jsonStr) {
        Log.d("asdadsa2222",jsonStr );
        activity.runOnUiThread(() -> {
            try {
                OrderDataModel orderData = new Gson().fromJson(jsonStr, OrderDataModel.class);
                GroupBuyLauncher.startGroupBuy(activity, orderData);

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("asdadsa2222",e.toString() );
                ToastUtil.show("数据异常,参团失败");
            }
        });

    }

    /**
     * Opens full-mode search with an empty goods type.
     */
    @JavascriptInterface
    @Keep
    public void goSearchPage() {
        Bundle bd = new Bundle();
        bd.putString("search_type", Constants.MODE_FULL);
        bd.putString("goods_type", "");
        Navigator.navigate("/module_mall/search", bd);
    }

    /**
     * Maps key codes from the page to native destinations. Tab keys open the main activity and
     * then post a TabTypeHolder event for the tab. Keys that need an account open login and return
     * when no user is logged in. Unknown keys do nothing.
     */
    @JavascriptInterface
    @Keep
    public void keshihuaUrl(String key) {
        switch (key) {
            case "key_0001":
                Navigator.navigate("/app/main_act");
                EventBusUtils.post(new TabTypeHolder(TabType.HOME));
                break;
            case "key_0002":
                Navigator.navigate("/app/main_act");
                EventBusUtils.post(new TabTypeHolder(TabType.CATEGORY));
                break;
            case "key_0003":
                Navigator.navigate("/app/main_act");
                EventBusUtils.post(new TabTypeHolder(TabType.MESSAGE));
                break;
            case "key_0004": {
                Bundle bd = new Bundle();
                // This key uses a tabIndex extra of 99 instead of a tab event.
                bd.putInt("tabIndex", 99);
                Navigator.navigate("/app/main_act", bd);
                break;
            }
            case "key_0005":
                Navigator.navigate("/app/main_act");
                EventBusUtils.post(new TabTypeHolder(TabType.PERSONAL));
                break;
            case "key_0006":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/withdraw_apply");
                break;
            case "key_0007": {
                Bundle bd = new Bundle();
                // The status bar height is converted from pixels to dp before being passed in the
                // URL, together with the token, so the page can lay itself out below the bar.
                bd.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/vip/home?height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(activity)) + "&token=" + UserCache.getInstance().getToken());
                Navigator.navigate("/baseui/url_activity", bd);
                break;
            }
            case "key_0008":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/order_entrance");
                break;
            case "key_0009":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                // Keys 0009 to 0012 open the order list at ORDER_INDEX 1 to 4; key 0008 opens it
                // without an index.
                Navigator.navigate("/module_user/order_entrance", buildOrderBundle(1));
                break;
            case "key_0010":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/order_entrance", buildOrderBundle(2));
                break;
            case "key_0011":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/order_entrance", buildOrderBundle(3));
                break;
            case "key_0012":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/order_entrance", buildOrderBundle(4));
                break;
            case "key_0013"://售后
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/after_sale");
                break;
            case "key_0014"://发票
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/invoice_list");
                break;
            case "key_0015"://地址
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/address_list");
                break;
            case "key_0016":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                WebAPPActivity.startGray(activity, true, "我的卡券", ApiUrls.getDefaultUrl() + "jpark-webapp/#/couponList?queryStatus=1&token=" + UserCache.getInstance().getToken());
                break;
            case "key_0017":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/my_favorite");
                break;
            case "key_0018":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/my_follow");
                break;
            case "key_0019":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/my_comment");
                break;
            case "key_0020":
                Navigator.navigate("/module_user/help_center");
                break;
            case "key_0021":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/module_user/my_recommend");
                break;
            case "key_0022": {
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Bundle bd = new Bundle();
                bd.putString("type", "0");
                Navigator.navigate("/module_user/my_recommend", bd);
                break;
            }
            case "key_0023": {
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Bundle bd = new Bundle();
                bd.putString("type", "1");
                Navigator.navigate("/module_user/my_recommend", bd);
                break;
            }
            case "key_0024":
                ShareManager.share(activity);
                break;
            case "key_0025":
                MiniProgramUtils.openMallMiniProgram();
                break;
            case "key_0026":
                MiniProgramUtils.openBuyerApp();
                break;
            case "key_0027":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                // Keys 0027 and 0028 query roles "4" and "2", and RoleInfoCallback decides where
                // to go.
                queryRole(activity, "4");
                break;
            case "key_0028":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                queryRole(activity, "2");
                break;
            case "key_0029":
                if (!UserCache.getInstance().isLoggedIn()) {
                    Navigator.openLogin();
                    return;
                }
                Navigator.navigate("/live/create_live_room");
                break;
            case "key_0030"://平台招商
                Navigator.navigate("/module_user/platformchinamerchants");
                break;
            case "key_0031":
                WebLauncher.openHomeHeadline(activity);
                break;
            case "key_0032":
                Navigator.navigate("/module_mall/mall_entrance");
                break;
            case "key_0033":
                Navigator.navigate("/module_mall/gem_entrance");
                break;
            case "key_0034":
                // Opens the module entry once DataCache provides it; until then the listener waits
                // through CallbackUtils.
                DataCache.fetch(ModuleEntry.class, new LoadListener<ModuleEntry>() {
                    @Override
                    public void onLoaded(ModuleEntry entry) {
                        entry.open(activity,null);
                    }

                    @Override
                    public void onMissing() {
                        CallbackUtils.attach(this);
                    }
                });
                break;
            case "key_0035":
                Navigator.navigate("/live/live_list");
                break;
            case "key_0036":
                Navigator.navigate("/module_mall/o2o_entrance");
                break;
            case "key_0037":
                Navigator.navigate("/live/live_list");
                break;
            default:
                break;
        }
    }

    /**
     * Every constructor stores an Activity in context, so this finishes the hosting activity; the
     * instanceof check skips any other kind of Context.
     */
    private void finishActivity() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Project share, throttled on the UI thread. "path" is required. A non-blank type other than
     * "CHANNEL" hides the friend option. The path gets the current shop user's phone as shopUID,
     * joined with "?" or "&" as needed. Example: "pages/a" becomes "pages/a?shopUID=<phone>" and
     * "pages/a?x=1" becomes "pages/a?x=1&shopUID=<phone>". ShareInfoActions receives only the url
     * in shareTexts.
     */
    @JavascriptInterface
    @Keep
    public void projectShare(String jsonStr) {
        activity.runOnUiThread(() -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastActionTime > 1000) {
                lastActionTime = currentTimeMillis;
                JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                String path = jsonObject.get("path").getAsString();
                String description = jsonObject.has("desc") ? jsonObject.get("desc").getAsString() : "";
                String thumb = jsonObject.has("image") ? jsonObject.get("image").getAsString() : "https://cdn.acme.example/shop/20200608.png";
                String type = jsonObject.has("type") ? jsonObject.get("type").getAsString() : "";
                String id = jsonObject.has("id") ? jsonObject.get("id").getAsString() : "";
                String shareUrl = jsonObject.has("url") ? jsonObject.get("url").getAsString() : "";
                SelectTypeDialog dialog = new SelectTypeDialog(context);
                if (StringUtils.isNotBlank(type) && !type.equals("CHANNEL")) {
                    dialog.hideShareFriend();
                }
                dialog.show();

                path = path.contains("?") ? path.concat("&") : path.concat("?");
                path = path + "shopUID=" + UserCache.getInstance().getCurrentShopUserPhone();
                String[] shareTexts = {shareUrl};
                dialog.setListener(new ShareInfoActions(this, description, thumb, shareTexts, type, path, dialog));
            } else {
                ToastUtil.showReplacingText("您操作太频繁了，休息一下~");
            }

        });
    }

    /**
     * Opens the timed-purchase screen. "goodsId" must parse as a long, and "activityId" is passed
     * as a string.
     */
    @JavascriptInterface
    @Keep
    public void snathDetail(String json) {
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        String goodsId = jsonObject.get("goodsId").getAsString();
        String activityId = jsonObject.get("activityId").getAsString();
        Bundle bd = new Bundle();
        bd.putLong("goods_id", Long.parseLong(goodsId));
        bd.putString("activity_id", activityId);
        Navigator.navigate("/module_mall/buy_in_time", bd);
    }

    /**
     * Parses the id on the UI thread and opens goods detail with source type 0 and an empty source
     * name.
     */
    @JavascriptInterface
    @Keep
    public void goShop(String id) {
        Log.d("taddd","goShop");

        activity.runOnUiThread(() -> {
            RouteUtils.openGoodsDetail(Long.parseLong(id), context, 0, "");
        });

    }

    @JavascriptInterface
    @Keep
    public void toGoodsDetail(String id) {
        Log.d("taddd","toGoodsDetail");

        // Removing single quotes lets a quoted value such as '12' reach getAsLong as 12. The parse
        // runs on the bridge thread, and a missing goodsId throws.
        if(id.contains("'")){
            id = id.replace("'","");
        }
        RouteUtils.openGoodsDetail(new JsonParser().parse(id).getAsJsonObject().get("goodsId").getAsLong(), context);
    }

    /**
     * Looks up an order on the UI thread, with orderId sent as headId along with the token.
     * OrderDetailCallback then receives the result together with the goodsId of the product the
     * page asked about.
     */
    @JavascriptInterface
    @Keep
    public void goAfterSale(String param) {
        activity.runOnUiThread(() -> {
            // 查看订单详情
            JsonObject jsonObject = new JsonParser().parse(param).getAsJsonObject();
            String orderId = jsonObject.get("orderId").getAsString();
            String goodsId = jsonObject.get("goodsId").getAsString();
            String token = UserCache.getInstance().getToken();
            final RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/order/detial");
            builder.setContext(context);
            builder.build();
            builder.enableErrors();
            builder.addParam("headId", orderId);
            builder.addParam("token", token);
            builder.execute(new OrderDetailCallback(this, goodsId));
        });
    }

    /**
     * Picks the after-sale screen for one product in an order. The loop finds the product (the
     * last match wins if the id repeats) and counts the products whose status is 0. If the product
     * is not found, a toast appears and nothing opens. Product status 1 opens the existing
     * after-sale detail, status 0 starts a new application, and any other status does nothing.
     */
    void openAfterSale(OrderDetailModel model, String goodsId) {
        String freight = null;
        OrderGoodInfo goodInfo = null;
        // 订单中未申请售后的商品数
        int normalCount = 0;
        for (OrderGoodInfo item : model.buyList) {
            if (item.goodsId.equals(goodsId)) {
                goodInfo = item;
            }
            if (item.status == 0) {
                normalCount++;
            }
        }
        if (goodInfo == null) {
            ToastUtil.show("订单中找不到该商品" + goodsId);
            return;
        }
        int status = goodInfo.status;
        if (status == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("ID_KEY", goodInfo.orderLineId);
            bundle.putInt("order_after_sale", 1);
            Navigator.navigate("/module_user/after_sale_detail", bundle);
        } else if (status == 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("DATA_KEY", goodInfo);
            bundle.putString("HEAD_ID_KEY", model.headId);
            // Freight is offered only when this is the last product without after-sale. In that
            // case the order's express amount is sent when the order status is below 3, otherwise
            // freight, which stays null; with more products left the value is "". Example: status
            // "2" with one product left sends expressAmount, while two products left send "". A
            // non-numeric order status throws here.
            if (normalCount == 1) {
                bundle.putString("open_freight",
                        Integer.valueOf(model.status) < 3 ? model.expressAmount : freight);
            } else {
                bundle.putString("open_freight", "");
            }
            // Order status "2" applies with TYPE_KEY 3. Status "3" lets the user choose: choice 0
            // uses 3 and anything else uses 0. Statuses "4", "11" and "7" apply with 0, and other
            // statuses open nothing.
            switch (model.status) {
                case "2":
                    bundle.putInt("TYPE_KEY", 3);
                    Navigator.navigate("/module_user/apply_after_sale", bundle);
                    break;
                case "3": {
                    ApplyAfterTypeDialog2 dialog = new ApplyAfterTypeDialog2(context);
                    dialog.setItemSelectListener((name, type) -> {
                        if (type == 0) {
                            bundle.putInt("TYPE_KEY", 3);
                            Navigator.navigate("/module_user/apply_after_sale", bundle);
                        } else {
                            bundle.putInt("TYPE_KEY", 0);
                            Navigator.navigate("/module_user/apply_after_sale", bundle);
                        }
                    });
                    dialog.show();
                    break;
                }
                case "4":
                case "11":
                case "7":
                    bundle.putInt("TYPE_KEY", 0);
                    Navigator.navigate("/module_user/apply_after_sale", bundle);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the extras that open the order list on a given tab index.
     */
    private Bundle buildOrderBundle(int index) {
        Bundle bd = new Bundle();
        bd.putInt("ORDER_INDEX", index);
        return bd;
    }
}
