/*
 * Shows up to ten tappable text slots inside a ConstraintLayout and routes a tap on a slot to the
 * jump URL of the matching data entry. setInfo stores the incoming list in images, shows as many
 * slots as there are entries (at most ten) and writes each entry's title into its slot. onClick
 * maps the tapped slot back to the same position in images and passes that entry's jumpUrl to the
 * router, so both methods rely on slot ivN pairing with entry N - 1. Every slot lookup goes
 * through findCachedView, which remembers found views by id, so the layout inflated in init must
 * contain all ten slot ids.
 */
package vip.jpark.app.ui.visual.tangram.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.visual.DrawableIds
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes
import vip.jpark.app.visual.router.RouterStrategyFactory

class NavigationTextCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Holds the entries of the last non-null list given to setInfo, and onClick reads it by slot
     * position. It is empty until setInfo runs, so a tap before then fails on images[0] inside
     * onClick's try and is only printed. Entries past index 9 are kept here, but no slot ever
     * reads them.
     */
    private val images: MutableList<ImageData> = ArrayList();

    init {
        // attachToRoot is true, so the inflated slots become children of this layout. This call
        // must come before the findCachedView calls below, or findViewById finds nothing and the
        // !! in findCachedView throws during construction.
        LayoutInflater.from(context).inflate(LayoutRes.navigation_text_cell_items, this, true)
        // The background comes from a drawable id resolved through the helper. Setting it here,
        // after inflation, applies it to this container and not to the individual slots.
        background = ScreenUtils3.getDrawable(DrawableIds.personal_radius_8_bg)
        // All ten slots share this view as their click listener, and onClick tells them apart by
        // id. Registering them here also fills viewCache with every slot, so later lookups in
        // setInfo never search the hierarchy.
        findCachedView(IdRes.iv1).setOnClickListener(this)
        findCachedView(IdRes.iv2).setOnClickListener(this)
        findCachedView(IdRes.iv3).setOnClickListener(this)
        findCachedView(IdRes.iv4).setOnClickListener(this)
        findCachedView(IdRes.iv5).setOnClickListener(this)
        findCachedView(IdRes.iv6).setOnClickListener(this)
        findCachedView(IdRes.iv7).setOnClickListener(this)
        findCachedView(IdRes.iv8).setOnClickListener(this)
        findCachedView(IdRes.iv9).setOnClickListener(this)
        findCachedView(IdRes.iv10).setOnClickListener(this)
    }

    /**
     * GONE is used instead of INVISIBLE, so a hidden slot also gives up its space in the layout
     * rather than leaving a blank gap.
     */
    private fun setItemVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Slot ivN opens images[N - 1]. For example, tapping iv3 routes images[2].jumpUrl. An id
     * outside iv1 to iv10 matches no branch and nothing happens. If images is shorter than the
     * slot's position, the index throws IndexOutOfBoundsException, the catch handles it, and no
     * route is taken.
     */
    override fun onClick(view: View) {
        try {
            val id = view.id
            if (id == IdRes.iv1) {
                openJumpUrl(images[0].jumpUrl)
            } else if (id == IdRes.iv2) {
                openJumpUrl(images[1].jumpUrl)
            } else if (id == IdRes.iv3) {
                openJumpUrl(images[2].jumpUrl)
            } else if (id == IdRes.iv4) {
                openJumpUrl(images[3].jumpUrl)
            } else if (id == IdRes.iv5) {
                openJumpUrl(images[4].jumpUrl)
            } else if (id == IdRes.iv6) {
                openJumpUrl(images[5].jumpUrl)
            } else if (id == IdRes.iv7) {
                openJumpUrl(images[6].jumpUrl)
            } else if (id == IdRes.iv8) {
                openJumpUrl(images[7].jumpUrl)
            } else if (id == IdRes.iv9) {
                openJumpUrl(images[8].jumpUrl)
            } else if (id == IdRes.iv10) {
                openJumpUrl(images[9].jumpUrl)
            }
        } catch (e: Exception) {
            // Any exception from the index or from the routing call ends here. A failed tap is
            // written to standard error, and the view keeps handling later taps.
            e.printStackTrace()
        }
    }

    /**
     * A null list returns at once and leaves images, visibility and titles from the previous call
     * unchanged. Only the shown slots get new text, so a slot hidden after the list shrinks keeps
     * its stale title until a later call shows it and rewrites it. setInfo has no catch, so a cast
     * or lookup failure here reaches the caller.
     */
    fun setInfo(list: List<ImageData>?) {
        if (list == null) {
            return
        }
        // Clearing before addAll replaces the old entries instead of appending to them. That keeps
        // positions in images equal to positions in list, which onClick depends on.
        this.images.clear()
        this.images.addAll(list)

        // Sizes 1 to 10 fill that many slots, a longer list fills all ten slots, and an empty
        // list hides every slot.
        setItemVisible(findCachedView(IdRes.iv1), list.isNotEmpty())
        // Each branch shows slots iv2 to ivN, hides the rest, then writes titles for iv1 to ivN
        // from list[0] to list[N - 1]. Worked case: a list of 4 shows iv1 to iv4 with
        // list[0].title to list[3].title and hides iv5 to iv10. A later tap on iv4 then routes
        // images[3].
        when (list.size) {
            // Size 0 and size 1 share this branch because both hide iv2 through iv10. They differ
            // only in iv1, whose visibility was already set above the when.
            0, 1 -> {
                // iv1 is shown for any non-empty list and hidden for an empty one, and each
                // branch writes its title.
                setItemVisible(findCachedView(IdRes.iv2), false)
                setItemVisible(findCachedView(IdRes.iv3), false)
                setItemVisible(findCachedView(IdRes.iv4), false)
                setItemVisible(findCachedView(IdRes.iv5), false)
                setItemVisible(findCachedView(IdRes.iv6), false)
                setItemVisible(findCachedView(IdRes.iv7), false)
                setItemVisible(findCachedView(IdRes.iv8), false)
                setItemVisible(findCachedView(IdRes.iv9), false)
                setItemVisible(findCachedView(IdRes.iv10), false)
                // The isNotEmpty guard is needed because size 0 also lands here, and list[0] on an
                // empty list would throw out of setInfo. When the list is empty, iv1 is hidden and
                // its old text is left as it was.
                if (list.isNotEmpty()) setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
            }
            2 -> {
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), false)
                setItemVisible(findCachedView(IdRes.iv4), false)
                setItemVisible(findCachedView(IdRes.iv5), false)
                setItemVisible(findCachedView(IdRes.iv6), false)
                setItemVisible(findCachedView(IdRes.iv7), false)
                setItemVisible(findCachedView(IdRes.iv8), false)
                setItemVisible(findCachedView(IdRes.iv9), false)
                setItemVisible(findCachedView(IdRes.iv10), false)
                // Each cast requires the slot in the layout to be an AppCompatTextView or a
                // subclass of it. Any other view type throws ClassCastException here, and setInfo
                // does not catch it.
                setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2)as AppCompatTextView, list[1].title, list[1].imageUrl)
            }
            3 -> {
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), true)
                setItemVisible(findCachedView(IdRes.iv4), false)
                setItemVisible(findCachedView(IdRes.iv5), false)
                setItemVisible(findCachedView(IdRes.iv6), false)
                setItemVisible(findCachedView(IdRes.iv7), false)
                setItemVisible(findCachedView(IdRes.iv8), false)
                setItemVisible(findCachedView(IdRes.iv9), false)
                setItemVisible(findCachedView(IdRes.iv10), false)
                setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2) as AppCompatTextView, list[1].title, list[1].imageUrl)
                setTitle(findCachedView(IdRes.iv3) as AppCompatTextView, list[2].title, list[2].imageUrl)
            }
            4 -> {
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), true)
                setItemVisible(findCachedView(IdRes.iv4), true)
                setItemVisible(findCachedView(IdRes.iv5), false)
                setItemVisible(findCachedView(IdRes.iv6), false)
                setItemVisible(findCachedView(IdRes.iv7), false)
                setItemVisible(findCachedView(IdRes.iv8), false)
                setItemVisible(findCachedView(IdRes.iv9), false)
                setItemVisible(findCachedView(IdRes.iv10), false)
                setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2) as AppCompatTextView, list[1].title, list[1].imageUrl)
                setTitle(findCachedView(IdRes.iv3) as AppCompatTextView, list[2].title, list[2].imageUrl)
                setTitle(findCachedView(IdRes.iv4) as AppCompatTextView, list[3].title, list[3].imageUrl)
            }
            5 -> {
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), true)
                setItemVisible(findCachedView(IdRes.iv4), true)
                setItemVisible(findCachedView(IdRes.iv5), true)
                setItemVisible(findCachedView(IdRes.iv6), false)
                setItemVisible(findCachedView(IdRes.iv7), false)
                setItemVisible(findCachedView(IdRes.iv8), false)
                setItemVisible(findCachedView(IdRes.iv9), false)
                setItemVisible(findCachedView(IdRes.iv10), false)
                setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2) as AppCompatTextView, list[1].title, list[1].imageUrl)
                setTitle(findCachedView(IdRes.iv3) as AppCompatTextView, list[2].title, list[2].imageUrl)
                setTitle(findCachedView(IdRes.iv4) as AppCompatTextView, list[3].title, list[3].imageUrl)
                setTitle(findCachedView(IdRes.iv5) as AppCompatTextView, list[4].title, list[4].imageUrl)
            }
            6 -> {
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), true)
                setItemVisible(findCachedView(IdRes.iv4), true)
                setItemVisible(findCachedView(IdRes.iv5), true)
                setItemVisible(findCachedView(IdRes.iv6), true)
                setItemVisible(findCachedView(IdRes.iv7), false)
                setItemVisible(findCachedView(IdRes.iv8), false)
                setItemVisible(findCachedView(IdRes.iv9), false)
                setItemVisible(findCachedView(IdRes.iv10), false)
                setTitle(findCachedView(IdRes.iv1)as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2)as AppCompatTextView, list[1].title, list[1].imageUrl)
                setTitle(findCachedView(IdRes.iv3)as AppCompatTextView, list[2].title, list[2].imageUrl)
                setTitle(findCachedView(IdRes.iv4)as AppCompatTextView, list[3].title, list[3].imageUrl)
                setTitle(findCachedView(IdRes.iv5)as AppCompatTextView, list[4].title, list[4].imageUrl)
                setTitle(findCachedView(IdRes.iv6)as AppCompatTextView, list[5].title, list[5].imageUrl)
            }
            7 -> {
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), true)
                setItemVisible(findCachedView(IdRes.iv4), true)
                setItemVisible(findCachedView(IdRes.iv5), true)
                setItemVisible(findCachedView(IdRes.iv6), true)
                setItemVisible(findCachedView(IdRes.iv7), true)
                setItemVisible(findCachedView(IdRes.iv8), false)
                setItemVisible(findCachedView(IdRes.iv9), false)
                setItemVisible(findCachedView(IdRes.iv10), false)
                setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2) as AppCompatTextView, list[1].title, list[1].imageUrl)
                setTitle(findCachedView(IdRes.iv3) as AppCompatTextView, list[2].title, list[2].imageUrl)
                setTitle(findCachedView(IdRes.iv4) as AppCompatTextView, list[3].title, list[3].imageUrl)
                setTitle(findCachedView(IdRes.iv5) as AppCompatTextView, list[4].title, list[4].imageUrl)
                setTitle(findCachedView(IdRes.iv6) as AppCompatTextView, list[5].title, list[5].imageUrl)
                setTitle(findCachedView(IdRes.iv7) as AppCompatTextView, list[6].title, list[6].imageUrl)
            }
            8 -> {
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), true)
                setItemVisible(findCachedView(IdRes.iv4), true)
                setItemVisible(findCachedView(IdRes.iv5), true)
                setItemVisible(findCachedView(IdRes.iv6), true)
                setItemVisible(findCachedView(IdRes.iv7), true)
                setItemVisible(findCachedView(IdRes.iv8), true)
                setItemVisible(findCachedView(IdRes.iv9), false)
                setItemVisible(findCachedView(IdRes.iv10), false)
                setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2) as AppCompatTextView, list[1].title, list[1].imageUrl)
                setTitle(findCachedView(IdRes.iv3) as AppCompatTextView, list[2].title, list[2].imageUrl)
                setTitle(findCachedView(IdRes.iv4) as AppCompatTextView, list[3].title, list[3].imageUrl)
                setTitle(findCachedView(IdRes.iv5) as AppCompatTextView, list[4].title, list[4].imageUrl)
                setTitle(findCachedView(IdRes.iv6) as AppCompatTextView, list[5].title, list[5].imageUrl)
                setTitle(findCachedView(IdRes.iv7) as AppCompatTextView, list[6].title, list[6].imageUrl)
                setTitle(findCachedView(IdRes.iv8) as AppCompatTextView, list[7].title, list[7].imageUrl)
            }
            9 -> {
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), true)
                setItemVisible(findCachedView(IdRes.iv4), true)
                setItemVisible(findCachedView(IdRes.iv5), true)
                setItemVisible(findCachedView(IdRes.iv6), true)
                setItemVisible(findCachedView(IdRes.iv7), true)
                setItemVisible(findCachedView(IdRes.iv8), true)
                setItemVisible(findCachedView(IdRes.iv9), true)
                setItemVisible(findCachedView(IdRes.iv10), false)
                setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2) as AppCompatTextView, list[1].title, list[1].imageUrl)
                setTitle(findCachedView(IdRes.iv3) as AppCompatTextView, list[2].title, list[2].imageUrl)
                setTitle(findCachedView(IdRes.iv4) as AppCompatTextView, list[3].title, list[3].imageUrl)
                setTitle(findCachedView(IdRes.iv5) as AppCompatTextView, list[4].title, list[4].imageUrl)
                setTitle(findCachedView(IdRes.iv6) as AppCompatTextView, list[5].title, list[5].imageUrl)
                setTitle(findCachedView(IdRes.iv7) as AppCompatTextView, list[6].title, list[6].imageUrl)
                setTitle(findCachedView(IdRes.iv8) as AppCompatTextView, list[7].title, list[7].imageUrl)
                setTitle(findCachedView(IdRes.iv9) as AppCompatTextView, list[8].title, list[8].imageUrl)
            }
            else -> {
                // Every size above nine reaches this branch, so a list of 10 and a list of 15
                // produce the same ten slots. Indexing stops at list[9], so the extra entries are
                // never read.
                setItemVisible(findCachedView(IdRes.iv2), true)
                setItemVisible(findCachedView(IdRes.iv3), true)
                setItemVisible(findCachedView(IdRes.iv4), true)
                setItemVisible(findCachedView(IdRes.iv5), true)
                setItemVisible(findCachedView(IdRes.iv6), true)
                setItemVisible(findCachedView(IdRes.iv7), true)
                setItemVisible(findCachedView(IdRes.iv8), true)
                setItemVisible(findCachedView(IdRes.iv9), true)
                setItemVisible(findCachedView(IdRes.iv10), true)
                setTitle(findCachedView(IdRes.iv1) as AppCompatTextView, list[0].title, list[0].imageUrl)
                setTitle(findCachedView(IdRes.iv2) as AppCompatTextView, list[1].title, list[1].imageUrl)
                setTitle(findCachedView(IdRes.iv3) as AppCompatTextView, list[2].title, list[2].imageUrl)
                setTitle(findCachedView(IdRes.iv4) as AppCompatTextView, list[3].title, list[3].imageUrl)
                setTitle(findCachedView(IdRes.iv5) as AppCompatTextView, list[4].title, list[4].imageUrl)
                setTitle(findCachedView(IdRes.iv6) as AppCompatTextView, list[5].title, list[5].imageUrl)
                setTitle(findCachedView(IdRes.iv7) as AppCompatTextView, list[6].title, list[6].imageUrl)
                setTitle(findCachedView(IdRes.iv8) as AppCompatTextView, list[7].title, list[7].imageUrl)
                setTitle(findCachedView(IdRes.iv9) as AppCompatTextView, list[8].title, list[8].imageUrl)
                setTitle(findCachedView(IdRes.iv10) as AppCompatTextView, list[9].title, list[9].imageUrl)
            }
        }
    }

    /**
     * Writes the title as the slot's visible text. The value is passed to the TextView exactly as
     * given, so a null title reaches setText unchanged.
     */
    private fun setTitle(view: TextView, title: String?, imageUrl: String?) {
        view.text = title
    }

    /**
     * The view's own context and the jumpUrl go to the router together. The URL is passed on
     * without any check, so a null or blank value from the data reaches route as it is.
     */
    private fun openJumpUrl(jumpUrl: String?) {
        RouterStrategyFactory.instance.route(context, jumpUrl)
    }

    /**
     * Maps each view id to the view found for it. findCachedView creates the map on first use. It
     * is never cleared, which fits the slots being inflated only once, in init.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Searches the hierarchy with findViewById only on the first request for an id, and later
     * requests for that id come straight from viewCache. For example, setInfo with four entries
     * asks for iv1 twice, but neither call searches again, because init already cached it. If an
     * id is not in the layout, null is stored and the !! throws. The next request for that id
     * searches again, because a stored null counts as a miss.
     */
    fun findCachedView(id: Int): View {
        // The map is created lazily. findCachedView can therefore be called from init, before any
        // other field set-up this method might need.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view!!
    }


}
