/*
 * Runs the home screen's network calls and pushes their results to the attached HomeDataView. On a
 * successful reply, checkVersion may show an update dialog, then posts VersionCheckEvent on
 * EventBus and only then calls loadAdvert, so the advert request follows the version check.
 * loadMessageCount and notifyLiveOnline are separate requests. The "version_type" config
 * preference records whether the update dialog was shown in the latest check.
 */
package vip.jpark.app.ui.home;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.RequestBody;

import vip.jpark.app.baseui.dialog.UpdateVersionDialog;
import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.core.event.VersionCheckEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class HomePresenterImpl extends BasePresenter<HomeDataView> implements HomePresenter {

    /**
     * Requests adverts for a fixed code and port type with toasts off. A null or empty list is
     * ignored, and the mView check drops results that arrive after the view has detached.
     */
    public void loadAdvert() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-shop-app-web-api/index/advert");
        builder.setContext(getContext());
        builder.addParam("codeValue", "JParksouyetanchuang-APP/JParksouyetanchuang-xcx");
        builder.addParam("portType", 3);//端口类型
        builder.addParam("applyModel", 2);
        builder.noToast();
        builder.execute(new CallbackBase<List<ActivityModel>>() {
            @Override
            public void onSuccess(List<ActivityModel> object) {
                if (mView == null)
                    return;
                if (object != null && object.size() > 0) {
                    mView.showActivities(object);
                }
            }
        });
    }

    public void loadMessageCount() {
        if (mView == null)
            return;
        // Asks for the first page of ten messages, but only the counts in the reply are used.
        JsonObject json = new JsonObject();
        json.addProperty("start", 1); //开始位置
        json.addProperty("length", 10); //每页大小
        RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, json.toString());

        RequestBuilder2 builder = RequestBuilder2.post("jf-shop-app-web-api/pushmsg/getMsgList");
        builder.setContext(getContext());
        builder.setShowToast(false);
        builder.setBody(body);
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    JsonParser parser = new JsonParser();
                    try {
                        // The reply is untyped, so Gson re-serializes it and it is parsed again to
                        // read the two counts. A missing field makes get return null, and the
                        // resulting exception is caught and logged, so the view is not updated.
                        JsonObject parse = parser.parse(new Gson().toJson(data)).getAsJsonObject();
                        int notifyCount = parse.get("notifyCount").getAsInt();
                        int logisticsCount = parse.get("logisticsCount").getAsInt();
                        mView.showMessageCounts(notifyCount, logisticsCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends a live-online notification only for a logged-in user. Errors are enabled for this
     * request and the reply is ignored.
     */
    public void notifyLiveOnline() {
        UserCache cache = UserCache.getInstance();
        // 登录用户才发送通知
        if (cache.isLoggedIn()) {
            RequestBuilder2 builder = RequestBuilder2.get("/jf-shop-app-web-api/pushmsg/liveOnlineNotify");
            builder.setContext(mView.getContext());
            builder.enableErrors();
            builder.execute(new CallbackBase<Object>() {
                @Override
                public void onSuccess(Object object) {
                }
            });
        }
    }

    public void checkVersion() {
        if (mView == null) {
            return;
        }
        RequestBuilder2 builder = RequestBuilder2.get("jf-shop-app-web-api/version/queryVersionIsStart?type=1");
        builder.setContext(getContext());
        builder.setShowToast(false);
        builder.execute(new CallbackBase<VersionUpdateInfo>() {
            @Override
            public void onSuccess(VersionUpdateInfo info) {
                // Each successful reply first resets version_type to 0; it becomes 1 only if the
                // dialog is shown below.
                saveVersionType(0);
                if (info == null) {
                    EventBus.getDefault().post(new VersionCheckEvent());
                    loadAdvert();
                    return;
                }
                long time = System.currentTimeMillis();
                // upgrade == 1 bypasses the throttle. Otherwise, if a prompt was recorded less
                // than three days ago (259,200,000 ms, within int range), the dialog is skipped. A
                // prompt two days ago skips, while one four days ago goes on to the version
                // comparison.
                if (info.upgrade != 1) {
                    long lastTime = AppPrefs.getInstance().getLong("LAST_APP_UPDATE_TIME");
                    //判断是否超过3天
                    if ((time - lastTime) < (3 * 24 * 60 * 60 * 1000) && lastTime != 0) {
                        // Like every other path, this early return posts VersionCheckEvent and
                        // then loads the advert.
                        EventBus.getDefault().post(new VersionCheckEvent());
                        loadAdvert();
                        return;
                    }
                }
                // The installed version (the app's versionName) is compared with the server's. The
                // dialog shows only for a newer release with enabled == 1.
                if (AppUtils2.versionToCode(AppUtils2.installedVersion()) < AppUtils2.versionToCode(info.versionNo)) {
                    if (1 == info.enabled && mView != null) {
                        saveVersionType(1);
                        BaseDialog baseDialog = new UpdateVersionDialog(mView.getContext(), info);
                        // Recording the prompt time starts the three-day throttle, and commit
                        // writes it synchronously.
                        AppPrefs.getInstance().putLong("LAST_APP_UPDATE_TIME", time).commit();
                        baseDialog.show();
                    }
                }
                EventBus.getDefault().post(new VersionCheckEvent());
                loadAdvert();
            }
        });
    }

    /**
     * Writes synchronously with commit, so a read right after sees the value.
     */
    public void saveVersionType(int type) {
        SharedPreferences.Editor editor = PreferencesManager.peekInstance().editConfig();
        editor.putInt("version_type", type);
        editor.commit();
    }
}
