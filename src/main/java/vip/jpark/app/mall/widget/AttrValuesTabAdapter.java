/*
 * Supplies the tab titles and the selection indicator for a MagicIndicator CommonNavigator, with
 * one tab per AttrValuesData name. A title click records its index and passes it to the
 * FragmentContainerHelper. It then notifies the optional OnTabSelectedListener. The list is held
 * by reference, so getCount follows its current size.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import vip.jpark.app.common.bean.mall.AttrValuesData;
import vip.jpark.app.mall.DimenRes;
import vip.jpark.app.mall.MallColors;

public class AttrValuesTabAdapter extends CommonNavigatorAdapter {
    private Context context;
    private List<AttrValuesData> attrValues;
    /**
     * Set only in the title click handler, so it tracks tapped tabs rather than other page
     * changes, and it starts at 0.
     */
    private int selectedIndex = 0;
    private net.lucode.hackware.magicindicator.FragmentContainerHelper pagerHelper;
    public OnTabSelectedListener listener;

    public AttrValuesTabAdapter(Context context, List<AttrValuesData> attrValues, net.lucode.hackware.magicindicator.FragmentContainerHelper pagerHelper) {
        this.context = context;
        this.attrValues = attrValues;
        this.pagerHelper = pagerHelper;
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return attrValues.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        // Views are built with the constructor's context, while the 10dp side padding is converted
        // with the context argument the navigator passes in. Text is drawn in t_333333, with
        // primary as the clip color.
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(this.context);
        clipPagerTitleView.setText(attrValues.get(i).name);
        clipPagerTitleView.setTextColor(ContextCompat.getColor(this.context, MallColors.t_333333));
        clipPagerTitleView.setClipColor(ContextCompat.getColor(this.context, MallColors.primary));
        clipPagerTitleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10), 0, net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10), 0);
        clipPagerTitleView.setOnClickListener(view -> {
            // The index is stored before the helper and listener run, so a listener that calls
            // getSelectedIndex sees the tapped tab.
            selectedIndex = i;
            pagerHelper.handlePageSelected(i);
            if (listener != null) {
                listener.onTabSelected(i);
            }
        });
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicatorEx indicator = new LinePagerIndicatorEx(context);
        // The line height is the app_dp_50 dimension minus twice the pixel size of 1dp.
        indicator.setLineHeight(context.getResources().getDimension(DimenRes.app_dp_50) - net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1) * 2);
        indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        indicator.setColors(Color.parseColor("#ffffff"));
        indicator.setColors2(ContextCompat.getColor(this.context, MallColors.primary));
        return indicator;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
