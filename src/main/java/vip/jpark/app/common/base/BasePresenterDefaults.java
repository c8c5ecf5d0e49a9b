/*
 * Holds an empty retry hook for a BaseContract.BasePresenter, which does nothing when called.
 */
package vip.jpark.app.common.base;

public final class BasePresenterDefaults {
    public static void retry(BaseContract.BasePresenter self) { }
}
