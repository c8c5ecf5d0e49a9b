/*
 * Previews a mixed list of images and videos, one pager page per DetailBannerItem, opening at a
 * chosen index. start serializes the list and the index into the intent. initView reads them back,
 * creates a VideoPlayerFragment or an ImagePreviewFragment for each item, and keeps every page
 * alive. Each pager scroll state change posts a PreviewEvent, which VideoPlayerFragment handles by
 * pausing playback.
 */
package vip.jpark.app.baseui.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

import vip.jpark.app.baseui.preview.event.PreviewEvent;
import vip.jpark.app.baseui.preview.exoplayer.ImagePreviewFragment;
import vip.jpark.app.baseui.preview.exoplayer.PreviewPagerAdapter;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ScreenUtils;

public class VideoImagePreviewActivity extends BaseActivity {

    ImageView closeButton;
    ViewPager viewPager;
    TextView titleText;


    /**
     * The starting page from the intent; it is not updated on swipes.
     */
    int currentIndex;
    List<DetailBannerItem> items = new ArrayList<>();

    private void bindViews() {
        closeButton = findViewById(ViewIds.closeIv);
        viewPager = findViewById(ViewIds.viewPager);
        titleText = findViewById(ViewIds.titleTv);
    }
    /**
     * Builds the indicator as the 1-based position followed by a count span, tinted and shrunk to
     * 75% of the text size.
     */
    private void updateIndicator(int position) {
        SpannableStringBuilder str = new SpannableStringBuilder(String.valueOf(position + 1));
        SpannableString countText = new SpannableString(String.format("", items.size()));
        countText.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, countText.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setSpan(new RelativeSizeSpan(0.75f), 0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.append(countText);
        titleText.setText(str);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_videoimagepreview;
    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils.applyStatusBarMargin(this,closeButton);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        items.clear();
        // A "data" extra is required here, because a null list makes addAll throw; start always
        // supplies one.
        List<DetailBannerItem> detailBannerItems = (List<DetailBannerItem>) getIntent().getSerializableExtra("data");
        items.addAll(detailBannerItems);

        currentIndex = getIntent().getIntExtra("currentItem", 0);
        // Set explicitly because the page listener is added after setCurrentItem, so the first
        // selection does not reach it.
        updateIndicator(currentIndex);
        List<Fragment> listData = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isVideo) {
                // Only the video at the starting index autoplays; the others wait for their play
                // button.
                listData.add(VideoPlayerFragment.newInstance(items.get(i).videoUrl, i == currentIndex));
            } else {
                listData.add(ImagePreviewFragment.newInstance(items.get(i).url));
            }
        }
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager(), listData);
        viewPager.setAdapter(adapter);
        // A limit equal to the item count keeps every fragment created, so swiping back does not
        // rebuild players.
        viewPager.setOffscreenPageLimit(items.size());
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Fires on every scroll state change, so any swipe pauses every subscribed video
                // page.
                EventBusUtils.post(new PreviewEvent());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * The list must be Serializable at runtime, such as an ArrayList, because it is cast before
     * being stored.
     */
    public static void start(Activity activity,List<DetailBannerItem> data,int pos) {
        Intent intent = new Intent(activity,VideoImagePreviewActivity.class);
        intent.putExtra("data", (Serializable) data);
        intent.putExtra("currentItem", pos);
        activity.startActivity(intent);
    }
}
