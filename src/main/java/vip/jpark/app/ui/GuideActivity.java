/*
 * Shows three full-screen guide images in a banner; tapping the last page marks the first launch
 * as done and opens MainActivity. The preference key built in finishGuide must stay identical to
 * the one LauncherActivity reads, or the guide would appear again on every start.
 */
package vip.jpark.app.ui;

import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import vip.jpark.app.R;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.ui.home.HomeView;

public class GuideActivity extends BaseActivity<Object> implements HomeView {
    BGABanner banner;

    @Override
    public void initView() {
        banner = (BGABanner) findViewById(R.id.banner_guide_background);
        // The eight-digit hex color is ARGB with zero alpha, so the status bar color is fully
        // transparent over the images.
        compatStatusBar(true, "#00000000");
        BGALocalImageSize params = new BGALocalImageSize(720, 1280, 320f, 640f);

        banner.setData(params, ImageView.ScaleType.CENTER_CROP,
                R.mipmap.bg_guide_one,
                R.mipmap.bg_guide_two,
                R.mipmap.bg_guide_three);

        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Taps on other pages are ignored; with three images, only position 2 ends the
                // guide.
                if (position == GuideActivity.this.banner.getItemCount() - 1) {
                    finishGuide();
                }
            }
        });
    }

    private void finishGuide() {
        String isFirstLaunchAppKey = String.format("%s_%s", "3.3.29", "isFirstLaunchApp");
        AppPrefs.getInstance().putBoolean(isFirstLaunchAppKey, false).commit();

        MainActivity.startMainActivity(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }
}
