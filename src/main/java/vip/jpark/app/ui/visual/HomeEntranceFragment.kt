/*
 * Shows a horizontal tab strip above a pager of child fragments, with tab beans and pages kept at
 * matching positions. initView builds the strip, the pager adapter and a first tab.
 * loadVisualTypes then fetches tab data from the server, and updateTypeList rebuilds both lists
 * from it. Tab taps, page swipes and a SwitchHomeFrameEvent each move the selected flag on the
 * adapter's beans and keep currentPage in step. A background image shifts with pull-to-refresh
 * offsets and is reset after pages scroll to the top.
 */
package vip.jpark.app.ui.visual

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.tmall.ultraviewpager.UltraViewPager
import kotlinx.android.synthetic.main.fragment_home_entrance.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.common.base.BaseFragment
import vip.jpark.app.callback.ScrollToTopTarget
import vip.jpark.app.callback.RefreshStateListener
import vip.jpark.app.bean.NameHolder
import vip.jpark.app.bean.VisualTypesRefreshEvent
import vip.jpark.app.bean.SwitchHomeFrameEvent
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.im.TabFragmentFactory
import vip.jpark.app.callback2.LoadListener
import vip.jpark.app.cache.DataCache
import vip.jpark.app.common.uitls.AppPrefs
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.home.fragment.PlaceHolderFragment
import vip.jpark.app.ui.visual.adapter.TopNaviAdapter
import vip.jpark.app.ui.visual.bean.VisualTypeDataResp
import vip.jpark.app.visual.R
import vip.jpark.app.visual.f.VisualRefreshEvent

class HomeEntranceFragment : BaseFragment<Any>(), RefreshStateListener {

    /**
     * Pages behind the pager adapter. Index 0 is kept across rebuilds, and index k+1 holds the
     * page for the k-th server tab.
     */
    private lateinit var fragments: MutableList<Fragment>
    private lateinit var topNaviAdapter: TopNaviAdapter
    /**
     * Last server response, compared in loadVisualTypes to skip a rebuild when nothing changed. It
     * is null until the first success.
     */
    private var lastTypeDataList: List<VisualTypeDataResp>? = null
    /**
     * Tab index whose bean currently carries the selected flag, as tracked by onPageSelected.
     */
    private var currentPage = 0
    /**
     * Resting translationY of the background image in pixels. initView sets it negative so the
     * image starts shifted up.
     */
    private var defaultBgOffset = 0

    /**
     * Scrolls every page that supports it back to the top, but does nothing when there is only one
     * page. After 200 ms it returns the background image to its resting offset.
     */
    private fun refreshOrScrollFragments(i: Int) {
        if (fragments.size == 1) {

        } else {
            for (fragment in fragments) {
                if (fragment is VisualFragment) {
                    fragment.scrollToTop()
                } else {
                    if (fragment is ScrollToTopTarget) {
                        fragment.scrollToTop()
                    }
                }
            }
        }
        view!!.findViewById<AppCompatImageView>(R.id.ivDefaultHomeBg)
            .postDelayed(object : Runnable {
                override fun run() {
                    val ivBackground =
                        view?.findViewById<ImageView>(R.id.ivDefaultHomeBg) ?: return
                    ivBackground.translationY = defaultBgOffset.toFloat()
                }
            }, 200)
    }

    /**
     * Id of the selected tab, or 0 when none is selected. If several tabs are flagged, the last
     * one wins because the loop does not stop.
     */
    val selectedId: Int
        get() {
            var id = 0
            for (t in topNaviAdapter.data) {
                if (t.isSelected) {
                    id = t.id!!
                }
            }
            return id
        }

    /**
     * Keeps entry 0 of both lists and replaces the rest with one VisualFragment per bean.
     * Example: 3 beans give 4 tabs and an offscreen limit of 3. A null or empty list leaves only
     * the home entry, with a limit of 1.
     */
    fun updateTypeList(tabBeans: List<VisualTypeDataResp>?) {
        // Reads entry 0 of both lists, so initView must have run and placed a page there first.
        val placeHolderFragment = fragments[0]
        fragments.clear()
        fragments.add(0, placeHolderFragment)
        val tabBean0 = topNaviAdapter.data[0]
        topNaviAdapter.data.clear()
        topNaviAdapter.data.add(0, tabBean0)
        // Captured before the lists change, it picks which tab bean gets the selected flag.
        // Example: on page 2 with 3 new beans, data[2] is flagged; on page 3 with 3 beans, data[0]
        // is flagged.
        val currentItem = viewPager!!.currentItem
        var defaultOffsetLimit = 1
        if (tabBeans != null && !tabBeans.isEmpty()) {
            for (tabBean in tabBeans) {
                fragments!!.add(VisualFragment.newInstance(tabBean.id!!))
            }
            defaultOffsetLimit = tabBeans.size
            topNaviAdapter!!.data.addAll(tabBeans)
            if (currentItem < tabBeans.size) {
                topNaviAdapter!!.data[currentItem].isSelected = true
            } else {
                topNaviAdapter!!.data[0].isSelected = true
            }
        } else {
            topNaviAdapter!!.data[0].isSelected = true
            currentPage = 0
        }
        topNaviAdapter!!.notifyDataSetChanged()
        // Both the adapter and the UltraViewPager are refreshed so the page count follows the
        // rebuilt fragments list.
        val adapter = viewPager!!.viewPager.adapter
        adapter!!.notifyDataSetChanged()
        viewPager!!.refresh()
        viewPager!!.viewPager.offscreenPageLimit = defaultOffsetLimit
        ThreadUtils.runOnMainDelayed(VisualInitTask, 1000)
        scrollNavigationTo(currentItem)
        // The pager always returns to the first page after a rebuild, whichever tab was flagged
        // above.
        viewPager!!.currentItem = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_entrance
    }

    /**
     * On the first success the tabs are always rebuilt; after that, only when the new list is not
     * equal to the stored one. The response is stored either way, even when it is null.
     */
    fun loadVisualTypes() {
        val requestBuilder2 = RequestBuilder2.post("jf-jpark-app-web-api/view/view-query")
        requestBuilder2.addParam("pageType", 0)
        requestBuilder2.addParam("scope", 2)
        requestBuilder2.execute(object :
            CallbackBase<List<VisualTypeDataResp>>() {
            override fun onSuccess(tabBeans: List<VisualTypeDataResp>?) {
                val l = lastTypeDataList
                if (l == null) {
                    LogUtils.info("不一致,刷新页面")
                    updateTypeList(tabBeans)
                } else {
                    if (l == tabBeans) {
                        LogUtils.info("一致,不需要刷新页面")
                    } else {
                        LogUtils.info("不一致,刷新页面")
                        updateTypeList(tabBeans)
                    }
                }
                lastTypeDataList = tabBeans
            }
        })
    }

    override fun initData() {
        loadVisualTypes()
    }

    override fun initEvent() {
        requireView().findViewById<View>(R.id.addressTv).setOnClickListener {
            Navigator.navigate(
                activity,
                "/module_mall/location", 212
            )
        }
        // Long presses on the customer service icon are consumed, so they trigger nothing else.
        requireView().findViewById<ImageView>(R.id.csIv)
            .setOnLongClickListener { true }
        requireView().findViewById<ImageView>(R.id.csIv).setOnClickListener {
            // Customer service needs a logged-in user; otherwise the login screen opens.
            if (UserCache.getInstance().isLoggedIn) {
                CustomerServiceUtils.openCustomerService(context)
            } else {
                Navigator.openLogin()
            }
        }
        requireView().findViewById<View>(R.id.searchIv)
            .setOnClickListener(SearchClickListener)
        val pager = requireView().findViewById<UltraViewPager>(R.id.viewPager)
        pager.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
            // Example: with currentPage 0 and page 1 selected, data[0] is cleared, data[1] is
            // flagged, currentPage becomes 1 and page 1 reloads. If currentPage already equals i,
            // or is out of range after a rebuild, it is reset to 0 and the flags stay as they are.
            override fun onPageSelected(i: Int) {
                refreshOrScrollFragments(i)
                if (currentPage == i || currentPage >= topNaviAdapter.data.size) {
                    currentPage = 0
                    return
                }
                topNaviAdapter.data[currentPage].isSelected = false
                topNaviAdapter.data[i].isSelected = true
                currentPage = i
                topNaviAdapter.notifyDataSetChanged()
                selectFragment(i)
                scrollNavigationTo(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.titleLl).setPadding(
            0,
            ScreenUtils.getStatusBarHeight(mContext), 0, 0
        )
        val cName: String = AppPrefs.getInstance().getString("latestSelectCity", "深圳")
        val tvAddress = requireView().findViewById<AppCompatTextView>(R.id.addressTv)
        tvAddress.text = cName
        // The start offset is 110 dp upward; at a density of 3 this is -330 px.
        defaultBgOffset = -ScreenUtils3.dp2px(mContext, 110f)
        val ivBackground = requireView().findViewById<AppCompatImageView>(R.id.ivDefaultHomeBg)
        ivBackground.translationY = defaultBgOffset.toFloat()
        topNaviAdapter = TopNaviAdapter()
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = topNaviAdapter
        topNaviAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // Tab taps clear every flag, flag only the tapped tab, move the pager and reload that
            // page. Taps past the end of the data are ignored.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
                if (index >= adapter.data.size) {
                    return
                }
                for (t in topNaviAdapter.data) {
                    t.isSelected = false
                }
                topNaviAdapter.data[index].isSelected = true
                adapter.notifyDataSetChanged()
                requireView().findViewById<UltraViewPager>(R.id.viewPager).currentItem = index
                selectFragment(index)
                scrollNavigationTo(index)
                refreshOrScrollFragments(index)
            }
        })
        // Reads the fragments field on each call, so assigning the list after this object is
        // created still works, provided it happens before the adapter is set.
        val fragmentAdapter: FragmentPagerAdapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(pos: Int): Fragment {
                    return fragments[pos]
                }
            }


        fragments = ArrayList()
        // First tab bean, selected from the start; updateTypeList keeps it at index 0 on every
        // rebuild.
        val tabBean0 = VisualTypeDataResp(
            null,
            null,
            null,
            -1,
            null,
            "首页",
            null,
            null,
            null,
            null,
            null,
            null
        )
        tabBean0.isSelected = true
        topNaviAdapter!!.addData(0, tabBean0)
        // Only the onMissing branch puts a page at index 0; onLoaded adds none.
        DataCache.fetch(TabFragmentFactory::class.java, object :
            LoadListener<TabFragmentFactory> {
            override fun onMissing() {
                fragments.add(0, PlaceHolderFragment())
            }

            override fun onLoaded(service: TabFragmentFactory) {}
        })
        var ultraAdapter = com.tmall.ultraviewpager.UltraViewPagerAdapter(fragmentAdapter)
        requireView().findViewById<UltraViewPager>(R.id.viewPager).setAdapter(ultraAdapter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun location(holder: NameHolder) {
        val tvAddress = requireView().findViewById<AppCompatTextView>(R.id.addressTv)
        tvAddress.text = holder.name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchHomeFrame(event: SwitchHomeFrameEvent) {
        try {
            val index = viewPager!!.currentItem
            topNaviAdapter!!.data[index].isSelected = false
            topNaviAdapter!!.data[0].isSelected = true
            currentPage = 0
            topNaviAdapter!!.notifyDataSetChanged()
            viewPager!!.currentItem = 0
            recyclerView!!.smoothScrollToPosition(0)
            scrollNavigationTo(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: VisualTypesRefreshEvent) {
        loadVisualTypes()
    }

    /**
     * Only VisualFragment pages get the tab id and reload. The tab at pos must have a non-null
     * id.
     */
    fun selectFragment(pos: Int) {
        val fragment = fragments[pos]
        if (fragment is VisualFragment) {
            val id = topNaviAdapter!!.data[pos].id!!
            fragment.setVisualId(id)
            fragment.loadData()
        }
    }

    fun scrollNavigationTo(index: Int) {
        if (index >= topNaviAdapter!!.data.size) {}
    }

    /**
     * While the refresh header is pulled, the background moves at 60% of the offset. Example: a
     * resting offset of -330 px and an offset of 100 give -330 + 60 = -270 px.
     */
    override fun onStateChanged(
        refreshLayout: RefreshHeader,
        dragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        requireView().findViewById<ImageView>(R.id.ivDefaultHomeBg).translationY =
            (defaultBgOffset + offset * 0.6).toFloat()
    }

    /**
     * Here the background follows the full offset: -330 + 100 gives -230 px.
     */
    override fun onOffsetChanged(offset: Int) {
        requireView().findViewById<AppCompatImageView>(R.id.ivDefaultHomeBg)
            .translationY = (defaultBgOffset + offset).toFloat()
    }

    override fun isUseEvent(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
    /**
     * Opens search in full mode with an empty goods type; one shared instance serves the search
     * icon.
     */
    private object SearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val bundle = Bundle()
            bundle.putString("search_type", Constants.MODE_FULL)
            bundle.putString("goods_type", "")
            Navigator.navigate("/module_mall/search", bundle)
        }
    }

    /**
     * Shared runnable that posts a VisualRefreshEvent; updateTypeList schedules it one second
     * after each rebuild.
     */
    private object VisualInitTask : Runnable {
        override fun run() {
            EventBusUtils.post(VisualRefreshEvent())
        }
    }
}
