/*
 * Shows up to ten navigation cells in one inflated ConstraintLayout, each made of a title and an
 * image, and opens an item's link when its image is tapped. setInfo copies the list into items,
 * shows or hides cells 2 to 10 through their Groups according to the list size, and binds the text
 * and image of each shown cell. onClick later maps the tapped image's id back to a position in
 * items and hands that item's jumpUrl to the router. Child views are looked up through
 * findCachedView, which keeps each found view in a map so later binds do not search the view tree
 * again.
 */
package vip.jpark.app.ui.visual.tangram.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.visual.DrawableIds
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes
import vip.jpark.app.visual.router.RouterStrategyFactory

class NavigationSingleCell4ColView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Copy of the last non-empty list passed to setInfo, read by onClick. Clearing and refilling it
     * means that later changes to the caller's list do not change which item a tap opens.
     */
    private val items = mutableListOf<ImageData>()

    /**
     * Order matters here. The layout must be inflated into this view with attachToRoot set to true
     * before any findCachedView call, because the lookups search this view's children. An id
     * missing from the layout yields null, and the !! turns that into a NullPointerException
     * during construction.
     */
    init {
        LayoutInflater.from(context)
            .inflate(LayoutRes.navigation_single_cell_4_col_8_items, this, true)
        // The background is set on this view itself rather than on a cell, so it stays in place
        // however many cells setInfo shows.
        setBackground(ScreenUtils3.getDrawable(DrawableIds.personal_radius_8_bg))
        // Only the ten images get this listener, so tapping a title does nothing. Listeners are
        // attached once here. They stay on cells that setInfo later hides, but a GONE view
        // receives no taps, so hidden cells cannot be clicked.
        findCachedView<AppCompatImageView>(IdRes.iv1)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv2)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv3)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv4)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv5)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv6)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv7)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv8)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv9)!!.setOnClickListener(this)
        findCachedView<AppCompatImageView>(IdRes.iv10)!!.setOnClickListener(this)
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden cell gives up its space in the ConstraintLayout
     * instead of leaving a blank gap. When the view passed is a Group, the visibility is applied
     * to every view the Group references.
     */
    private fun setViewVisible(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Maps iv1 to index 0 up to iv10 at index 9. That is the same order setInfo uses to bind the
     * tv and iv slots, so the picture that was tapped and the link that opens come from the same
     * ImageData.
     */
    override fun onClick(v: View) {
        // The try covers an index past the end of items. A tap before any setInfo call finds items
        // empty, and items[0] then throws IndexOutOfBoundsException. Any Exception thrown from
        // jump and the router is caught here as well.
        try {
            // Any id other than the ten images falls to the empty else branch, so calling this
            // with another view does nothing.
            when (v.id) {
                IdRes.iv1 -> jump(items[0].jumpUrl)
                IdRes.iv2 -> jump(items[1].jumpUrl)
                IdRes.iv3 -> jump(items[2].jumpUrl)
                IdRes.iv4 -> jump(items[3].jumpUrl)
                IdRes.iv5 -> jump(items[4].jumpUrl)
                IdRes.iv6 -> jump(items[5].jumpUrl)
                IdRes.iv7 -> jump(items[6].jumpUrl)
                IdRes.iv8 -> jump(items[7].jumpUrl)
                IdRes.iv9 -> jump(items[8].jumpUrl)
                IdRes.iv10 -> jump(items[9].jumpUrl)
                else -> {}
            }
        } catch (e: Exception) {
            // The exception is only printed. The tap has no other effect, and the view and items
            // stay as they were.
            e.printStackTrace()
        }
    }

    /**
     * Changes visibility, text and images, so it has to run on the main thread like any other
     * Android view update. The caller's list is read directly for binding, while items keeps a
     * copy that later taps use.
     */
    fun setInfo(list: List<ImageData>?) {
        // A null or empty list changes nothing. The previous items and visibility stay in place.
        if (list.isNullOrEmpty()) return
        // Clearing before adding keeps items the same length as the bound list, so the index
        // onClick uses for a slot points at the item shown in that slot.
        items.clear()
        items.addAll(list)
        // Every branch sets all nine Groups from g2 to g10, not just the ones it shows. This view
        // can be bound again with a shorter list, and slots shown by an earlier, longer list must
        // be hidden. For example, with a list of 3, g2 and g3 are shown, g4 to g10 are hidden, and
        // slots 1 to 3 are bound. Sizes above 10 fall to else, which binds the first ten items.
        when (list.size) {
            // With one item, all nine Groups are hidden and only cell 1 shows. Cell 1 has no Group
            // in this code, so setInfo never hides it.
            1 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)
                val tv1 = findCachedView<TextView>(IdRes.tv1)!!
                val iv1 = findCachedView<AppCompatImageView>(IdRes.iv1)!!
                // Hidden cells keep the text and image from an earlier bind, because only their
                // visibility changes. If they are shown again, a new bind overwrites those values
                // first.
                bindCell(tv1, iv1, list[0].title, list[0].imageUrl)
            }
            // Each numbered branch follows one rule. For size n, Groups g2 to gn are shown, the
            // Groups after gn up to g10 are hidden, and slots 1 to n are bound from list[0] to
            // list[n-1]. For example, size 2 shows g2, hides g3 to g10, and binds tv1/iv1 and
            // tv2/iv2.
            2 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)

                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
            }
            3 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)

                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv3)!!, findCachedView<AppCompatImageView>(IdRes.iv3)!!, list[2].title, list[2].imageUrl)
            }
            4 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)

                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv3)!!, findCachedView<AppCompatImageView>(IdRes.iv3)!!, list[2].title, list[2].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv4)!!, findCachedView<AppCompatImageView>(IdRes.iv4)!!, list[3].title, list[3].imageUrl)
            }
            5 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)
                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv3)!!, findCachedView<AppCompatImageView>(IdRes.iv3)!!, list[2].title, list[2].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv4)!!, findCachedView<AppCompatImageView>(IdRes.iv4)!!, list[3].title, list[3].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv5)!!, findCachedView<AppCompatImageView>(IdRes.iv5)!!, list[4].title, list[4].imageUrl)
            }
            6 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)
                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv3)!!, findCachedView<AppCompatImageView>(IdRes.iv3)!!, list[2].title, list[2].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv4)!!, findCachedView<AppCompatImageView>(IdRes.iv4)!!, list[3].title, list[3].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv5)!!, findCachedView<AppCompatImageView>(IdRes.iv5)!!, list[4].title, list[4].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv6)!!, findCachedView<AppCompatImageView>(IdRes.iv6)!!, list[5].title, list[5].imageUrl)
            }
            7 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)
                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv3)!!, findCachedView<AppCompatImageView>(IdRes.iv3)!!, list[2].title, list[2].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv4)!!, findCachedView<AppCompatImageView>(IdRes.iv4)!!, list[3].title, list[3].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv5)!!, findCachedView<AppCompatImageView>(IdRes.iv5)!!, list[4].title, list[4].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv6)!!, findCachedView<AppCompatImageView>(IdRes.iv6)!!, list[5].title, list[5].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv7)!!, findCachedView<AppCompatImageView>(IdRes.iv7)!!, list[6].title, list[6].imageUrl)
            }
            8 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, false)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)
                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv3)!!, findCachedView<AppCompatImageView>(IdRes.iv3)!!, list[2].title, list[2].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv4)!!, findCachedView<AppCompatImageView>(IdRes.iv4)!!, list[3].title, list[3].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv5)!!, findCachedView<AppCompatImageView>(IdRes.iv5)!!, list[4].title, list[4].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv6)!!, findCachedView<AppCompatImageView>(IdRes.iv6)!!, list[5].title, list[5].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv7)!!, findCachedView<AppCompatImageView>(IdRes.iv7)!!, list[6].title, list[6].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv8)!!, findCachedView<AppCompatImageView>(IdRes.iv8)!!, list[7].title, list[7].imageUrl)
            }
            9 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, false)
                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv3)!!, findCachedView<AppCompatImageView>(IdRes.iv3)!!, list[2].title, list[2].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv4)!!, findCachedView<AppCompatImageView>(IdRes.iv4)!!, list[3].title, list[3].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv5)!!, findCachedView<AppCompatImageView>(IdRes.iv5)!!, list[4].title, list[4].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv6)!!, findCachedView<AppCompatImageView>(IdRes.iv6)!!, list[5].title, list[5].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv7)!!, findCachedView<AppCompatImageView>(IdRes.iv7)!!, list[6].title, list[6].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv8)!!, findCachedView<AppCompatImageView>(IdRes.iv8)!!, list[7].title, list[7].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv9)!!, findCachedView<AppCompatImageView>(IdRes.iv9)!!, list[8].title, list[8].imageUrl)
            }
            // Ten is the largest size with its own branch: all nine Groups are shown and every
            // slot is bound. A longer list goes to else, where the recursive call clears items
            // again and refills it with the first ten entries. After the call returns, items holds
            // ten entries, matching the ten images that onClick can resolve.
            10 -> {
                setViewVisible(findCachedView<Group>(IdRes.g2)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g3)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g4)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g5)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g6)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g7)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g8)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g9)!!, true)
                setViewVisible(findCachedView<Group>(IdRes.g10)!!, true)
                bindCell(findCachedView<TextView>(IdRes.tv1)!!, findCachedView<AppCompatImageView>(IdRes.iv1)!!, list[0].title, list[0].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv2)!!, findCachedView<AppCompatImageView>(IdRes.iv2)!!, list[1].title, list[1].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv3)!!, findCachedView<AppCompatImageView>(IdRes.iv3)!!, list[2].title, list[2].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv4)!!, findCachedView<AppCompatImageView>(IdRes.iv4)!!, list[3].title, list[3].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv5)!!, findCachedView<AppCompatImageView>(IdRes.iv5)!!, list[4].title, list[4].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv6)!!, findCachedView<AppCompatImageView>(IdRes.iv6)!!, list[5].title, list[5].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv7)!!, findCachedView<AppCompatImageView>(IdRes.iv7)!!, list[6].title, list[6].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv8)!!, findCachedView<AppCompatImageView>(IdRes.iv8)!!, list[7].title, list[7].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv9)!!, findCachedView<AppCompatImageView>(IdRes.iv9)!!, list[8].title, list[8].imageUrl)
                bindCell(findCachedView<TextView>(IdRes.tv10)!!, findCachedView<AppCompatImageView>(IdRes.iv10)!!, list[9].title, list[9].imageUrl)
            }

            else -> setInfo(list.take(10))
        }
    }

    /**
     * Binds one cell's title and image. A null title leaves the TextView empty. The image is
     * loaded through ImageLoadUtil.loadRoundedImage with 4 as the last argument for every cell, so
     * all ten images are loaded with the same setting.
     */
    private fun bindCell(textView: TextView, imageView: ImageView, title: String?, imageUrl: String?) {
        textView.text = title
        ImageLoadUtil.loadRoundedImage(imageView, imageUrl, 4)
    }

    /**
     * Every tap is routed through RouterStrategyFactory.instance with this view's context. The url
     * is passed on exactly as stored in the ImageData, null included, with no check made here.
     */
    private fun jump(url: String?) {
        RouterStrategyFactory.instance.route(context, url)
    }

    // Lazily filled cache of child views looked up by id
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Public and generic: the caller's type argument sets T, and the cast on return is unchecked.
     * A view of the wrong type is therefore returned without complaint and only fails where the
     * caller uses it as T.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        // viewCache is declared below the init block, so its = null initializer runs after init.
        // That drops the map the ten lookups in init filled, and the map is rebuilt on the first
        // setInfo call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing key and a stored null both read as null here. An id not found in the layout is
        // therefore looked up again on every call and never served from the map.
        var view = viewCache!![id]
        if (view == null) {
            // findViewById checks this view and all of its descendants, so a match anywhere in the
            // inflated layout is returned.
            view = findViewById(id)
            // The lookup result is stored even when it is null. Such an entry is never reused,
            // because the null check above treats it the same as a missing key.
            viewCache!![id] = view
        }
        return view as T?
    }

}
