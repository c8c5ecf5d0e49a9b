/*
 * Supplies a CommonNavigator with one text title per string and a fixed-width line indicator. Each
 * title is tied to the ViewPager: a tap switches to that page, and the title colours switch
 * between primary and black text as the selection changes.
 */
package vip.jpark.app.user.widget;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.user.ColorResources;

public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Computed once when the class loads, from the application context, so that context must
     * already be set before the class is first touched.
     */
    public static final int TITLE_PADDING = ScreenUtils3.dp2px(AppUtils.getContext(), 10.0F);

    private Context context;
    private java.util.List<String> titles;
    private ViewPager viewPager;

    /**
     * The list is kept by reference; getCount and getTitleView read it live, so changes to it show
     * once the navigator refreshes.
     */
    public TitleNavigatorAdapter(List<String> titles, ViewPager viewPager, Context context) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.context = context;

    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Built with the stored context rather than the parameter; the overrides only call super,
        // so selection keeps the default colour change.
        SimplePagerTitleView titleView = new SimplePagerTitleView(this.context) {
            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
            }
        };
        titleView.setTextSize(16);
        titleView.setText(titles.get(index));
        titleView.setSelectedColor(this.context.getResources().getColor(ColorResources.primary));
        // Equal left and right padding sets the gap between neighbouring titles.
        titleView.setPadding(TITLE_PADDING, 0, TITLE_PADDING, 0);
        titleView.setNormalColor(this.context.getResources().getColor(ColorResources.primary_text_color_black));
        // index is final and captured per title, so each click jumps to its own page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The parameter context is used for the view and dp conversion, while the colour comes
        // from the stored context.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setRoundRadius(2);
        indicator.setLineHeight(ScreenUtils3.dp2px(context, 3.0F));
        indicator.setColors(this.context.getResources().getColor(ColorResources.primary));
        indicator.setLineWidth(ScreenUtils3.dp2px(context, 50.0F));
        // MODE_EXACTLY makes the line use the 50dp width set above instead of following the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        return indicator;
    }
}
