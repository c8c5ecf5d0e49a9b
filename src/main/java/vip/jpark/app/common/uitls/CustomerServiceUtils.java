/*
 * Prepares and opens the Unicorn customer-service chat. Each open call copies the current user's
 * profile from UserCache into a YSFUserInfo, with the profile encoded as a JSON array of
 * key/value/label fields. It then re-applies the SDK options so avatars match the cached user. The
 * chat opens only if the SDK reports the service as available. The two open methods differ only in
 * the live-room value they send and in setting a routing group on the consult source.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vip.jpark.app.anim.ResIds;

/**
 * 七鱼智能客服系统工具类 提供登出和打开客服聊天的方法
 */
public class CustomerServiceUtils {

    /**
     * 登出用户
     */
    public static void logout() {
        // Clears the attached user info before logging out of the SDK.
        Unicorn.setUserInfo(null);
        Unicorn.logout();
    }

    /**
     * Builds fresh options on every open, so the notification icon, avatars and link handling
     * reflect the current cache.
     */
    private static YSFOptions buildOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = ResIds.ic_launcher;
        options.uiCustomization = buildUICustomization();
        // Bot links open through an ACTION_VIEW intent in whatever app handles the URL. Returning
        // true tells the SDK the click is handled.
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        };
        return options;
    }

    /**
     * 配置 UI 自定义项
     */
    private static UICustomization buildUICustomization() {
        UICustomization customization = new UICustomization();
        // The right (user) avatar is set only when a non-blank image is cached; otherwise it is
        // left at the SDK default. The left avatar is a fixed URL.
        if (StringUtils.isNotBlank(UserCache.getInstance().getUserImg())) {
            customization.rightAvatar = UserCache.getInstance().getUserImg();
        }
        customization.leftAvatar = "https://cdn.example/logo/ic_launcher.png";
        return customization;
    }

    /**
     * 打开客服聊天界面
     */
    public static void openCustomerService(Context context) {
        YSFUserInfo userInfo = new YSFUserInfo();

        userInfo.userId = UserCache.getInstance().getUserId(); // 用户唯一ID
        // Without a live-room context, the live field gets the placeholder "无".
        userInfo.data = buildUserInfoJson("无",
                UserCache.getInstance().getUserImg(),
                UserCache.getInstance().getUserNickName(),
                UserCache.getInstance().getSexLabel(),
                UserCache.getInstance().getPhone(),
                UserCache.getInstance().getCurrentLevelType()).toString();

        Unicorn.setUserInfo(userInfo);
        // Options are updated after the user info is set, so both apply to the chat opened below.
        Unicorn.updateOptions(buildOptions());

        ConsultSource source = new ConsultSource(null, null, "custom information string");
        // When the service is unavailable, the method returns without opening anything and gives
        // the caller no signal.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(context, "示例商城客服", source);
        }
    }

    public static void openCustomerServiceWithInfo(Context context, String live) {
        YSFUserInfo userInfo = new YSFUserInfo();

        userInfo.userId = UserCache.getInstance().getUserId(); // 用户唯一ID

        userInfo.data = buildUserInfoJson(live,
                UserCache.getInstance().getUserImg(),
                UserCache.getInstance().getUserNickName(),
                UserCache.getInstance().getSexLabel(),
                UserCache.getInstance().getPhone(),
                UserCache.getInstance().getCurrentLevelType()).toString();

        Unicorn.setUserInfo(userInfo);
        Unicorn.updateOptions(buildOptions());

        // Same steps as openCustomerService, except that the caller's live value is sent and the
        // source carries a fixed visitor-routing group ID.
        ConsultSource source = new ConsultSource(null, null, "custom information string");
        // 访客分流,指定分流组
        source.groupId = 397647231L;
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(context, "示例商城客服", source);
        }
    }

    /**
     * 构建客户信息 JSON
     */
    private static JSONArray buildUserInfoJson(String live, String avatar, String realName, String sex, String phone, String level) {
        // Produces seven fields in a fixed order. Email is sent as a hidden placeholder. Sex, live
        // room and level carry index 1, while the others pass -1, so they get no index key.
        JSONArray userInfoArray = new JSONArray();

        userInfoArray.put(buildField("avatar", avatar, false, -1, "头像", null));
        userInfoArray.put(buildField("real_name", realName, false, -1, "姓名", null));
        userInfoArray.put(buildField("mobile_phone", phone, false, -1, "电话", null));
        userInfoArray.put(buildField("email", "空", true, -1, "邮件", null));
        userInfoArray.put(buildField("sex", sex, false, 1, "性别", null));
        userInfoArray.put(buildField("live", live, false, 1, "直播房间", null));
        userInfoArray.put(buildField("level", level, false, 1, "等级", null));

        return userInfoArray;
    }

    /**
     * 构建字段对象
     */
    private static JSONObject buildField(String key, Object value, boolean hidden, int index, String label, String href) {
        // Optional keys are written only when they are meaningful: hidden only when true, index
        // only when 0 or greater, label and href only when non-empty. For example, ("email", "空",
        // true, -1, "邮件", null) yields key, value, hidden and label.
        JSONObject field = new JSONObject();

        try {
            field.put("key", key);
            field.put("value", value);
            if (hidden) {
                field.put("hidden", true);
            }
            if (index >= 0) {
                field.put("index", index);
            }
            if (!TextUtils.isEmpty(label)) {
                field.put("label", label);
            }
            if (!TextUtils.isEmpty(href)) {
                field.put("href", href);
            }
        } catch (JSONException e) {
            // On a JSONException the error is printed and the partly filled object is still
            // returned, so the array always receives an entry.
            e.printStackTrace();
        }

        return field;
    }
}
