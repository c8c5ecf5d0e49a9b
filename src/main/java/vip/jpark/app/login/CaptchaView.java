/*
 * Callbacks a presenter uses to show, reset and finish a slider captcha.
 */
package vip.jpark.app.login;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.VerifyModel;

public interface CaptchaView extends BaseContract.BaseView {
    void showCaptcha(VerifyModel model);

    void showCountDown();

    void resetCaptcha();

}
