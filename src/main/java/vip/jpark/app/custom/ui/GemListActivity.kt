/*
 * Shows a paged, sortable and filterable list of gems and lets the user collect picks into a
 * bottom selection list before confirming. On start, loadGemClasses fetches the categories, builds
 * the FilterManager, then asks for the first product page and the filter groups. loadProducts
 * packs the class, sort code, chosen filter groups and price/weight bounds into one request, and
 * replaces or extends gemList depending on pageNum. gemList and selectedGems are kept in step by
 * barCode, with selectIndex 1 marking a pick and -1 none. Confirming copies the picks into the
 * shared SelectedGems holder and posts a ToggleHolder event; leaving without confirming clears
 * that holder in onDestroy.
 */
package vip.jpark.app.custom.ui

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import net.lucode.hackware.magicindicator.MagicIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration
import vip.jpark.app.common.bean.custom.GemSelectModel
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.bean.ToggleHolder
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.custom.R
import vip.jpark.app.custom.adapter.GemFilterAdapter
import vip.jpark.app.custom.adapter.GemLineAdapter
import vip.jpark.app.custom.adapter.GemSelectLineAdapter
import vip.jpark.app.custom.bean.GemClassData
import vip.jpark.app.custom.bean.GemFilterData
import vip.jpark.app.custom.gem.FilterManager
import vip.jpark.app.custom.gem.SelectedGems

/**
 * 宝石列表页。
 *
 * 按分类、排序及筛选条件分页加载宝石，选中项累积到 [selectedGems]，
 * 完成后写入 SelectedGems 并经 EventBus 通知。
 */
class GemListActivity : BaseActivity<Any?>(), View.OnClickListener {

    /**
     * Requested state of the filter panel, which can differ from what is on screen while the exit
     * animation runs; hideFilterPanel reads it again when that animation ends.
     */
    private var filterExpanded = false

    /**
     * Page to request: refreshFromFirstPage sets it to 1, load-more increments it before the
     * request, and a failed later page steps it back.
     */
    private var pageNum = 0

    private var lineAdapter: GemLineAdapter? = null
    private var selectLineAdapter: GemSelectLineAdapter? = null
    /** 筛选条件列表的 Adapter */
    private var filterAdapter: GemFilterAdapter? = null
    /**
     * Price and weight bounds pushed in by the filter adapter listener; each is sent only when not
     * blank, and resetTv empties all four so they drop out of the next request.
     */
    private var minPrice: String? = null
    private var maxPrice: String? = null
    private var maxWeight: String? = null
    private var minWeight: String? = null

    /**
     * Assigned only after categories load; until then loadProducts returns early.
     */
    private lateinit var filterManager: FilterManager

    /**
     * Set only when a non-empty selection is confirmed; onDestroy keeps SelectedGems intact only
     * in that case.
     */
    private var chooseCompleted = false

    /**
     * Codes sent as the sort parameter; the price button moves between 4 and 3, and the default
     * button resets to 1.
     */
    private val sortDefault = "1"
    private val sortPriceDesc = "3" //从大到小
    private val sortPriceAsc = "4" //从小到大
    private var sortType = sortDefault

    /** 已加载的宝石列表 */
    private val gemList = java.util.ArrayList<GemSelectModel>()
    /** 已选中的宝石列表，完成时写入 SelectedGems */
    private val selectedGems = java.util.ArrayList<GemSelectModel>()
    /**
     * Filter groups from the server; selectIndex -1 means nothing chosen, other values index into
     * items, and 1000 adds a title without a value in loadProducts.
     */
    private val filterList = java.util.ArrayList<GemFilterData>()
    /** 发送筛选请求时用的标题列表 */
    private val propertyTitles = java.util.ArrayList<String>()
    /** 发送筛选请求时用的标签列表 */
    private val propertyValues = java.util.ArrayList<String>()

    /**
     * Category name from filterByType or setTypeFilter; empty or 全部 leaves it out of the request,
     * otherwise it is sent as an extra 类型 title/value pair.
     */
    private var typeFilter: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_gem_list
    }

    override fun isStartWithLoading(): Boolean {
        return true
    }

    override fun isUseEvent(): Boolean {
        return true
    }

    /**
     * 业务初始化：加载宝石分类。
     */
    override fun initData() {
        loadGemClasses()
    }

    /**
     * 绑定排序、筛选面板及底部按钮的点击事件。
     */
    override fun initEvent() {
        super.initEvent()

        findViewById<View>(R.id.defaultSortTv).setOnClickListener(this)
        findViewById<View>(R.id.priceFl).setOnClickListener(this)
        findViewById<View>(R.id.filterTv).setOnClickListener(this)
        findViewById<View>(R.id.maskView).setOnClickListener(this)
        findViewById<View>(R.id.filterLl).setOnClickListener(this)
        findViewById<View>(R.id.resetTv).setOnClickListener(this)
        findViewById<View>(R.id.sureTv).setOnClickListener(this)
        findViewById<View>(R.id.completeTv).setOnClickListener(this)
        findViewById<View>(R.id.backTv).setOnClickListener(this)
    }

    override fun initView() {
        // The main list is backed directly by gemList, so in-place edits show after
        // notifyDataSetChanged.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        lineAdapter = GemLineAdapter(gemList)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(lineAdapter)
        // Inflated with a null root, so it takes no layout params from a parent.
        val emptyView: View =
                LayoutInflater.from(this)
                        .inflate(R.layout.live_empty_layout, null);
        lineAdapter!!.setEmptyView(emptyView)

        findViewById<RecyclerView>(R.id.filterRv).setLayoutManager(LinearLayoutManager(this));
        findViewById<RecyclerView>(R.id.filterRv).setFocusable(false)
        filterAdapter = GemFilterAdapter(filterList)
        findViewById<RecyclerView>(R.id.filterRv).setAdapter(filterAdapter)
        // Each price or weight change is only stored; nothing reloads until the panel closes, the
        // mask is tapped or sureTv is pressed.
        filterAdapter!!.setListener(object : GemFilterAdapter.GemFilterListener {
            override fun onMaxPriceChanged(maxPrice: String?) {
                setMaxPrice(maxPrice)
            }

            override fun onMinPriceChanged(minPrice: String?) {
                setMinPrice(minPrice)
            }

            override fun onMaxWeightChanged(maxWeight: String?, item: GemFilterData) {
                setMaxWeight(maxWeight);
            }

            override fun onMinWeightChanged(minWeight: String?, item: GemFilterData) {
                setMinWeight(minWeight)
            }

        })


        // Seeds the picks with those confirmed earlier, so reopening the page keeps the previous
        // selection; the shared list itself is left alone until completeTv.
        val selectedGemArray = SelectedGems.selectedGems;
        if (selectedGemArray.size > 0) {
            selectedGems.addAll(selectedGemArray)
        }

        findViewById<RecyclerView>(R.id.selectRcy).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.selectRcy).addItemDecoration(
            SpaceItemDecoration(
                ScreenUtils3.getResources().getDimensionPixelSize(R.dimen.app_dp_5)
            )
        )
        selectLineAdapter = GemSelectLineAdapter(selectedGems)
        findViewById<RecyclerView>(R.id.selectRcy).setAdapter(selectLineAdapter)

        // On a pick the model is marked and appended, then written over matching gemList entries
        // (scanning from index 1) so both lists refer to the same instance.
        lineAdapter!!.setListener(object : GemLineAdapter.SelectListener {
            override fun onGemSelected(model: GemSelectModel, position: Int) {
                model.selectIndex = 1;
                selectedGems.add(model);

                for (index in 1 until gemList.size) {
                    if (gemList[index].barCode == model.barCode) {
                        gemList[index] = model
                    }

                }

                updateSummary()
            }

        })

        // Removal clears selectIndex on the instance and removes it from the picks; the whole
        // gemList is then scanned so the row with that barCode shows unselected too.
        selectLineAdapter!!.setListener(object : GemSelectLineAdapter.OnRemoveListener {
            override fun onRemove(model: GemSelectModel, position: Int) {
                model.selectIndex = -1;

                selectedGems.remove(model);

                for (index in 0 until gemList.size) {
                    if (gemList[index].barCode == model.barCode) {
                        gemList[index] = model
                    }

                }

                updateSummary()
            }


        })

        // Pull-to-refresh restarts at page 1; load-more advances pageNum first, and loadProducts'
        // onError undoes the step if that page fails.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshFromFirstPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                loadProducts()

            }

        })
    }


    /**
     * Updates the count label and redraws both lists; with three picks the label reads 共计： 3件商品.
     */
    fun updateSummary() {
        findViewById<TextView>(R.id.numTv).setText("共计： " + selectedGems.size + "件商品 ");
        lineAdapter!!.notifyDataSetChanged();
        selectLineAdapter!!.notifyDataSetChanged()
    }

    /**
     * 设置类型筛选并从第1页重新加载。
     */
    fun setTypeFilter(properties: String) {
        typeFilter = properties
        refreshFromFirstPage()
    }

    /**
     * 更新最大价格，不立即刷新。
     */
    fun setMaxPrice(maxPrice: String?) {
        this.maxPrice = maxPrice
    }

    /**
     * 更新最大重量，不立即刷新。
     */
    fun setMaxWeight(maxWeight: String?) {
        this.maxWeight = maxWeight
    }

    /**
     * 更新最小价格，不立即刷新。
     */
    fun setMinPrice(minPrice: String?) {
        this.minPrice = minPrice
    }

    /**
     * 更新最小重量，不立即刷新。
     */
    fun setMinWeight(minWeight: String?) {
        this.minWeight = minWeight
    }

    /**
     * 从第1页重新请求数据。
     */
    private fun refreshFromFirstPage() {
        // loadProducts treats pageNum 1 as a replace of gemList rather than an append.
        pageNum = 1
        loadProducts()
    }

    /**
     * 核心数据拉取：
     *
     * - 将当前分类、排序及筛选条件（价格、重量、类型等）放入请求参数；
     * - 第1页时替换 gemList，否则追加；
     * - 同时将已选集合（selectedGems）投影回 gemList，实现勾选状态跨页同步。
     */
    private fun loadProducts() {
        // Ending both spinners here stops a pull or load-more made before categories arrive from
        // spinning forever.
        if (!::filterManager.isInitialized) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(0)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(0)
            return
        }
        val req = RequestBuilder2.post("jf-jpark-mall/search/getGemProductbyCondition")
        val params = HashMap<String, Any?>()
        params["pageNum"] = pageNum
        // Page size 10 is matched in onSuccess: a page of exactly 10 items keeps load-more on,
        // fewer turns it off.
        params["pageSize"] = 10
        params["classifyId"] = filterManager.selectedGoodsClassId
        params["classifyName"] = filterManager.classifyName
        params["sort"] = sortType

        // Both lists are rebuilt on each call. For each chosen group the name is added to titles
        // unless it is 价格, and the chosen option to values unless the group is 重量 or 价格 or its
        // index is 1000; e.g. 颜色 at index 2 plus 重量 chosen gives titles [颜色, 重量] and values [颜色
        // items[2]].
        propertyTitles.clear()
        propertyValues.clear()
        if (filterList.size > 0) {
            for (item in filterList) {
                if (item.selectIndex != -1) {
                    if (item.name != "价格") {
                        propertyTitles.add(item.name)
                    }
                    if (item.name != "重量" && item.name != "价格" && item.selectIndex != 1000) {
                        propertyValues.add(item.items[item.selectIndex])

                    }
                }
            }
        }


        // Added after the panel filters, so 类型 is always the last title.
        if (typeFilter.isNotEmpty() && typeFilter != "全部") {
            propertyTitles.add("类型")
            propertyValues.add(typeFilter)
        }

        // The lists go out only when there is at least one title; values can then be empty, e.g.
        // when only 重量 is chosen.
        if (propertyTitles.size > 0) {
            params["propertyTitles"] = propertyTitles
            params["propertyValues"] = propertyValues
        }

        // Null or blank bounds are left out rather than sent as empty strings.
        if (StringUtils.isNotBlank(maxPrice)) {
            params["maxPrice"] = maxPrice!!

        }
        if (StringUtils.isNotBlank(minPrice)) {
            params["minPrice"] = minPrice!!
        }

        if (StringUtils.isNotBlank(minWeight)) {
            params["minWeight"] = minWeight!!
        }
        if (StringUtils.isNotBlank(maxWeight)) {
            params["maxWeight"] = maxWeight!!
        }
        req.setBodyAny(params)
        req.setContext(this)
        req.enableErrors()
        req.execute(object :
                CallbackBase<ArrayList<GemSelectModel>?>() {
            override fun onSuccess(data: ArrayList<GemSelectModel>?) {
                // Spinners close whatever the payload, so a null result still ends the refresh
                // animation.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(0)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(0)
                if (data != null) {
                    // Page 1 replaces the list and scrolls to the top; later pages append.
                    if (pageNum == 1) {
                        gemList.clear()
                        gemList.addAll(data)

                        findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)

                    } else {
                        gemList.addAll(data)
                    }
                    // Load-more stays enabled only when a full page of 10 came back.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(
                        data.size == 10
                    )

                   // Every loaded item, earlier pages included, is reset to unselected with price
                   // taken from labelPrice, then marked 1 if any pick shares its barCode; this
                   // keeps checkmarks right after re-sorts and reloads.
                   for (item in gemList) {
                        item.selectIndex = -1
                        item.price = item.labelPrice

                        //数据联动：投影已选状态到当前列表
                        if (selectedGems.size > 0) {
                            for (selectedGem in selectedGems) {
                                if (selectedGem.barCode == item.barCode) {
                                    item.selectIndex = 1
                                }
                            }
                        }
                    }


                    lineAdapter!!.notifyDataSetChanged()
                }
            }

            // After super.onError, spinners close and a later page steps back; failing on page 3
            // leaves pageNum 2, so the next load-more asks for page 3 again.
            override fun onError(t: Throwable?) {
                super.onError(t)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(0)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(0)
                if (pageNum > 1) {
                    pageNum--
                }
            }
        })
    }

    /** 收起筛选面板：动画结束后 GONE 掉筛选面板和遮罩，同时重显操作栏。 */
    private fun hideFilterPanel() {
        val animation =
                AnimationUtils.loadAnimation(this, R.anim.translate_mall_filter_exit)
        // maskView stays VISIBLE until this callback, so a show request made during the animation
        // makes setFilterVisible skip showFilterPanel; the check below covers that case.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (filterExpanded) {
                    showFilterPanel()//动画期间再次请求显示时，重新显示
                    return
                }
                findViewById<LinearLayout>(R.id.filterLl).visibility = View.GONE
                findViewById<View>(R.id.maskView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.horLly).visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<LinearLayout>(R.id.filterLl).startAnimation(animation)
    }

    /** 收到完成选择事件时关闭本页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishChoose(event: ToggleHolder) {
        // Only events with enabled set close the page; delivery is on the main thread.
        if (event.enabled) {
            finish()
        }
    }

    /** 显示筛选面板并执行入场动画 */
    private fun showFilterPanel() {
        // Mask and panel become visible before the enter animation starts; horLly stays hidden
        // while the panel is open and is restored in hideFilterPanel.
        findViewById<View>(R.id.maskView).visibility = View.VISIBLE


        findViewById<LinearLayout>(R.id.filterLl).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.horLly).visibility = View.GONE
        val animation =
                AnimationUtils.loadAnimation(this, R.anim.translate_mall_filter_enter)
        findViewById<LinearLayout>(R.id.filterLl).startAnimation(animation)
    }

    /**
     * 请求宝石分类，返回后：
     * 1. 用分类数据创建 FilterManager；
     * 2. 调用 refreshFromFirstPage() 拉首页数据；
     * 3. 以第一个分类的 gemType 加载筛选条件。
     */
    private fun loadGemClasses() {
        val req = RequestBuilder2.get("jf-jpark-app-web-api/customize/getGemClass")
        req.setContext(mContext)
        req.execute(object : CallbackBase<ArrayList<GemClassData>?>() {
            override fun onSuccess(data: ArrayList<GemClassData>?) {
                if (data != null) {
                    // From this point loadProducts can build requests instead of returning early.
                    filterManager = FilterManager(
                        findViewById<RecyclerView>(R.id.rvSubFilter),
                        findViewById<MagicIndicator>(R.id.magicIndicator),
                        data
                    )
                    refreshFromFirstPage()
                    // Filter groups start from the first category's gemType.
                    loadFilterData(data[0].gemType)

                }
                // Runs even when data is null, so the page leaves the loading state either way.
                setContentStatus()
            }

            override fun onError(t: Throwable?) {
                // reTry repeats this request.
                setErrorStatus()
            }
        })
    }

    /**
     * Replaces filterList only for a non-empty reply, with every group starting at selectIndex -1;
     * a null or empty reply keeps the previous groups.
     */
    fun loadFilterData(gemType: Int) {

        val req = RequestBuilder2.get("jf-jpark-mall/search/getGemCategoryScreeningDate")

        req.addParam("gemType", gemType)
        req.enableErrors()
        req.setContext(this)
        req.execute(object : CallbackBase<ArrayList<GemFilterData>?>() {
            override fun onSuccess(data: ArrayList<GemFilterData>?) {
                if (data != null) {
                    if (data.size > 0) {
                        filterList.clear();
                        filterList.addAll(data);
                        //默认不选中
                        for (item in filterList) {
                            item.selectIndex = -1;
                        }

                        filterAdapter!!.notifyDataSetChanged();
                    }

                }

            }
        })

    }

    /**
     * 设置类型筛选，从第1页重新加载列表，并加载该类别的筛选条件。
     *
     * @param properties 宝石大类名称
     * @param gemType    宝石类别编号
     */
    fun filterByType(properties: String, gemType: Int) {
        // Unlike setTypeFilter this also swaps the filter groups; the product request goes out
        // first, so it still uses the old groups.
        typeFilter = properties

        refreshFromFirstPage()

        loadFilterData(gemType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without confirmation the shared selection is wiped, including picks seeded from it in
        // initView.
        if (!chooseCompleted) {
            SelectedGems.selectedGems.clear();
        }
    }

    /** 异常重试：重新请求宝石分类。 */
    override fun reTry() {
        loadGemClasses()
    }

    /**
     * 统一控制筛选面板的显隐。
     * @param visible true=展开，false=收起
     */
    private fun setFilterVisible(visible: Boolean) {
        // Stores the requested state first, then acts only when maskView shows the opposite, so
        // repeated calls with the same value do nothing.
        filterExpanded = visible
        if (filterExpanded) {
            if (findViewById<View>(R.id.maskView).visibility == View.GONE) {
                showFilterPanel()
            }
        } else {
            if (findViewById<View>(R.id.maskView).visibility == View.VISIBLE) {
                hideFilterPanel()
            }
        }
    }

    /**
     * 处理所有点击事件：
     * - defaultSortTv / priceFl：排序切换（默认 → 价格升/降序循环），同时重置另一个按钮样式
     * - filterTv / maskView：切换筛选面板显隐，收起时从第1页重新搜索
     * - resetTv：清空全部已选筛选条件
     * - sureTv：收起面板后从第1页重新搜索
     * - completeTv：将 selectedGems 写入全局 SelectedGems，发 ToggleHolder 通知上游
     * - backTv：直接 finish，不回传
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.defaultSortTv -> {
                // Default sort resets the price icon to neutral and highlights this label; the
                // panel closes before the reload.
                sortType = sortDefault
                findViewById<TextView>(R.id.priceTv).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.price_normal,
                    0
                )

                setFilterVisible(false)
                val textView = findViewById<TextView>(R.id.defaultSortTv)
                textView.setTextColor(resources.getColor(R.color.primary))

                refreshFromFirstPage()

            }

            R.id.priceFl -> {
                // From default or descending the sort goes ascending (4, up icon); from ascending
                // it goes descending (3, down icon).
                if (sortPriceAsc != sortType) {
                    sortType = sortPriceAsc
                    findViewById<TextView>(R.id.priceTv).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.price_up,
                        0
                    )

                } else {
                    sortType = sortPriceDesc
                    findViewById<TextView>(R.id.priceTv).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.price_down,
                        0
                    )
                }

                val textView = findViewById<TextView>(R.id.defaultSortTv)
                // The default label is greyed while sorting by price.
                textView.setTextColor(resources.getColor(R.color.t_333333))
                setFilterVisible(false)

                refreshFromFirstPage()

            }

            R.id.filterTv -> {

                // Toggles the panel; a search runs only when this tap closed it, so filters apply
                // on close.
                setFilterVisible(!filterExpanded)

                if (!filterExpanded) {
                    refreshFromFirstPage()
                }

            }

            R.id.maskView -> {
                setFilterVisible(false)
                refreshFromFirstPage()
            }

            // Reset clears every group's choice and empties the bounds on price and weight groups
            // but does not reload; the next close or sureTv search runs without them.
            R.id.resetTv -> {
                for (item in filterList) {
                    item.selectIndex = -1
                    if (item.name.contains("价格") || item.name.contains("重量")) {
                        item.minPrice = ""
                        item.maxPrice = ""
                        item.minWeight = ""
                        item.maxWeight = ""

                    }

                }
                filterAdapter!!.setNewData(filterList);
                filterAdapter!!.notifyDataSetChanged();

                minPrice = ""
                maxPrice = ""
                minWeight = ""
                maxWeight = ""
            }

            R.id.sureTv -> {
                setFilterVisible(false)
                refreshFromFirstPage()
            }

            R.id.completeTv -> {
                // An empty selection only shows a toast and keeps the page open.
                if (selectedGems.size == 0) {
                    ToastUtil.show("请挑选钻石~")
                    return;
                }
                // Must be set before the page is destroyed so onDestroy keeps the copied
                // selection.
                chooseCompleted = true;
                SelectedGems.selectedGems.clear()
                SelectedGems.selectedGems.addAll(selectedGems)
                EventBusUtils.post(ToggleHolder());
            }
            R.id.backTv -> {
                // Back closes without writing SelectedGems; chooseCompleted stays false, so
                // onDestroy then clears it.
                finish();
            }

        }
    }
}
