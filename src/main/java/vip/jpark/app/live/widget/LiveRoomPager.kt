/*
 * Wraps a ViewPager holding three fixed pages for one live room: a blank View, the caller's
 * controllerView, and a RoomIntroView built for roomId. The nested adapter uses each page view
 * itself as its key, so isViewFromObject is an identity check and destroyItem just detaches that
 * view.
 */
package vip.jpark.app.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import vip.jpark.app.live.widget.cart.RoomIntroView
import vip.jpark.app.res.ResourceIds2

@SuppressLint("ViewConstructor")
class LiveRoomPager(context: Context, controllerView: View, roomId: String) {


    class LiveRoomPagerAdapter(private val viewList: ArrayList<View>) : PagerAdapter() {

        override fun getCount(): Int {
            return viewList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])
            return viewList[position]
        }

    }


    val pager: ViewPager = ViewPager(context)
    private val introView: RoomIntroView = RoomIntroView(context, roomId)

    init {
        val list: ArrayList<View> = ArrayList()
        pager.id = ResourceIds2.viewPager
        list.add(View(context))
        list.add(controllerView)
        list.add(introView)
        pager.adapter= (LiveRoomPagerAdapter(list))
        // Index 1 is controllerView, so it shows first, with the blank page on one side and the
        // intro page on the other.
        pager.currentItem=1
    }

}
