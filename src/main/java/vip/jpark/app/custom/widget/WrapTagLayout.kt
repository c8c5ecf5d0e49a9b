/*
 * Shows gem gallery sub-categories as single-line tags in a wrapping flow layout. The adapter
 * holds the same mutable list that updateCategories refills. Each update clears the list, puts a
 * locally built default entry first, appends the given categories and asks the adapter to redraw.
 * A tag tap looks up the entry at that position and passes it to the hosting GemGalleryActivity.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import vip.jpark.app.baseui.widget.flowlayout.FlowLayout
import vip.jpark.app.baseui.widget.flowlayout.TagAdapter
import vip.jpark.app.baseui.widget.flowlayout.TagFlowLayout
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.bean.GemGalleryCategoryData
import vip.jpark.app.custom.ui.GemGalleryActivity

class WrapTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TagFlowLayout(context, attrs, defStyleAttr) {

    private val categories = mutableListOf<GemGalleryCategoryData>()

    init {
        setAdapter(CategoryTagAdapter(categories))

        setOnTagClickListener { view: View?, position: Int, parent: FlowLayout? ->
            if (context is GemGalleryActivity) {
                context.onSubCategorySelected(categories[position])
            }
            false
        }
    }

    fun updateCategories(categories: List<GemGalleryCategoryData>?) {
        this.categories.clear()
        val defaultCategory =
            GemGalleryCategoryData(null, "", -1, "全部", "", -1)
        this.categories.add(0, defaultCategory)
        if (categories != null) {
            this.categories.addAll(categories)
            // Position 0, the default entry, is preselected only when real categories follow it;
            // with none, this call marks no tag.
            if (categories.isNotEmpty()) {
                adapter.setSelectedList(*intArrayOf(0));
            }
        }
        adapter.notifyDataChanged();
    }


    class CategoryTagAdapter(data: List<GemGalleryCategoryData>) : TagAdapter<GemGalleryCategoryData>(data) {

        override fun getView(parent: FlowLayout, position: Int, data: GemGalleryCategoryData): View {
            val item = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.tag_filter_item, parent, false)
            (item as TextView).run {
                text = data.name
                val lp: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                // Each tag gets a 10 dp top margin, converted to pixels, which spaces the wrapped
                // rows apart.
                lp.topMargin = ScreenUtils3.dp2px(10f)
                layoutParams = item.layoutParams
                maxLines = 1
            }
            return item
        }
    }
}
