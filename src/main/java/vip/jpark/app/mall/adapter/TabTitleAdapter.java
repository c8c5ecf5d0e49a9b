/*
 * Supplies the three tabs above a product page (goods, reviews, details) to MagicIndicator's
 * CommonNavigator. Each tab is a SimplePagerTitleView with normal and selected colors, under a
 * LinePagerIndicator sized to the title text. Tapping a tab moves the indicator by hand and tells
 * the listener which index was chosen, so it does not depend on a pager.
 */
package vip.jpark.app.mall.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import vip.jpark.app.anim.ColorResources;

public class TabTitleAdapter extends CommonNavigatorAdapter {

    /**
     * Filled with exactly three titles in the constructor and never null, so the null check in
     * getCount never triggers.
     */
    List<String> titles = new ArrayList<>();

    private OnTabSelectedListener tabSelectedListener;
    private MagicIndicator magicIndicator;
    private Context context;

    public TabTitleAdapter(Context context,MagicIndicator magicIndicator, OnTabSelectedListener tabSelectedListener) {
        titles.add("商品");
        titles.add("评价");
        titles.add("详情");
        this.tabSelectedListener = tabSelectedListener;
        this.context = context;
        this.magicIndicator = magicIndicator;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // The view is built with the stored context, while the colors come from the context the
        // navigator passes in.
        SimplePagerTitleView titleView = new SimplePagerTitleView(this.context);
        titleView.setText(titles.get(position));
        titleView.setTextSize(16);
        // View.setPadding takes pixels, so the 15 on each side does not scale with screen density.
        titleView.setPadding(15, 0, 15, 0);
        titleView.setNormalColor(context.getResources().getColor(ColorResources.t_333333));
        titleView.setSelectedColor(context.getResources().getColor(ColorResources.primary));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPageSelected followed by onPageScrolled(position, 0, 0) moves the title colors
                // and the indicator line straight to the tapped tab before the listener is told.
                magicIndicator.onPageSelected(position);
                magicIndicator.onPageScrolled(position, 0, 0);
                tabSelectedListener.onTabSelected(position);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(4f);
        // MODE_WRAP_CONTENT makes the line as wide as the title's text, not the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(ColorResources.primary));
        return indicator;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int selectedIndex);
    }
}
