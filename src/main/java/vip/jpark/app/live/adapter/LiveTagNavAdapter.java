/*
 * Builds the title views of a MagicIndicator CommonNavigator from a list of LiveTypeData. getCount
 * reports the list size, and getTitleView makes one LiveListTagView per index showing that item's
 * name, with separate colors and background drawables for the selected and normal states. Taps are
 * not routed to a pager: each title hands its index to the OnTagSelectListener given at
 * construction, so the caller decides what a selection does. No indicator is supplied, so only the
 * title styling marks the selection.
 */
package vip.jpark.app.live.adapter;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.live.widget.LiveListTagView;
import vip.jpark.app.res.ColorResources;
import vip.jpark.app.res.DrawableRes;

public class LiveTagNavAdapter extends CommonNavigatorAdapter {
    /**
     * Left padding of each title is 10dp converted to pixels once, when the class loads, using the
     * application context.
     */
    public static final int horizontalPadding = ScreenUtils3.dp2px(AppUtils.getContext(),10);
    private List<LiveTypeData> liveTypes;
    private OnTagSelectListener tagClickListener;
    /**
     * Callback that receives the index of the tapped title.
     */
    public interface OnTagSelectListener {
        void onPageSelected(int position);
    }
    private Context context;
    public LiveTagNavAdapter(List<LiveTypeData> liveTypes, Context context,OnTagSelectListener tagClickListener) {
        this.liveTypes = liveTypes;
        this.context = context;
        this.tagClickListener = tagClickListener;
    }

    @Override
    public int getCount() {
        return liveTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        // Views and their color and drawable resources come from the context passed to the
        // constructor, not from the one the navigator passes in.
        LiveListTagView titleView = new LiveListTagView(this.context);
        titleView.setText(liveTypes.get(index).name);
        titleView.setTextSize(12);
        titleView.setSelectedColor(this.context.getResources().getColor(ColorResources.t_1A1A1A));
        titleView.setNormalColor(Color.WHITE);
        // Only the left side gets padding; the top, right and bottom stay 0.
        titleView.setPadding(horizontalPadding,0,0,0);
        titleView.setNormalDrawable(this.context.getResources().getDrawable(DrawableRes.live_type_tag_unselect_bg));
        titleView.setSelectedDrawable(this.context.getResources().getDrawable(DrawableRes.live_type_tag_selected_bg));
        // The lambda captures index, so each title reports its own position. tagClickListener must
        // be non-null, because it is called without a check.
        titleView.setOnClickListener(v -> tagClickListener.onPageSelected(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
