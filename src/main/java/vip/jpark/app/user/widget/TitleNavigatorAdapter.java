package vip.jpark.app.user.widget;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.user.ColorResources;

public class TitleNavigatorAdapter extends a_2 {

    /**
     * Computed once when the class loads, so AppUtils.getContext() must already return a context
     * before this class is first used.
     */
    public static final int TITLE_PADDING = DensityUtils.dp2px(AppUtils.getContext(), 10.0F);

    private Context context;
    private java.util.List<String> titles;
    private ViewPager viewPager;

    public TitleNavigatorAdapter(List<String> titles, ViewPager viewPager, Context context) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.context = context;

    }

    @Override
    public int a() {
        // Tab count follows the list, so titles must not be null when the navigator asks for it.
        return titles.size();
    }

    @Override
    public d_2 a(Context context, final int index) {
        // Built from the stored context, not the one passed in. The overrides only call super and
        // add no behavior.
        SimplePagerTitleView titleView = new SimplePagerTitleView(this.context) {
            @Override
            public void a(int index, int totalCount) {
                super.a(index, totalCount);
            }

            @Override
            public void b(int index, int totalCount) {
                super.b(index, totalCount);
            }
        };
        titleView.setTextSize(16);
        titleView.setText(titles.get(index));
        titleView.setSelectedColor(this.context.getResources().getColor(ColorResources.primary));
        titleView.setPadding(TITLE_PADDING, 0, TITLE_PADDING, 0);
        titleView.setNormalColor(this.context.getResources().getColor(ColorResources.primary_text_color_black));
        // Clicking a tab moves the pager to the index captured for that title.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public c_2 a(Context context) {
        // Sizes come from the passed context, but the color comes from the stored one.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setRoundRadius(2);
        indicator.setLineHeight(DensityUtils.dp2px(context, 3.0F));
        indicator.setColors(this.context.getResources().getColor(ColorResources.primary));
        indicator.setLineWidth(DensityUtils.dp2px(context, 50.0F));
        // Exact mode draws the line at the fixed 50dp width set above.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        return indicator;
    }
}
