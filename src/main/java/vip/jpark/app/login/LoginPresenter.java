/*
 * Drives the login screen through WeChat-code or SMS-code sign-in, then chains the follow-up
 * logins. wxLogin and phoneLogin each call a backend endpoint. A returned user goes to
 * onLoginSuccess, which caches the profile and platform token and calls mallLogin. mallLogin
 * stores a mall token and calls loginIm, which signs in to the IM service through connectIm and
 * ends in finishLogin. The loading dialog opened by a login call stays up through this chain and
 * is dismissed either on a failure branch or in finishLogin, while loadVerifyImage decides whether
 * a captcha must be solved before sendSmsCode.
 */
package vip.jpark.app.login;

import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.Token;
import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.bean.WxLoginBean;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.core.event.LoginCloseEvent;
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

public class LoginPresenter extends BasePresenter<LoginView> implements LoginContract {
    /**
     * Copied from the static UserCache.userFlag at each login request; a value is sent only when
     * it is above 0 and the name is non-empty.
     */
    private int sourcePageType;//记录注册入口类型
    private String sourcePageName;//记录注册入口类名

    /**
     * Exchanges a WeChat authorization code for one of three outcomes: a full login, the WeChat
     * profile handed to the view through showWxUserInfo, or a failure toast.
     */
    public void wxLogin(String js_code) {
        LoadDialog.showLoading(mView.getContext());

        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/user/authorizedLogin");
        request.addParam("jsCode", js_code);
        sourcePageType = UserCache.userFlag;
        sourcePageName = UserCache.cachedValue;
        // Entry data is attached only when both parts are set; with userFlag 0 or an empty
        // cachedValue the request carries just jsCode.
        if (sourcePageType > 0 && null != sourcePageName && !sourcePageName.isEmpty()) {
            request.addParam("sourcePageType", sourcePageType);
            request.addParam("sourcePageName", sourcePageName);
        }
        request.setContext(mView.getContext());
        request.execute(new CallbackBase<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean wxLoginBean) {
                // userDto takes priority: when both it and userInfoJson are present, the profile
                // is ignored and the login completes.
                UserData user = wxLoginBean.userDto;
                if (user != null) {
                    // The loading dialog stays up here; it is dismissed later in finishLogin.
                    onLoginSuccess(user);
                } else if (wxLoginBean.userInfoJson != null) {
                    // This branch and the failure branches must dismiss the dialog themselves,
                    // because finishLogin is never reached from them.
                    LoadDialog.dismiss(mView.getContext());
                    mView.showWxUserInfo(wxLoginBean.userInfoJson);
                } else {
                    LoadDialog.dismiss(mView.getContext());
                    ToastUtil.show("获取登录信息失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                LoadDialog.dismiss(mView.getContext());
                ToastUtil.show("获取登录信息失败");
            }
        });
    }


    /**
     * Stores the platform token under SP_JAPRK_TOKEN; apply updates the in-memory preferences at
     * once and writes to disk asynchronously.
     */
    private void saveToken(String token) {
        final SharedPreferences.Editor editor = PreferencesManager.peekInstance()
                .editConfig();
        editor.putString(Constants.SP_JAPRK_TOKEN, token);
        editor.apply();
    }

    /**
     * Requests an SMS code, where verifyCode and x carry the captcha answer; loadVerifyImage
     * passes an empty token and 0 when no captcha is needed. It returns silently for a detached
     * view or an invalid phone.
     */
    public void sendSmsCode(final String phone, String verifyCode, int x) {
        if (mView == null) {
            return;
        }
        if (!StringUtils.validatePhone(phone)) {
            return;
        }

        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/sms/sendcode");
        request.setContext(getContext());
        request.addParam("phone", phone);
        request.addParam("token", verifyCode);
        request.addParam("x", x);
        request.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onError(Throwable t) {
                // Resetting the captcha on failure makes the user solve a fresh one before
                // retrying.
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
        // Takes the IM id, password and user signature straight from the login response.
        connectIm(user.imUserId, user.imPassword, user.userSig);
    }

    /**
     * Asks the backend whether this phone must pass a captcha before an SMS is sent.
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

                // islock is a Boolean, so null counts as unlocked. Null or false sends the code at
                // once with an empty token and x of 0, while true shows the captcha whose answer
                // later feeds sendSmsCode.
                if (data.islock != null && data.islock) {
                    mView.showCaptcha(data);
                } else {
                    sendSmsCode(phone, "", 0);
                }
            }
        });
    }

    /**
     * Logs in with phone and SMS code. An invalid phone returns with no feedback, and an empty
     * code shows a prompt; both checks run before the view check.
     */
    public void phoneLogin(final String phone, String verifyCode) {
        if (!StringUtils.validatePhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (mView == null) {
            return;
        }

        LoadDialog.showLoading(mView.getContext());
        // Sent as phoneModel: the brand followed directly by the ANDROID_ID setting value, with no
        // separator.
        String deviceName = Build.BRAND + Settings.System.getString(mView.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        //调用短信登录功能
        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/user/login");
        request.setContext(mView.getContext());
        request.addParam("phone", phone);
        request.addParam("verifyCode", verifyCode);
        request.addParam("phoneModel", deviceName);
        request.addParam("userSource", 1);
        sourcePageType = UserCache.userFlag;
        sourcePageName = UserCache.cachedValue;
        // Same entry rule as wxLogin, but sent under the registerPageType and registerPageName
        // parameter names.
        if (sourcePageType > 0 && null != sourcePageName && !sourcePageName.isEmpty()) {
            request.addParam("registerPageType", sourcePageType);
            request.addParam("registerPageName", sourcePageName);
        }
        request.execute(new CallbackBase<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                // A null user counts as failure and closes the dialog; a non-null one keeps the
                // dialog up through the rest of the chain.
                if (data == null) {
                    ToastUtil.show("获取登录信息失败");
                    LoadDialog.dismiss(mView.getContext());
                } else {
                    onLoginSuccess(data);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Only dismisses the dialog; this callback itself shows no message.
                LoadDialog.dismiss(mView.getContext());
            }
        });
    }

    /**
     * Persists the session in a fixed order: profile fields into UserCache, entry-flag reset,
     * login event, full user record, account phone, crash-report user id and platform token. It
     * then calls mallLogin, which continues the chain.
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
        // Clearing the entry pair here means the next login sends no source or register page
        // unless the flag is set again.
        UserCache.userFlag = 0;
        UserCache.cachedValue = "";
        // Posted after the profile fields are committed to UserCache.
        EventBusUtils.post(new UserLoginEvent());

        UserCache.getInstance().saveAllUserData(user);
        AppPrefs.getInstance().putString("account", user.phone).commit();
        // Tags crash reports with the user's phone number.
        com.tencent.bugly.crashreport.CrashReport.setUserId(user.phone);
        saveToken(user.token);
        mallLogin(user.token, user);
    }

    /**
     * Trades the platform token for a mall token. When the view is detached it returns without the
     * mall or IM login.
     */
    public void mallLogin(String platformToken, final UserData userData) {
        if (mView == null) {
            return;
        }

        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-mall/custuser/mallLogin");
        request.setContext(getContext());
        request.build();
        request.addParam("token", platformToken);
        request.execute(new CallbackBase<Token>() {
            @Override
            public void onSuccess(Token data) {
                // A null body stores nothing but still proceeds to the IM login, as an error does,
                // so a mall failure never stops the chain.
                if (null != data) {
                    final SharedPreferences.Editor editor = PreferencesManager
                            .peekInstance().editConfig();
                    // The mall token is kept in two places: the config preferences under
                    // SP_TOKEN_KEY and AppPrefs under MALL_TOKEN.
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
     * Fetches AccountService from DataCache twice. The first lookup signs in with the user
     * signature and reaches finishLogin on success, on error, or when no service is available. The
     * second signs in with the password using a callback that overrides nothing, so only its
     * missing-service case reaches finishLogin.
     */
    private void connectIm(final String imUserId, final String imPassword, final String imUserSig) {
        //imsdk登录
        DataCache.fetch(AccountService.class, new LoadListener<AccountService>() {
            @Override
            public void onLoaded(AccountService service) {
                service.login(imUserId, imUserSig, new ResultCallback() {
                    @Override
                    public void onError(int id, String errorMsg) {
                        Log.d("IMLOGIN", "IM登录是失败了,code=" + id + "info=" + errorMsg);
                        finishLogin();
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("IMLOGIN", "IM登录成功了");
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
     * Ends the flow: dismisses the dialog, posts the finish and close events, then shows the
     * registration guide if the view is still attached.
     */
    private void finishLogin() {
        LoadDialog.dismiss(getContext());
        EventBusUtils.post(new LoginFinishEvent());
        EventBusUtils.post(new LoginCloseEvent());
        if (mView != null) {
            mView.showRegisterGuide();
        }
    }
}
