/*
 * Presenter contract for screens that implement CaptchaView.
 */
package vip.jpark.app.login;

import vip.jpark.app.common.base.BaseContract;

public interface CaptchaPresenter extends BaseContract.BasePresenter<CaptchaView> {
}
