/*
 * Shows a navigation area as a non-scrolling four-column grid of image-and-title items built from
 * a JSONArray. The constructor inflates the layout, sets the rounded background and attaches
 * MyAdapter, built over the datas list, to the RecyclerView. setInfo refills that same list and
 * notifies the adapter, so each call redraws the whole grid.
 */
package vip.jpark.app.ui.visual.tangram.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.json.JSONArray
import org.json.JSONObject
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.visual.DrawableIds
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes

/**
 * 导航区 , 4 列布局
 */
class NavigationCell4ColView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val datas: MutableList<JSONObject> = ArrayList()
    private val adapter: MyAdapter

    init {
        LayoutInflater.from(context).inflate(LayoutRes.cell_view_over_4_col_navigation, this, true)
        background = ScreenUtils3.getDrawable(DrawableIds.personal_radius_8_bg)
        // Four columns with scrolling turned off in both directions, so the grid never scrolls by
        // itself; six items lay out as one row of four and one row of two.
        val layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        adapter = MyAdapter(datas)
        findViewById<RecyclerView>(IdRes.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(IdRes.recyclerView).adapter = adapter
    }

    /**
     * A null array leaves the current items in place, while an empty array clears the grid.
     */
    fun setInfo(array: JSONArray?) {
        array?.let {
            LogUtils.info("NavigationCell4ColView.datas = ${it.length()}")
            datas.clear()
            for (i in 0 until it.length()) {
                // Each element must be a JSONObject, or the cast throws ClassCastException.
                datas.add(it.get(i) as JSONObject)
            }
            adapter.notifyDataSetChanged()
        }
    }

    class MyAdapter(items: List<JSONObject>) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(LayoutRes.sub_navi_item, items) {

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Both fields come from a nested nameValuePairs object, and getString throws
            // JSONException when a key is missing.
            val imageUrl = item.getJSONObject("nameValuePairs").getString("imageUrl")
            val title = item.getJSONObject("nameValuePairs").getString("title")
            ImageLoadUtil.loadPlaceholderImage(helper.getView(IdRes.iv), imageUrl)
            helper.setText(IdRes.tv, title)
        }
    }


}
