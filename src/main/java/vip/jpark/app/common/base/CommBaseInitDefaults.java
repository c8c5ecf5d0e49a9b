/*
 * Gives fallback values for a CommBaseInit: no layout view (null) and layout id 0. The initView,
 * initData and initEvent steps do nothing.
 */
package vip.jpark.app.common.base;

import android.view.View;

public final class CommBaseInitDefaults {
    public static View getLayoutView(CommBaseInit self) { return null; }

    public static int getLayoutId(CommBaseInit self) { return 0; }

    public static void initView(CommBaseInit self) { }

    public static void initData(CommBaseInit self) { }

    public static void initEvent(CommBaseInit self) { }
}
