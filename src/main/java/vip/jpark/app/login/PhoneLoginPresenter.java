/*
 * Binds a phone number to a WeChat profile, then completes the same login chain as LoginPresenter
 * for a CaptchaView screen. bindPhone posts the phone, SMS code and profile as JSON. A returned
 * user goes to onLoginSuccess, then mallLogin, then the IM login in connectIm, which ends in
 * finishLogin closing the hosting Activity. loadVerifyImage and sendSmsCode handle the captcha and
 * SMS delivery before binding. It keeps no fields, leaves UserCache's entry flags untouched and
 * sets no crash-report user id.
 */
package vip.jpark.app.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.Token;
import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.bean.WXUserInfo;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.core.event.LoginFinishEvent;
import vip.jpark.app.core.event.UserLoginEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.callback2.ResultCallback;
import vip.jpark.app.callback2.TypedCallback;
import vip.jpark.app.cache.DataCache;

public class PhoneLoginPresenter extends BasePresenter<CaptchaView> implements CaptchaPresenter {

    /**
     * Writes the platform token to the same SP_JAPRK_TOKEN key that LoginPresenter uses, so either
     * path leaves the same stored token.
     */
    private void saveToken(String token) {
        final SharedPreferences.Editor editor = PreferencesManager.peekInstance()
                .editConfig();
        editor.putString(Constants.SP_JAPRK_TOKEN, token);
        editor.apply();
    }

    /**
     * Same request as LoginPresenter.sendSmsCode, but with a plain CallbackBase instead of a
     * context-bound callback; on error, resetCaptcha lets the user retry with a new captcha.
     */
    public void sendSmsCode(final String phone, String verifyCode, int x) {
        if (mView == null) {
            return;
        }
        if (!StringUtils.validatePhone(phone)) {
            return;
        }

        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/sms/sendcode");
        request.setContext(mView.getContext());
        request.addParam("phone", phone);
        request.addParam("token", verifyCode);
        request.addParam("x", x);
        request.execute(new CallbackBase<Object>() {
            @Override
            public void onError(Throwable t) {
                mView.resetCaptcha();
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtil.show("发送成功");
                mView.showCountDown();
            }
        });
    }

    /**
     * 登录IM
     */
    private void loginIm(UserData user) {
        connectIm(user.imUserId, user.imPassword, user.userSig);
    }

    /**
     * Checks whether the phone is captcha-locked before any SMS is sent.
     */
    public void loadVerifyImage(final String phone) {
        if (mView == null) {
            return;
        }
        if (!StringUtils.validatePhone(phone)) {
            return;
        }

        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/sms/getVerifyImg");
        request.setContext(getContext());
        request.addParam("phone", phone);
        request.execute(new ContextCallback<VerifyModel>(mView.getContext()) {
            @Override
            public void onSuccess(VerifyModel data) {
                if (data == null) {
                    return;
                }

                // A null islock counts as unlocked, and the code is then sent immediately with an
                // empty token and x of 0.
                if (data.islock != null && data.islock) {
                    mView.showCaptcha(data);
                } else {
                    sendSmsCode(phone, "", 0);
                }
            }
        });
    }

    /**
     * wxUserInfo must be non-null, because its fields are read directly. An invalid phone returns
     * silently, and an empty code shows a prompt before any request is made.
     */
    public void bindPhone(final String phone, final String verifyCode, WXUserInfo wxUserInfo) {
        if (!StringUtils.validatePhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        LoadDialog.showLoading(mView.getContext());

        // The body combines the SMS credentials with the WeChat profile fields and a fixed source
        // of android; Gson writes any null profile field as JSON null.
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("verifyCode", verifyCode);
        data.addProperty("unionid", wxUserInfo.unionid);
        data.addProperty("source", "android");
        data.addProperty("sex", wxUserInfo.sex);
        data.addProperty("province", wxUserInfo.province);
        data.addProperty("openid", wxUserInfo.openid);
        data.addProperty("nickname", wxUserInfo.nickname);
        data.addProperty("headimgurl", wxUserInfo.headimgurl);
        data.addProperty("country", wxUserInfo.country);
        data.addProperty("city", wxUserInfo.city);

        // Sent as a JSON body on a POST, whereas the other calls here use addParam.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());

        RequestBuilder2 request = RequestBuilder2.post("jf-jpark-app-web-api/user/authorizedBindingPhone");
        request.setContext(getContext());
        request.setBody(body);
        request.execute(new CallbackBase<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                // A null user means the binding failed; the dialog is dismissed here because
                // finishLogin will not run.
                if (data == null) {
                    ToastUtil.show("绑定失败");
                    LoadDialog.dismiss(getContext());
                } else {
                    onLoginSuccess(data);
                }
            }

            @Override
            public void onError(Throwable t) {
                LoadDialog.dismiss(getContext());
            }
        });
    }

    /**
     * Follows LoginPresenter's persistence order without the entry-flag reset and crash-report id:
     * profile, login event, full record, account phone, platform token, then mallLogin.
     */
    public void onLoginSuccess(UserData user) {
        UserCache.getInstance()
                .putString("token", user.token)
                .putString("userId", user.id)
                .putInt("sex", user.gender)
                .putString("birth", user.birthday)
                .putString("phone", user.phone)
                .putString("address", user.address)
                .putString("userImg", user.fileKey)
                .putString("userName", user.userName)
                .putString("userNickName", user.nickname)
                .putString("identifyType", user.type)
                .putString("currentLevelType", user.currentLevelType)
                .putString("shop_user_id", user.myShopUserId)
                .putString("content_number_id", user.contentNumberId)
                .putInt("content_number_status", user.contentNumberStatus)
                .commit();
        EventBusUtils.post(new UserLoginEvent());

        UserCache.getInstance().saveAllUserData(user);
        AppPrefs.getInstance().putString("account", user.phone).commit();

        saveToken(user.token);
        mallLogin(user.token, user);
    }

    /**
     * Returns early when the view is detached; otherwise a mall error or empty body still proceeds
     * to the IM login.
     */
    public void mallLogin(String platformToken, final UserData userData) {
        if (mView == null) {
            return;
        }

        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-mall/custuser/mallLogin");
        request.setContext(mView.getContext());
        request.build();
        request.addParam("token", platformToken);
        request.execute(new CallbackBase<Token>() {
            @Override
            public void onSuccess(Token data) {
                if (null != data) {
                    final SharedPreferences.Editor editor = PreferencesManager
                            .peekInstance().editConfig();
                    // Stored under both SP_TOKEN_KEY and MALL_TOKEN, as LoginPresenter does.
                    editor.putString(Constants.SP_TOKEN_KEY, data.token);
                    editor.apply();

                    AppPrefs.getInstance().putString("MALL_TOKEN", data.token).apply();
                }

                loginIm(userData);
            }

            @Override
            public void onError(Throwable t) {
                loginIm(userData);
            }
        });
    }

    /**
     * Same two-lookup IM sign-in as LoginPresenter: the first lookup, with the signature, finishes
     * the flow on every outcome; the second, with the password, finishes it only when no service
     * is available.
     */
    private void connectIm(final String imUserId, final String imPassword, final String imUserSig) {
        //imsdk登录
        DataCache.fetch(AccountService.class, new LoadListener<AccountService>() {
            @Override
            public void onLoaded(AccountService service) {
                service.login(imUserId, imUserSig, new ResultCallback() {
                    @Override
                    public void onError(int id, String errorMsg) {
                        finishLogin();
                    }

                    @Override
                    public void onSuccess() {
                        //登录成功
                        LogUtils.info("IM登录成功");
                        // The IM account and signature are cached only after a successful IM
                        // login.
                        UserCache.getInstance()
                                .putString("imAccount", imUserId)
                                .putString("im_user_sig", imUserSig)
                                .commit();
                        finishLogin();
                    }
                });
            }

            @Override
            public void onMissing() {
                finishLogin();
            }
        });

        DataCache.fetch(AccountService.class, new LoadListener<AccountService>() {
            @Override
            public void onLoaded(AccountService service) {
                service.login(imUserId, imPassword, new TypedCallback() {

                });
            }

            @Override
            public void onMissing() {
                finishLogin();
            }
        });
    }

    /**
     * Dismisses the dialog and posts LoginFinishEvent but no LoginCloseEvent; the screen then
     * closes by finishing its own Activity.
     */
    private void finishLogin() {
        LoadDialog.dismiss(getContext());
        EventBusUtils.post(new LoginFinishEvent());
        if (mView != null) {
            // A view whose context is not an Activity is left open.
            if (mView.getContext() instanceof Activity) {
                ((Activity) mView.getContext()).finish();
            }
        }
    }
}
