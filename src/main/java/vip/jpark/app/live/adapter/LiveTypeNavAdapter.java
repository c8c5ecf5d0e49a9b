/*
 * Feeds a MagicIndicator CommonNavigator with one text title per LiveTypeData entry and ties those
 * titles to a ViewPager, so tapping a title moves the pager to the same index. The selected title
 * is drawn white at 20sp and the others translucent white at 15sp. The list is read on every
 * getCount and getTitleView call, so entry i must stand for pager page i.
 */
package vip.jpark.app.live.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.live.bean.LiveTypeData;

public class LiveTypeNavAdapter extends CommonNavigatorAdapter {

    /**
     * Horizontal padding on both sides of each title, 10dp in pixels, computed once at class load.
     */
    public static final int horizontalPadding = ScreenUtils3.dp2px(AppUtils.getContext(),10);
    private List<LiveTypeData> liveTypes;
    /**
     * This is the pager whose current item follows title taps, with list index i taken as page i.
     */
    private ViewPager viewPager;
    private Context context;
    public LiveTypeNavAdapter(List<LiveTypeData> liveTypes, ViewPager viewPager, Context context) {
        this.liveTypes = liveTypes;
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public int getCount() {
        return liveTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        // An anonymous subclass makes the text size change with selection, on top of the color
        // change the base title view handles.
        SimplePagerTitleView titleView = new SimplePagerTitleView(this.context) {

            @Override
            public void onDeselected(int index, int totalCount) {
                // The base onDeselected() runs first, then the text size is forced to 15.
                super.onDeselected(index, totalCount);
                setTextSize(15);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                // The same applies to onSelected(), with size 20. setTextSize(float) takes scaled-pixel
                // units.
                super.onSelected(index, totalCount);
                setTextSize(20);
            }
        };

        titleView.setText(liveTypes.get(index).name);
        titleView.setSelectedColor(Color.WHITE);
        titleView.setPadding(horizontalPadding,0,horizontalPadding,0);
        // The normal color is white with alpha 0x99, which is 153 of 255, or about 60% opaque.
        titleView.setNormalColor(Color.parseColor("#99FFFFFF"));
        // A tap only sets the pager's current item, and the captured index makes each title target
        // its own page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
