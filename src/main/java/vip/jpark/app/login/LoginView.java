package vip.jpark.app.login;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.bean.WXUserInfo;

public interface LoginView extends BaseContract.BaseView {

    /**
     * 发送短信成功
     */
    void onSmsSent();

    /**
     * 发送短信失败
     */
    void onSmsFailed();

    /**
     * Called when the server reports the phone as locked.
     */
    void showVerifyImage(VerifyModel verifyData);

    void showRegisterGuide();

    /**
     * Gets the wx profile when login returned no user.
     */
    void showWxUserInfo(WXUserInfo wxUserInfo);
}
