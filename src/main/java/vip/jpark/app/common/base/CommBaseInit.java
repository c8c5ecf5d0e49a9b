/*
 * Screen setup hooks with empty defaults. BaseActivity calls getLayoutId and then initView,
 * initData and initEvent in that order.
 */
package vip.jpark.app.common.base;

import android.view.View;

public interface CommBaseInit {

    default int getLayoutId() {
        return 0;
    }

    default View getLayoutView() {
        return null;
    }

    default void initView() {
    }

    default void initData() {
    }

    default void initEvent() {
    }
}
