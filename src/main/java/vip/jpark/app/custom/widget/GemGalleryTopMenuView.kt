/*
 * Shows a category list over a mask-coloured background and reports the chosen category to the
 * hosting gallery activity. The list and its adapter share one mutable list, so new data is copied
 * into it in place and the adapter is told to redraw. Tapping the view's own background hides the
 * whole view.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.custom.ColorResourceIds
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.adapter.GemTypeTopMenuAdapter
import vip.jpark.app.custom.bean.GemGalleryCategoryData
import vip.jpark.app.custom.ui.GemGalleryActivity

class GemGalleryTopMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private val typeAdapter : GemTypeTopMenuAdapter
    /**
     * Declared above the init block so it already exists when the adapter is built from it; the
     * adapter keeps this same instance, which is why it is never reassigned.
     */
    private val categories =ArrayList<GemGalleryCategoryData>()
    init {
        LayoutInflater.from(context).inflate(LayoutRes.view_gem_gallery_top_menu, this, true)
        setBackground(ColorDrawable(ScreenUtils3.getColor(ColorResourceIds.mask_color)))
        typeAdapter = GemTypeTopMenuAdapter(categories)
        findViewById<RecyclerView>(ViewIds.categoryRv).apply {
            adapter = typeAdapter
            layoutManager = LinearLayoutManager(context)
            // Single selection: every entry is cleared before the tapped one is marked, then the
            // whole list is redrawn. Because of the as? cast, a host other than GemGalleryActivity
            // still sees the highlight but gets no callback.
            typeAdapter.setOnItemClickListener { adapter, view, position ->
                categories.forEach { it.isSelect = false }
                categories[position].isSelect = true
                typeAdapter.notifyDataSetChanged()
                (context as? GemGalleryActivity)?.onCategorySelected(categories[position])
            }
        }
        setOnClickListener {
            visibility = View.GONE
        }
    }

    fun updateCategories(data: List<GemGalleryCategoryData>) {
        categories.clear()
        categories.addAll(data)
        typeAdapter.notifyDataSetChanged()
    }
}
