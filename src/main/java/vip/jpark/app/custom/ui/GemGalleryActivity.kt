/*
 * Browses gem styles by three levels of filter. The top category is picked from topMenuView, which
 * the title toggles. That category's subcategories fill the left menu, and the selected
 * subcategory's children become tags in tagFlowLayout. The presenter loads categories first, and
 * showGalleryCategories sets defaults and calls setCategories, which resets the tag filter and
 * calls requestGems. showGalleryItems then refills the grid. The adapters are built over the
 * categories and gems lists, which are cleared and refilled in place before each notify call.
 * finishWithGem returns a chosen gem to the caller.
 */
package vip.jpark.app.custom.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.android.synthetic.main.activity_gem_gallery.*
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.baseui.widget.StaggeredGridSpacingDecoration
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.custom.R
import vip.jpark.app.custom.adapter.GemGalleryAdapter
import vip.jpark.app.custom.adapter.GemGalleryMenuAdapter
import vip.jpark.app.custom.bean.GemGalleryCategoryData
import vip.jpark.app.custom.bean.GemGalleryData
import vip.jpark.app.custom.customize.GalleryPresenterImpl
import vip.jpark.app.custom.customize.GalleryView
import vip.jpark.app.custom.dialog.GemGalleryDialog

class GemGalleryActivity : BaseActivity<GalleryPresenterImpl>(), GalleryView {
    /**
     * Top-level category name, sent as the category parameter.
     */
    private var categoryName: String? = null
    /**
     * Name of the selected left-menu entry, sent as the material parameter.
     */
    private var subTypeName: String? = null
    /**
     * Selected tag name; an empty value or "全部" is sent as an empty classify.
     */
    private var selectedSubType: String? = null

    /**
     * Only categories are requested here; the first gem request follows from showGalleryCategories
     * through setCategories.
     */
    override fun initData() {
        presenter?.loadGalleryCategories()
    }

    override
    fun isStartWithLoading(): Boolean {
        return true
    }

    override
    fun getLayoutId(): Int {
        return R.layout.activity_gem_gallery
    }

    override fun initView() {
        recyclerViewLeft.layoutManager = LinearLayoutManager(mContext)
        recyclerViewLeft.adapter = menuAdapter
        // Two vertical columns of staggered gem cards.
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewRight.adapter = galleryAdapter
        recyclerViewRight.layoutManager = gridLayoutManager
        recyclerViewRight.addItemDecoration(StaggeredGridSpacingDecoration())
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.live_empty_layout, null)
        galleryAdapter.emptyView = emptyView

    }

    private val categories = mutableListOf<GemGalleryCategoryData>()

    private val gems = mutableListOf<GemGalleryData>()

    private val menuAdapter = GemGalleryMenuAdapter(categories)

    private val galleryAdapter = GemGalleryAdapter(gems)

    override fun initEvent() {
        titleBar.setLeftLayoutClickListener { finish() }
        titleBar.setTitleIcon(R.drawable.ic_black_triangle_down, ScreenUtils3.dp2px(5f))
        // Clears every selection flag, marks the tapped entry, rebinds the tags to its children
        // and reloads gems for it.
        menuAdapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            for (c in categories) {
                c.isSelect = false
            }
            categories[i].isSelect = true
            subTypeName = categories[i].name
            menuAdapter.setSelectedPosition(i)
            // An empty style means no style filter for the new subtype.
            selectedSubType = ""
            tagFlowLayout.bindCategories(categories[i].children)
            baseQuickAdapter.notifyDataSetChanged()
            requestGems()
        }
        titleBar.setTitleClickListener {
            if (topMenuView.visibility == View.VISIBLE) {
                topMenuView.visibility = View.GONE
            } else {
                topMenuView.visibility = View.VISIBLE
            }
        }




        // The index is used on gems, which backs the adapter's data.
        galleryAdapter.setOnItemClickListener { _, _, i ->
            GemGalleryDialog(mContext, gems[i]).show()
        }
    }

    /**
     * Expands the tag row and filters by the tag's name while keeping the current category and
     * subtype.
     */
    fun onSubCategorySelected(data: GemGalleryCategoryData) {
        setTagLayoutCollapsed(false)
        selectedSubType = data.name
        requestGems()
    }

    /**
     * Collapsing sets height 0 and constrains the bottom to the parent (id 0). Expanding uses
     * app_dp_34, and its bottom value of -1 equals ConstraintLayout's UNSET.
     */
    fun setTagLayoutCollapsed(collapse: Boolean) {
        val layoutParams = tagFlowLayout.layoutParams as ConstraintLayout.LayoutParams
        if (collapse) {
            layoutParams.height = 0
            layoutParams.bottomToBottom = 0
        } else {
            layoutParams.height = resources.getDimension(R.dimen.app_dp_34).toInt()
            layoutParams.bottomToBottom = ViewGroup.LayoutParams.MATCH_PARENT
        }
        tagFlowLayout.layoutParams = layoutParams
    }

    /**
     * Changing the top category retitles the page and rebuilds the left menu, which also reloads
     * gems. It then hides the menu.
     */
    fun onCategorySelected(data: GemGalleryCategoryData) {
        categoryName = data.name
        titleBar.setTitle(data.name)
        setCategories(data.children)
        topMenuView.visibility = View.GONE

    }

    /**
     * The caller receives RESULT_OK with the gem under the "SELECT_GEM_STYLE" key.
     */
    fun finishWithGem(gemGalleryData: GemGalleryData) {
        val data = Intent()
        data.putExtra("SELECT_GEM_STYLE", gemGalleryData)
        setResult(Activity.RESULT_OK,data)
        finish()

    }

    /**
     * A null list leaves the grid as it is; an empty list clears it so the adapter's empty view
     * shows.
     */
    override fun showGalleryItems(items: List<GemGalleryData>?) {
        items?.let {
            gems.clear()
            gems.addAll(it)
            galleryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The parameter shadows the field: topMenuView gets the full top-level list, while the field
     * later holds only the first category's children.
     */
    override fun showGalleryCategories(categories: List<GemGalleryCategoryData>?) {
        if (categories == null || categories.isEmpty()) {
            return
        }
        for (item in categories) {
            // Pre-selecting each first child lets setCategories find a flagged entry and bind its
            // tags.
            if (item.children != null && !item.children.isEmpty()) {
                item.children[0].isSelect = true
            }
        }
        titleBar.setTitle(categories[0].name)
        categories[0].isSelect = true
        categoryName = categories[0].name
        setCategories(categories[0].children)
        topMenuView.updateCategories(categories)
    }

    override fun reTry() {
        presenter?.loadGalleryCategories()
    }

    /**
     * Example: for [A, B] with only B flagged, the tags bind to B's children, subTypeName becomes
     * "B", and menu position 1 is highlighted.
     */
    private fun setCategories(subCategories: List<GemGalleryCategoryData>?) {
        categories.clear()
        subCategories?.let {
            // If no item is flagged, index 0 is used but the tag row is not rebound. An empty
            // list leaves no subtype name.
            var selectedIndex = 0
            for ((i, item) in subCategories.withIndex()) {
                if (item.isSelect) {
                    tagFlowLayout.bindCategories(item.children)
                    selectedIndex = i
                    break
                }
            }
            subTypeName = subCategories.getOrNull(selectedIndex)?.name
            selectedSubType = ""
            menuAdapter.setSelectedPosition(selectedIndex)
            categories.addAll(subCategories)
        }
        // Runs even for a null list, so the menu is emptied and gems are still requested.
        menuAdapter.notifyDataSetChanged()
        requestGems()
    }

    /**
     * Always asks for page 1. For example, "全部" or "" sends classify "", while a null value,
     * before any category load, sends null.
     */
    private fun requestGems() {
        presenter?.loadGallery(page = 1, category = categoryName, material = subTypeName, classify = if (selectedSubType.equals("全部")) "" else selectedSubType)
    }
}
