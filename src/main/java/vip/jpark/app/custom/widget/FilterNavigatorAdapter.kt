/*
 * Builds the tab strip for a MagicIndicator navigator from a list of GemClassData, with one title
 * per item showing its name and a triangular indicator underneath. A tap on a title stores its
 * position in selectedIndex. It then passes that position to the shared FragmentContainerHelper
 * and finally notifies the optional listener.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.graphics.Color

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import vip.jpark.app.custom.bean.GemClassData

class FilterNavigatorAdapter(
    context: Context,
    private val filtrateDatas: List<GemClassData>,
    private val fragmentContainerHelper: FragmentContainerHelper
) : CommonNavigatorAdapter() {
    interface OnIndexSelectedListener {
        fun onIndexSelected(position: Int)
    }

    var listener: OnIndexSelectedListener? = null
        private set

    /**
     * Set only by the title click handler in this class, and starts at 0.
     */
    var selectedIndex = 0
        private set

    fun setOnIndexSelectedListener(mListener: OnIndexSelectedListener) {
        listener = mListener
    }

    override fun getCount(): Int {
        return filtrateDatas.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val clipPagerTitleView = SimplePagerTitleView(context)
        clipPagerTitleView.text = filtrateDatas[index].name
        clipPagerTitleView.setNormalColor(Color.parseColor("#333333"))
        clipPagerTitleView.setSelectedColor(Color.parseColor("#FF6B00"))
        // The helper is called before the listener, so when onIndexSelected runs the helper has
        // already been told about the new index.
        clipPagerTitleView.setOnClickListener {
            selectedIndex = index
            fragmentContainerHelper.handlePageSelected(index)
            listener?.onIndexSelected(index);
        }

        return clipPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator: TriangularPagerIndicator = TriangularPagerIndicator(context)
        indicator.setLineColor(Color.parseColor("#FFDFC8"))
        // Sizes are given in dp and converted to pixels for the current display density, so the
        // triangle is 20 dp wide and 11 dp tall on any screen.
        indicator.setTriangleHeight(UIUtil.dip2px(context, 11.0))
        indicator.setTriangleWidth(UIUtil.dip2px(context, 20.0))
        indicator.setLineHeight(UIUtil.dip2px(context, 2.0))
        return indicator
    }
}
