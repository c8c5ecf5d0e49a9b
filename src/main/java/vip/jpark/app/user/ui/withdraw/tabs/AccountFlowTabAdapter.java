/*
 * Supplies four fixed tab titles and a line indicator for a MagicIndicator navigator tied to a
 * ViewPager. Each title view switches the pager to its own index when tapped. The titles and the
 * indicator take their colors from the context given to the constructor.
 */
package vip.jpark.app.user.ui.withdraw.tabs;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.user.ColorResources;

public class AccountFlowTabAdapter  extends CommonNavigatorAdapter {

    /**
     * Horizontal padding of 10dp, computed once when the class loads from the application context
     * and shared by every instance.
     */
    public static final int tabPadding = ScreenUtils3.dp2px(AppUtils.getContext(), 10.0F);

    private List<String> titles = new ArrayList<>();
    private ViewPager pager;
    private Context context;

    /**
     * The order of the titles fixes tab indices 0 to 3, and the pager's pages have to follow that
     * order.
     */
    public AccountFlowTabAdapter(ViewPager pager, Context context) {
        titles.add("全部");
        titles.add("审核中");
        titles.add("已到账");
        titles.add("未通过");

        this.pager = pager;
        this.context = context;
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Built with the constructor's context, not the context argument passed in.
        SimplePagerTitleView titleView = new SimplePagerTitleView(this.context);
        titleView.setText(titles.get(index));
        titleView.setSelectedColor(this.context.getResources().getColor(ColorResources.primary));
        int padding = tabPadding;
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setNormalColor(this.context.getResources().getColor(ColorResources.t_333333));
        // Tapping the tab at index 2, for example, shows pager page 2.
        titleView.setOnClickListener(v -> pager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(ScreenUtils3.dp2px(context, 2.0F));
        indicator.setColors(this.context.getResources().getColor(ColorResources.primary));
        indicator.setLineWidth(ScreenUtils3.dp2px(context, 20.0F));
        // In exact mode the line keeps the fixed 20dp width set above instead of following the
        // width of the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        return indicator;
    }
}
