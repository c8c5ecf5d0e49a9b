/*
 * Drives a two-level gem filter: a MagicIndicator tab row of GemClassData classes and a horizontal
 * RecyclerView of the current class's sub-properties. The constructor runs initViews, fillData,
 * then bindListeners, and that order is required because mRvAdapter is created in initViews and
 * used by the other two. The RecyclerView shows the subItems list held here, so switching class
 * clears and refills that list, then notifies. Choices go to a GemListActivity host through
 * filterByType and setTypeFilter.
 */
package vip.jpark.app.custom.gem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import vip.jpark.app.common.bean.mall.AttrItemsWrapper
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.custom.adapter.GemSubFilterRvAdapter
import vip.jpark.app.custom.bean.GemClassData
import vip.jpark.app.custom.ui.GemListActivity
import vip.jpark.app.custom.widget.FilterNavigatorAdapter

/**
 * Handles the class indicator and the sub filter recyclerView
 */
class FilterManager(rvSubFilter: RecyclerView, mi: MagicIndicator, filterListData: MutableList<GemClassData>) {

    /** 子分类RV */
    private val recyclerSubFilter = rvSubFilter
    /** 选中项 */
    var selectedGoodsClassId = 0
    /** 选中类别 */
    lateinit var classifyName: String
    private val magicIndicator = mi
    private val classList = filterListData
    private val pagerHelper = FragmentContainerHelper()
    private val context = rvSubFilter.context
    private val classAdapter = FilterNavigatorAdapter(context, classList, pagerHelper)
    private lateinit var mRvAdapter: GemSubFilterRvAdapter
    private val subItems = mutableListOf<AttrItemsWrapper>()

    init {
        initViews()
        fillData()
        bindListeners()
    }

    /** 筛选过滤栏数据 */
    private fun fillData() {
        // A class with propertys ["a","b"] gets subItems "全部" (selected), "a", "b". A class with
        // null propertys only gets an empty list if it had none. Entries are appended after any
        // subItems already present.
        for (item in classList) {
            if (item.subItems == null) {
                item.subItems = mutableListOf()
            }
            if (item.propertys == null) {
                continue
            }
            val tmpItem = AttrItemsWrapper().apply {
                value = "全部"
                isSelect = true
            }
            item.subItems!!.add(tmpItem)
            for (p in item.propertys!!) {
                AttrItemsWrapper().apply {
                    value = p
                }.let {
                    item.subItems!!.add(it)
                }
            }
        }
        // 默认选中第一个
        subItems.clear()
        // classList must be non-empty, since index 0 is read without a check.
        classList[0].subItems?.run {
            subItems.addAll(this)
        }
        selectedGoodsClassId = classList[0].goodsClassId
        classifyName = classList[0].name
        mRvAdapter.notifyDataSetChanged()
    }

    /** 绑定监听 */
    private fun bindListeners() {
        classAdapter.setOnIndexSelectedListener(object : FilterNavigatorAdapter.OnIndexSelectedListener {
            override fun onIndexSelected(index: Int) {
                val tmpIndex = index
                // Resets every class, not just the new one, so any tab shows "全部" selected when
                // the user returns to it.
                classList.forEach {
                    if (it.subItems == null) {
                        return@forEach
                    }
                    it.subItems!!.forEach {
                        if (it.value == "全部") {
                            it.isSelect = true
                        } else {
                            it.isSelect = false
                        }
                    }
                }
                // 延迟200ms更新数据源

                ThreadUtils.runOnMainDelayed(Runnable {
                    // Runs 200ms later on the main thread with the captured tmpIndex.
                    // selectedGoodsClassId and classifyName change only here, so reads made in
                    // between still see the old class.
                    subItems.clear()
                    classList[tmpIndex].subItems?.let {
                        subItems.addAll(it)
                    }
                    mRvAdapter.notifyDataSetChanged()
                    selectedGoodsClassId = classList[tmpIndex].goodsClassId
                    classifyName = classList[tmpIndex].name
                    // The host filters by "全部" and the class's gemType, matching the reset
                    // selection above.
                    if (context is GemListActivity) {
                        context.filterByType("全部", classList[tmpIndex].gemType)
                    }
                }, 200)
            }
        })

        mRvAdapter.setItemSelectListener(object : GemSubFilterRvAdapter.ItemSelectListener {
            override fun onItemSelected(item: AttrItemsWrapper, position: Int) {
                // The class comes from the navigator's current selectedIndex, and the entry is
                // looked up by position in that class's subItems.
                val classIndex = classAdapter.selectedIndex
                val select = classList[classIndex].subItems!![position]
                // 有选中则获取当前选择的子属性列表
                val searchCondition = StringBuilder()
                // Only a selected entry adds its value; an unselected one sends an empty string.
                if (select.isSelect) {
                    searchCondition.append(select.value)
                }
                // 如果searchCondition为空则代表筛选条件为空
                if (context is GemListActivity) {
                    context.setTypeFilter(searchCondition.toString())
                }
            }
        })
    }

    private fun initViews() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = classAdapter
        // Adjust mode is turned on only for five or fewer classes; six or more keep the
        // navigator's default.
        if (classList.size <= 5) {
            commonNavigator.setAdjustMode(true)
        }
        magicIndicator.navigator = commonNavigator
        // Marks index 0 selected before the indicator is attached, matching the class that
        // fillData loads first.
        pagerHelper.handlePageSelected(0, true)
        pagerHelper.attachMagicIndicator(magicIndicator)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerSubFilter.layoutManager = layoutManager
        // The adapter is backed by subItems itself, which is why a later clear, addAll and notify
        // refresh it.
        mRvAdapter = GemSubFilterRvAdapter(subItems)
        recyclerSubFilter.adapter = mRvAdapter
        mRvAdapter.bindToRecyclerView(recyclerSubFilter)
    }

}
