/*
 * Callbacks the presenters use for the login screen: SMS countdown, captcha show and reset,
 * registration guide and WeChat profile hand-off.
 */
package vip.jpark.app.login;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.bean.WXUserInfo;

public interface LoginView extends BaseContract.BaseView {

    /**
     * 发送短信成功
     */
    void showCountDown();

    /**
     * 发送短信失败
     */
    void resetCaptcha();

    void showCaptcha(VerifyModel verifyData);

    void showRegisterGuide();

    void showWxUserInfo(WXUserInfo wxUserInfo);
}
