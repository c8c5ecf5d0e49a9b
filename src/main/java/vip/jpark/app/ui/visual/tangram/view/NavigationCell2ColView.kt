/*
 * Shows up to eight navigation entries, each a title with a rounded image, on a background with
 * rounded corners. The constructor inflates a layout that holds slots tv1–tv8/iv1–iv8 and
 * visibility groups g2–g8. setInfo picks a branch by list size, shows the groups for slots 2 up to
 * that size, hides the rest, and binds the entries in order through bindItem. Slot 1 has no group
 * toggled here. Because setInfo reads nothing but its argument, every branch sets all seven groups
 * itself, so one call fully replaces the state left by the last.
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
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.ui.visual.bean.ImageData
import vip.jpark.app.visual.DrawableIds
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes

class NavigationCell2ColView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val items = ArrayList<ImageData>()

    init {

        // Passing true attaches the inflated children directly to this layout, which the
        // findViewById lookups in setInfo depend on.
        LayoutInflater.from(context).inflate(LayoutRes.navigation_single_cell_4_col_8_items, this, true)

        background = ScreenUtils3.getDrawable(DrawableIds.personal_radius_8_bg)


    }

    private fun setGroupVisible(group: View, visible: Boolean) {
        // GONE, unlike INVISIBLE, also drops the view from layout, so a hidden slot takes up no
        // space.
        group.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Binds one slot. setInfo calls it with list[k-1] for slot k, so the order of entries in the
     * list is their order on screen.
     */
    private fun bindItem(textView: TextView, imageView: ImageView, title: String?, imageUrl: String?) {
        textView.text = title
        ImageLoadUtil.loadRoundedImage(imageView, imageUrl, 2)
    }

    /**
     * Sizes 1 to 8 each have a branch. An empty list, or one longer than eight, matches no branch,
     * so nothing is hidden or rebound and the view keeps its previous content. A null list returns
     * at once with the same effect.
     */
    fun setInfo(list: List<ImageData>?) {
        if (list === null) return

        // Worked example: a list of three takes the 3 branch, so g2 and g3 become visible, g4–g8
        // become GONE, and entries 0, 1, 2 land in slots 1, 2, 3.
        when (list.size) {

            1 -> {
                // Hiding g2–g8 matters when the view is reused: an earlier call with more entries
                // left those groups visible, showing its old titles and images.
                setGroupVisible(findViewById(IdRes.g2), false)
                setGroupVisible(findViewById(IdRes.g3), false)
                setGroupVisible(findViewById(IdRes.g4), false)
                setGroupVisible(findViewById(IdRes.g5), false)
                setGroupVisible(findViewById(IdRes.g6), false)
                setGroupVisible(findViewById(IdRes.g7), false)
                setGroupVisible(findViewById(IdRes.g8), false)

                val tv1 = findViewById<TextView>(IdRes.tv1)
                val iv1 = findViewById<AppCompatImageView>(IdRes.iv1)
                // Only slot 1 is bound. Slots 2–8 keep whatever an earlier call put in them but
                // stay out of sight.
                bindItem(tv1, iv1, list[0].title, list[0].imageUrl)
            }

            2 -> {
                // g2 has to be made visible again because an earlier one-entry call may have set
                // it to GONE.
                setGroupVisible(findViewById(IdRes.g2), true)
                setGroupVisible(findViewById(IdRes.g3), false)
                setGroupVisible(findViewById(IdRes.g4), false)
                setGroupVisible(findViewById(IdRes.g5), false)
                setGroupVisible(findViewById(IdRes.g6), false)
                setGroupVisible(findViewById(IdRes.g7), false)
                setGroupVisible(findViewById(IdRes.g8), false)

                val tv1 = findViewById<TextView>(IdRes.tv1)
                val iv1 = findViewById<AppCompatImageView>(IdRes.iv1)
                bindItem(tv1, iv1, list[0].title, list[0].imageUrl)

                val tv2 = findViewById<TextView>(IdRes.tv2)
                val iv2 = findViewById<AppCompatImageView>(IdRes.iv2)
                bindItem(tv2, iv2, list[1].title, list[1].imageUrl)
            }

            3 -> {
                // Groups up to g3 are shown and g4 onward hidden. Reading list[0..2] below is in
                // range because this branch runs only for exactly three entries.
                setGroupVisible(findViewById(IdRes.g2), true)
                setGroupVisible(findViewById(IdRes.g3), true)
                setGroupVisible(findViewById(IdRes.g4), false)
                setGroupVisible(findViewById(IdRes.g5), false)
                setGroupVisible(findViewById(IdRes.g6), false)
                setGroupVisible(findViewById(IdRes.g7), false)
                setGroupVisible(findViewById(IdRes.g8), false)

                // The views are looked up again on every call; none are cached between calls.
                val tv1 = findViewById<TextView>(IdRes.tv1)
                val iv1 = findViewById<AppCompatImageView>(IdRes.iv1)

                bindItem(tv1, iv1, list[0].title, list[0].imageUrl)

                val tv2 = findViewById<TextView>(IdRes.tv2)
                val iv2 = findViewById<AppCompatImageView>(IdRes.iv2)
                bindItem(tv2, iv2, list[1].title, list[1].imageUrl)

                val tv3 = findViewById<TextView>(IdRes.tv3)
                val iv3 = findViewById<AppCompatImageView>(IdRes.iv3)
                bindItem(tv3, iv3, list[2].title, list[2].imageUrl)
            }

            // Each branch shows g2 up to gN and hides the groups above its size.
            4 -> {
                setGroupVisible(findViewById(IdRes.g2), true)
                setGroupVisible(findViewById(IdRes.g3), true)
                setGroupVisible(findViewById(IdRes.g4), true)
                // Groups from g5 up are hidden, so a later call with five to eight entries has to
                // turn them back on, which its own branch does.
                setGroupVisible(findViewById(IdRes.g5), false)
                setGroupVisible(findViewById(IdRes.g6), false)
                setGroupVisible(findViewById(IdRes.g7), false)
                setGroupVisible(findViewById(IdRes.g8), false)

                val tv1 = findViewById<TextView>(IdRes.tv1)
                val iv1 = findViewById<AppCompatImageView>(IdRes.iv1)

                bindItem(tv1, iv1, list[0].title, list[0].imageUrl)

                val tv2 = findViewById<TextView>(IdRes.tv2)
                val iv2 = findViewById<AppCompatImageView>(IdRes.iv2)
                bindItem(tv2, iv2, list[1].title, list[1].imageUrl)

                val tv3 = findViewById<TextView>(IdRes.tv3)
                val iv3 = findViewById<AppCompatImageView>(IdRes.iv3)
                bindItem(tv3, iv3, list[2].title, list[2].imageUrl)

                val tv4 = findViewById<TextView>(IdRes.tv4)
                val iv4 = findViewById<AppCompatImageView>(IdRes.iv4)
                bindItem(tv4, iv4, list[3].title, list[3].imageUrl)
            }

            5 -> {
                // Five entries: slot 1 plus g2–g5 give five shown slots, and g6–g8 become GONE.
                // list[0..4] bind to slots 1–5.
                setGroupVisible(findViewById(IdRes.g2), true)
                setGroupVisible(findViewById(IdRes.g3), true)
                setGroupVisible(findViewById(IdRes.g4), true)
                setGroupVisible(findViewById(IdRes.g5), true)
                setGroupVisible(findViewById(IdRes.g6), false)
                setGroupVisible(findViewById(IdRes.g7), false)
                setGroupVisible(findViewById(IdRes.g8), false)

                val tv1 = findViewById<TextView>(IdRes.tv1)
                val iv1 = findViewById<AppCompatImageView>(IdRes.iv1)

                bindItem(tv1, iv1, list[0].title, list[0].imageUrl)

                val tv2 = findViewById<TextView>(IdRes.tv2)
                val iv2 = findViewById<AppCompatImageView>(IdRes.iv2)
                bindItem(tv2, iv2, list[1].title, list[1].imageUrl)

                val tv3 = findViewById<TextView>(IdRes.tv3)
                val iv3 = findViewById<AppCompatImageView>(IdRes.iv3)
                bindItem(tv3, iv3, list[2].title, list[2].imageUrl)

                val tv4 = findViewById<TextView>(IdRes.tv4)
                val iv4 = findViewById<AppCompatImageView>(IdRes.iv4)
                bindItem(tv4, iv4, list[3].title, list[3].imageUrl)

                val tv5 = findViewById<TextView>(IdRes.tv5)
                val iv5 = findViewById<AppCompatImageView>(IdRes.iv5)

                bindItem(tv5, iv5, list[4].title, list[4].imageUrl)
            }

            6 -> {
                // Six entries: only g7 and g8 are hidden.
                setGroupVisible(findViewById(IdRes.g2), true)
                setGroupVisible(findViewById(IdRes.g3), true)
                setGroupVisible(findViewById(IdRes.g4), true)
                setGroupVisible(findViewById(IdRes.g5), true)
                setGroupVisible(findViewById(IdRes.g6), true)
                setGroupVisible(findViewById(IdRes.g7), false)
                setGroupVisible(findViewById(IdRes.g8), false)


                val tv1 = findViewById<TextView>(IdRes.tv1)
                val iv1 = findViewById<AppCompatImageView>(IdRes.iv1)
                bindItem(tv1, iv1, list[0].title, list[0].imageUrl)


                val tv2 = findViewById<TextView>(IdRes.tv2)
                val iv2 = findViewById<AppCompatImageView>(IdRes.iv2)
                bindItem(tv2, iv2, list[1].title, list[1].imageUrl)


                val tv3 = findViewById<TextView>(IdRes.tv3)
                val iv3 = findViewById<AppCompatImageView>(IdRes.iv3)

                bindItem(tv3, iv3, list[2].title, list[2].imageUrl)


                val tv4 = findViewById<TextView>(IdRes.tv4)
                val iv4 = findViewById<AppCompatImageView>(IdRes.iv4)
                bindItem(tv4, iv4, list[3].title, list[3].imageUrl)



                val tv5 = findViewById<TextView>(IdRes.tv5)
                val iv5 = findViewById<AppCompatImageView>(IdRes.iv5)

                bindItem(tv5, iv5, list[4].title, list[4].imageUrl)


                // list[5] is the last index this branch can read without going out of range.
                val tv6 = findViewById<TextView>(IdRes.tv6)
                val iv6 = findViewById<AppCompatImageView>(IdRes.iv6)

                bindItem(tv6, iv6, list[5].title, list[5].imageUrl)
            }

            7 -> {
                // Seven entries leave only g8 hidden. Slot 8 keeps whatever an earlier eight-entry
                // call bound to it but is not shown.
                setGroupVisible(findViewById(IdRes.g2), true)
                setGroupVisible(findViewById(IdRes.g3), true)
                setGroupVisible(findViewById(IdRes.g4), true)
                setGroupVisible(findViewById(IdRes.g5), true)
                setGroupVisible(findViewById(IdRes.g6), true)
                setGroupVisible(findViewById(IdRes.g7), true)
                setGroupVisible(findViewById(IdRes.g8), false)

                val tv1 = findViewById<TextView>(IdRes.tv1)
                val iv1 = findViewById<AppCompatImageView>(IdRes.iv1)

                bindItem(tv1, iv1, list[0].title, list[0].imageUrl)

                val tv2 = findViewById<TextView>(IdRes.tv2)
                val iv2 = findViewById<AppCompatImageView>(IdRes.iv2)

                bindItem(tv2, iv2, list[1].title, list[1].imageUrl)

                val tv3 = findViewById<TextView>(IdRes.tv3)
                val iv3 = findViewById<AppCompatImageView>(IdRes.iv3)
                bindItem(tv3, iv3, list[2].title, list[2].imageUrl)


                val tv4 = findViewById<TextView>(IdRes.tv4)
                val iv4 = findViewById<AppCompatImageView>(IdRes.iv4)
                bindItem(tv4, iv4, list[3].title, list[3].imageUrl)


                val tv5 = findViewById<TextView>(IdRes.tv5)
                val iv5 = findViewById<AppCompatImageView>(IdRes.iv5)

                bindItem(tv5, iv5, list[4].title, list[4].imageUrl)


                val tv6 = findViewById<TextView>(IdRes.tv6)
                val iv6 = findViewById<AppCompatImageView>(IdRes.iv6)

                bindItem(tv6, iv6, list[5].title, list[5].imageUrl)


                val tv7 = findViewById<TextView>(IdRes.tv7)
                val iv7 = findViewById<AppCompatImageView>(IdRes.iv7)
                bindItem(tv7, iv7, list[6].title, list[6].imageUrl)


            }

            8 -> {
                // In the full case every group from g2 to g8 is visible and all eight slots are
                // rebound, so nothing from an earlier call stays on screen.
                setGroupVisible(findViewById(IdRes.g2), true)
                setGroupVisible(findViewById(IdRes.g3), true)
                setGroupVisible(findViewById(IdRes.g4), true)
                setGroupVisible(findViewById(IdRes.g5), true)
                setGroupVisible(findViewById(IdRes.g6), true)
                setGroupVisible(findViewById(IdRes.g7), true)
                setGroupVisible(findViewById(IdRes.g8), true)

                val tv1 = findViewById<TextView>(IdRes.tv1)
                val iv1 = findViewById<AppCompatImageView>(IdRes.iv1)
                bindItem(tv1, iv1, list[0].title, list[0].imageUrl)

                val tv2 = findViewById<TextView>(IdRes.tv2)
                val iv2 = findViewById<AppCompatImageView>(IdRes.iv2)
                bindItem(tv2, iv2, list[1].title, list[1].imageUrl)

                val tv3 = findViewById<TextView>(IdRes.tv3)
                val iv3 = findViewById<AppCompatImageView>(IdRes.iv3)

                bindItem(tv3, iv3, list[2].title, list[2].imageUrl)

                val tv4 = findViewById<TextView>(IdRes.tv4)
                val iv4 = findViewById<AppCompatImageView>(IdRes.iv4)

                bindItem(tv4, iv4, list[3].title, list[3].imageUrl)

                val tv5 = findViewById<TextView>(IdRes.tv5)
                val iv5 = findViewById<AppCompatImageView>(IdRes.iv5)

                bindItem(tv5, iv5, list[4].title, list[4].imageUrl)


                val tv6 = findViewById<TextView>(IdRes.tv6)
                val iv6 = findViewById<AppCompatImageView>(IdRes.iv6)

                bindItem(tv6, iv6, list[5].title, list[5].imageUrl)

                val tv7 = findViewById<TextView>(IdRes.tv7)
                val iv7 = findViewById<AppCompatImageView>(IdRes.iv7)

                bindItem(tv7, iv7, list[6].title, list[6].imageUrl)


                // No index past 7 is ever read. A list of nine or more matches no branch at all,
                // so it does not show its first eight entries.
                val tv8 = findViewById<TextView>(IdRes.tv8)
                val iv8 = findViewById<AppCompatImageView>(IdRes.iv8)

                bindItem(tv8, iv8, list[7].title, list[7].imageUrl)


            }


        }

    }

}
