/*
 * Presenter contract for LiveTypeView that declares no extra methods.
 */
package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;

public interface LiveTypePresenter extends BaseContract.BasePresenter<LiveTypeView> {
}
