/*
 * Supplies a MagicIndicator CommonNavigator with one text tab per GemClassifyData and a short line
 * under the selected tab. Each tab's click reports its position and that item's goodsClassId to
 * the OnTabClickListener. Title views are built with the context stored in the constructor, not
 * the one the navigator passes in.
 */
package vip.jpark.app.mall.custom;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.bean.GemClassifyData;

public class GemTitleAdapter extends CommonNavigatorAdapter {
    private Context context;
    private List<GemClassifyData> classifyList;
    private OnTabClickListener listener;
    /**
     * 10dp converted to pixels once, when the class loads, using the application context.
     */
    public static final int TAB_PADDING = ScreenUtils3.dp2px(AppUtils.getContext(), 10.0F);

    public GemTitleAdapter(OnTabClickListener listener, Context context, List<GemClassifyData> data) {
        classifyList = data;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list given to the constructor is kept by reference, so it must be non-null.
        return classifyList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(this.context);
        titleView.setText(classifyList.get(position).name);
        titleView.setSelectedColor(this.context.getResources().getColor(MallColors.primary));
        titleView.setPadding(TAB_PADDING, 0, TAB_PADDING, 0);
        titleView.setNormalColor(this.context.getResources().getColor(MallColors.t_333333));
        // The listener may be null, in which case the click does nothing.
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTabSelected(position, classifyList.get(position).goodsClassId);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(ScreenUtils3.dp2px(context, 1.5f));
        indicator.setColors(this.context.getResources().getColor(MallColors.primary));
        indicator.setLineWidth(ScreenUtils3.dp2px(context, 20f));
        // MODE_EXACTLY keeps the line at the fixed 20dp width set above instead of the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        return indicator;
    }

    /**
     * valueId receives the tapped item's goodsClassId, not its gemType.
     */
    public interface OnTabClickListener {
        void onTabSelected(int pos, int valueId);
    }
}
