/*
 * Holds a wrapping row of gem category tags with an expand control, and passes expand or collapse
 * requests to the hosting GemGalleryActivity. The expand icon and the mask both flip a local flag
 * and send it to the activity, so this view must sit inside that activity or the unchecked casts
 * throw.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import vip.jpark.app.baseui.widget.BaseConstraintLayout
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.GemGalleryCategoryData
import vip.jpark.app.custom.ui.GemGalleryActivity

class GemSubTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseConstraintLayout(context, attrs, defStyle) {
    override fun initViews() {
    }

    override fun getLayoutId(): Int {
        return LayoutRes.view_gemsub_type
    }

    override fun initEvents() {
        findViewById<ImageView>(ViewIds.ivExpand).apply {
            setOnClickListener {
                toggleExpand()
            }
        }
        findViewById<View>(ViewIds.gMask).apply {
            setOnClickListener {
                toggleExpand()
            }
        }
    }

    /**
     * Tracks the last state sent to the activity; setExpand changes only this flag without calling
     * the activity, so the next toggle starts from the given value.
     */
    private var expand: Boolean = false

    fun toggleExpand() {
        expand = !expand
        (context as GemGalleryActivity).setTagLayoutCollapsed(expand)
    }

    fun setExpand(exp: Boolean) {
        expand = exp
    }

    fun bindCategories(list: List<GemGalleryCategoryData>?) {
        list?.let {
            // The expand icon is shown only for three or more categories, for example two entries
            // hide it and three show it; a null list leaves the view unchanged.
            if (it.size < 3) {
                findViewById<ImageView>(ViewIds.ivExpand).visibility = GONE
            } else {
                findViewById<ImageView>(ViewIds.ivExpand).visibility = View.VISIBLE
            }
            (context as GemGalleryActivity).setTagLayoutCollapsed(false)
            val tagLayout = findViewById<WrapTagLayout>(ViewIds.tagLayout)
            tagLayout.updateCategories(list)
        }
    }
}
