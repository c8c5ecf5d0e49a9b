/*
 * Activity on BaseActivity that reports 0 as its layout id.
 */
package vip.jpark.app.custom.ui;

import vip.jpark.app.common.base.BaseActivity;

public class SelectGemActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
