/*
 * Holds empty static hooks for a BaseContract.BaseView, and each one ignores its argument and
 * returns at once. The showLoading, showFaild, showSuccess and onLoading variants are marked
 * deprecated, which leaves onError and onSuccess in current use.
 */
package vip.jpark.app.common.base;

public final class BaseViewDefaults {
    @Deprecated
    public static void showLoading(BaseContract.BaseView self) { }

    @Deprecated
    public static void showFaild(BaseContract.BaseView self) { }

    @Deprecated
    public static void showSuccess(BaseContract.BaseView self) { }

    @Deprecated
    public static void onLoading(BaseContract.BaseView self) { }

    public static void onError(BaseContract.BaseView self) { }

    public static void onSuccess(BaseContract.BaseView self) { }
}
