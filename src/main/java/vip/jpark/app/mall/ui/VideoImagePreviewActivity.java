/*
 * Shows a full-screen pager previewing a mix of images and videos. start puts the item list and
 * the starting index into the Intent. initView reads them back, builds one fragment for each item,
 * keeps all pages alive and shows a position title such as 2/5. Selecting a page updates the
 * title, and every scroll-state change posts a PreviewPageScrollEvent on the event bus.
 */
package vip.jpark.app.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.FragmentTabAdapter;
import vip.jpark.app.mall.bean.DetailBannerItem;
import vip.jpark.app.core.event.PreviewPageScrollEvent;
/**
 * 图片或视频预览Activity
 */
public class VideoImagePreviewActivity extends BaseActivity {
    ImageView closeButton;
    ViewPager viewPager;
    TextView titleView;

    int currentIndex;
    List<DetailBannerItem> bannerItems = new ArrayList<>();

    private void initViews() {
        this.closeButton = findViewById(MallViewIds.closeIv);
        this.viewPager = findViewById(MallViewIds.viewPager);
        this.titleView = findViewById(MallViewIds.titleTv);
    }

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_videoimagepreview;
    }

    @Override
    public void initView() {
        initViews();
        ScreenUtils.applyStatusBarMargin(this, closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoImagePreviewActivity.this.finish();
            }
        });
        this.bannerItems.clear();
        // The "data" extra must be present, because ArrayList.addAll throws NullPointerException
        // on null; clearing first drops items from any earlier call.
        List<DetailBannerItem> list = (List<DetailBannerItem>) getIntent().getSerializableExtra("data");
        bannerItems.addAll(list);
        // Defaults to the first item when no index was passed.
        currentIndex = getIntent().getIntExtra("currentItem", 0);
        updateTitle(currentIndex);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            if (bannerItems.get(i).isVideo) {
                // Only the video at the starting index receives true as its second argument.
                fragments.add(VideoPreviewFragment.newInstance(bannerItems.get(i).videoUrl,
                        i == currentIndex));
            } else {
                fragments.add(ImagePreviewFragment.newInstance(bannerItems.get(i).url));
            }
        }
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Setting the limit to the item count keeps every fragment created, so with 5 items no
        // page is torn down while swiping.
        this.viewPager.setOffscreenPageLimit(bannerItems.size());
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // This runs on each state change, so one swipe usually posts several events.
                EventBusUtils.post(new PreviewPageScrollEvent());
            }
        });
    }

    /**
     * The list is cast to Serializable for the Intent, so it must be a serializable implementation
     * such as ArrayList, or the cast fails.
     */
    public static void start(Activity activity, List<DetailBannerItem> bannerItems, int currentIndex) {
        Intent intent = new Intent(activity, VideoImagePreviewActivity.class);
        // 使用序列化传递数据
        intent.putExtra("data", (Serializable) bannerItems);
        intent.putExtra("currentItem", currentIndex);
        activity.startActivity(intent);
    }


    private void updateTitle(int index) {
        // The title shows the one-based index followed by "/total" in grey at 75% size; index 1
        // with 5 items shows 2/5.
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.valueOf(index + 1));
        SpannableString spannableString = new SpannableString(String.format("/%s", bannerItems.size()));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999696")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString);
        titleView.setText(ssb);
    }

}
