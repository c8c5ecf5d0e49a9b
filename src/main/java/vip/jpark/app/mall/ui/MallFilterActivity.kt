/*
 * Shows the goods of one category in a two-column staggered list with paging, sorting by default
 * or price, a child-category strip and a slide-in filter panel for price range and attribute
 * choices. The activity is the CategoryView of a SearchPresenter: it calls searchGoods and
 * loadSearchProperties, and the results come back through showFilteredGoods and showFilters. The
 * fields page, goodsClassId, sortType, minPrice, maxPrice and filterParams are shared by all
 * handlers and form every search request. Panel inputs become request parameters only when the
 * panel closes, and loadFirstPage then restarts at page 1.
 */
package vip.jpark.app.mall.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_mall_filter.*
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.mall.CategoryItemModel
import vip.jpark.app.common.bean.mall.CategoryModel
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.mall.R
import vip.jpark.app.mall.adapter.ChildClassifyAdapter
import vip.jpark.app.mall.adapter.MallFilterAdapter
import vip.jpark.app.mall.adapter.MallListAdapter
import vip.jpark.app.mall.bean.MallFilterItem
import vip.jpark.app.mall.order.presenter.SearchPresenter
import vip.jpark.app.mall.shop.CategoryView
import vip.jpark.app.mall.widget.DividerDecoration
import vip.jpark.app.mall.widget.StaggeredGridItemDecoration

/**
 * 类：MallFilterActivity
 *
 *商城筛选
 */

class MallFilterActivity : BaseActivity<SearchPresenter>(), CategoryView, View.OnClickListener {

    /**
     * Child categories, with a "全部" entry first when any exist; the click handler indexes this
     * list by adapter position.
     */
    private val childItems = ArrayList<CategoryItemModel>()
    /**
     * Shared with filterAdapter; an item's selectIndex of -1 means no value is chosen.
     */
    private val filterItems = ArrayList<MallFilterItem>()
    private lateinit var childAdapter: ChildClassifyAdapter
    private lateinit var listAdapter: MallListAdapter
    private lateinit var filterAdapter: MallFilterAdapter
    /**
     * Requested panel state; it can be true while the exit animation is still running, which
     * hideFilterPanel checks when the animation ends.
     */
    private var filterVisible: Boolean = false  //筛选是否展示

    /**
     * Next page to request: loadFirstPage sets it to 1, and each non-null result increments it, so
     * after page 1 arrives onLoadMore asks for page 2.
     */
    private var page: Int = 0
    /**
     * Starts as the launched category's id and is replaced by the "全部" entry's id or by the tapped
     * child's id.
     */
    private var goodsClassId: Long? = null //分类id
    private val sortDefault: String = "1"
    private val sortPriceDesc: String = "3"
    private val sortPriceAsc: String = "4"
    private var sortType = sortDefault   //排序方式
    /**
     * Null until the panel is first closed or reset; after that it holds the raw field text, which
     * may be empty.
     */
    private var minPrice: String? = null  //最低价格
    private var maxPrice: String? = null
    /**
     * Pairs of "name:value" joined by ";"; set to empty after a reset or a child-category change.
     */
    private var filterParams: String? = null //筛选选项
    /**
     * Kept as a field so the scroll listener can read the first visible positions.
     */
    private lateinit var layoutManager: StaggeredGridLayoutManager

    companion object {
        //传递分类的extras键
        private var classifyKey = "classifyItem"

        val classifyExtraKey: String
            get() = classifyKey

        /**
         * The category travels as a Parcelable under classifyExtraKey; initView reads it back with
         * !!, so opening the screen without this extra throws.
         */
        fun launch(context: Context, classify: CategoryModel) {
            val intent = Intent(context, MallFilterActivity::class.java)
            val extras = Bundle()
            extras.putParcelable(classifyExtraKey, classify)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    override fun showFaild() {
        // Only closes the loading dialog; the list and the refresh indicators are left as they
        // are.
        LoadDialog.dismiss(this)
    }

    override fun showLoading() {
        LoadDialog.show(this, "加载中...")
    }

    //是否展示筛选
    private fun setFilterVisible(visible: Boolean) {
        // Stored before anything else so the animation-end callback sees the latest request. The
        // mask's visibility stands for the actual panel state, so showing or hiding happens only
        // on a real change. Hiding also copies the price fields and attribute choices into the
        // request fields; callers then call loadFirstPage.
        this.filterVisible = visible

        if (filterVisible) {
            if (maskView.visibility == View.GONE) {
                showFilterPanel()
            }

        } else {
            if (maskView.visibility == View.VISIBLE) {
                hideFilterPanel()

                collectFilterParams()
            }
        }

    }

    //展示筛选
    private fun showFilterPanel() {
        // Highlights the filter label, then makes the mask and panel visible before the slide-in
        // starts.
        filterTv.setTextColor(ContextCompat.getColor(mContext, R.color.primary))
        filterTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_classify_filter_highlight, 0)
        maskView.visibility = View.VISIBLE
        filterLl.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.translate_mall_filter_enter)
        filterLl.startAnimation(animation)
    }

    //加载属性
    override fun showFilters(list: ArrayList<MallFilterItem>) {
        // Replaces the attribute list and clears every selection, so no old index can point past a
        // new nameList.
        this.filterItems.clear()
        this.filterItems.addAll(list)
        for (filterItem in filterItems){
            filterItem.selectIndex = -1
        }
        this.filterAdapter.notifyDataSetChanged()
    }

    //加载商品
    override fun showFilteredGoods(list: ArrayList<GoodsModel>?) {
        // Closes the dialog and both refresh indicators in every case. A null list changes nothing
        // and does not advance page.
        LoadDialog.dismiss(this)
        refreshLayout.finishRefresh(0)
        refreshLayout.finishLoadMore(0)
        if (list != null) {
            // Page 1 replaces the data, turns load-more back on and scrolls to the top. Later
            // pages append, and load-more stays on only for a full page of 10: a page of 7 ends
            // paging.
            if (page == 1) {
                listAdapter.setNewData(list)
                refreshLayout.setEnableLoadMore(true)
                recyclerView.smoothScrollToPosition(0)
            } else {
                listAdapter.addData(list)
                refreshLayout.setEnableLoadMore(list.size == 10)
            }
            page++
        }
    }

    //布局id
    override fun getLayoutId(): Int {
       return R.layout.activity_mall_filter
    }

    //绑定事件
    override fun initEvent() {
        // All these views go through onClick; goTop gets its own listener in bindListeners.
        backIv.setOnClickListener(this)
        searchIv.setOnClickListener(this)
        defaultSortTv.setOnClickListener(this)
        priceFl.setOnClickListener(this)
        filterFl.setOnClickListener(this)
        maskView.setOnClickListener(this)
        filterLl.setOnClickListener(this)
        resetTv.setOnClickListener(this)
        sureTv.setOnClickListener(this)
    }

    //绑定数据
    override fun initView() {
        // Transparent status bar; the title bar is padded below by the status bar height.
        compatStatusBar(true, "#00ffffff")
        val extras = intent!!.extras
        val classifyItem = extras!!.getParcelable<CategoryModel>(classifyKey)!!
        goodsClassId = classifyItem.goodsClassId
        titleTv.text = classifyItem.name
        titleCl.setPadding(0,ScreenUtils.getStatusBarHeight(this),0,0)

        //子分类
        //分类布局管理器
        childRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        //有子分类时，在前面加上“全部”
        val children = classifyItem.children
        // With children, "全部" carries the parent's id so choosing it searches the whole category,
        // and attributes are requested for it. Without children no attribute request is made here,
        // so the panel shows no attribute rows.
        if (!children.isNullOrEmpty()) {
            val full = CategoryItemModel()
            full.name = "全部"
            full.goodsClassId = classifyItem.goodsClassId
            childItems.add(full)
            childItems.addAll(classifyItem.children)
            // Index 0 is the "全部" entry, so the id stays the parent's.
            goodsClassId = childItems[0].goodsClassId
            mPresenter!!.loadSearchProperties(goodsClassId)
        }

        //分类间距
        childRv.addItemDecoration(DividerDecoration(this))
        childAdapter = ChildClassifyAdapter(this, childItems)
        childRv.adapter = childAdapter

        //布局管理器
        layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        recyclerView.layoutManager = layoutManager
        //列表间距
        recyclerView.addItemDecoration(StaggeredGridItemDecoration(this))
        //设置adapter
        listAdapter = MallListAdapter()
        recyclerView.adapter = listAdapter
        //设置空状态
        val emptyView = LayoutInflater.from(getContext()).inflate(R.layout.live_empty_layout, null)
        listAdapter.emptyView = emptyView

        filterRv.layoutManager = LinearLayoutManager(this)
        filterRv.setFocusable(false)
        filterAdapter = MallFilterAdapter(filterItems)
        filterRv.adapter = filterAdapter

        // Must follow the adapter and layoutManager setup, since the listeners use them.
        bindListeners()
        loadFirstPage()
    }

    private fun bindListeners() {
        //列表滚动情况
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Passing null returns one position per span, two here; goTop appears once the
                // first column's first visible item is past 8, for example at 9.
                val position = layoutManager.findFirstVisibleItemPositions(null as IntArray?)
                if (position.isNotEmpty() && position[0] > 8) {
                    goTop.visibility = View.VISIBLE
                } else {
                    goTop.visibility = View.GONE
                }
            }
        })

        goTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recyclerView.smoothScrollToPosition(0)
            }
        })

        childAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Tapping the child that is already selected does nothing.
                if(childAdapter.selectedPosition == position){
                    return
                }
                childAdapter.selectedPosition = position
                childAdapter.notifyDataSetChanged()
                // Drops the old category's attributes and selected filters; the price range is
                // kept. New attributes are then loaded and page 1 is requested.
                filterItems.clear()
                filterAdapter.notifyDataSetChanged()

                filterParams = ""

                goodsClassId = childItems[position].goodsClassId
                mPresenter!!.loadSearchProperties(goodsClassId)

                showLoading()
                loadFirstPage()
            }

        })

        // Refresh restarts at page 1; load-more sends page, which showFilteredGoods has already
        // advanced.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFirstPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter!!.searchGoods(page,goodsClassId,sortType, minPrice, maxPrice, filterParams)
            }
        })
    }

    //搜索商品
    private fun loadFirstPage() {
        showLoading()
        // Every new query, whether a sort, filter or category change, goes through here so paging
        // restarts.
        this.page = 1
        mPresenter!!.searchGoods(this.page,goodsClassId, sortType, minPrice, maxPrice, filterParams)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.backIv) {
            finish()
        } else if (view.id == R.id.searchIv) {
            SearchActivity.launch(this, Constants.MODE_FULL,Constants.CODE_ONE)
        } else if (view.id == R.id.defaultSortTv) {
            // Resets the price arrow and the filter label, closes the panel (which collects its
            // inputs) and reloads.
            sortType = sortDefault
            priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_price_normal, 0)
            filterTv.setTextColor(ContextCompat.getColor(mContext, R.color.t_1A1A1A))
            filterTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_classify_filter_normal, 0)
            this.setFilterVisible(false)
            loadFirstPage()

        } else if (view.id == R.id.priceFl) {
            // Any sort other than ascending switches to ascending, and ascending switches to
            // descending: default → asc → desc → asc.
            if (this.sortPriceAsc != this.sortType) {
                sortType = sortPriceAsc
                priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_price_asc, 0)
            } else {
                sortType = sortPriceDesc
                priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_price_desc, 0)
            }
            this.setFilterVisible(false)
            loadFirstPage()

        } else if (view.id == R.id.filterFl) {
            // Reloads only when this tap closes the panel, because only closing collects new
            // parameters.
            this.setFilterVisible(!filterVisible)
            if (!filterVisible) {
                //隐藏，刷新数据
                loadFirstPage()
            }

        } else if (view.id == R.id.maskView) {
            // Tapping the mask works like the confirm button.
            this.setFilterVisible(false)
            loadFirstPage()
        } else if (view.id == R.id.resetTv) {
            //重置
            minPrice = ""
            // Clears the fields and selections but leaves the panel open and does not reload; the
            // cleared values take effect when the panel closes and collectFilterParams reads the
            // fields again.
            minPriceEt.setText("")
            maxPrice = ""
            maxPriceEt.setText("")

            for (filterItem in filterItems){
                filterItem.selectIndex = -1
            }
            filterParams = ""
            filterAdapter.notifyDataSetChanged()

        } else if (view.id == R.id.sureTv) {
            //确定
            this.setFilterVisible(false)
            // Closing collects the panel inputs; the reload then applies them.
            loadFirstPage()
        }

    }

    //隐藏筛选界面
    private fun hideFilterPanel() {
        // Restores the normal label and starts the exit animation; the panel and mask are hidden
        // only when it ends.
        filterTv.setTextColor(ContextCompat.getColor(mContext, R.color.t_1A1A1A))
        filterTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_classify_filter_normal, 0)
        val animation = AnimationUtils.loadAnimation(this, R.anim.translate_mall_filter_exit)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // The panel was asked to open again during the exit animation, so it is shown
                // again instead of hidden.
                if (filterVisible) {
                    showFilterPanel()//动画期间再次请求显示时，重新显示
                    return
                }
                filterLl.visibility = View.GONE
                maskView.visibility = View.GONE

            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        filterLl.startAnimation(animation)
    }

    private fun collectFilterParams() {
        // Raw field text is used with no number check; empty fields give empty strings.
        minPrice = minPriceEt.text.toString()
        maxPrice = maxPriceEt.text.toString()

        val stringBuilder = StringBuilder()
        for (filterItem in filterItems){

            // Example: item "A" with nameList [x, y] and selectIndex 1, plus item "B" with [z] and
            // index 0, gives "A:y;B:z;".
            val selectIndex = filterItem.selectIndex
            if(selectIndex != -1){
                val item = String.format("%s:%s", filterItem.name, filterItem.nameList[selectIndex])
                stringBuilder.append(item)
                stringBuilder.append(";")
            }
        }
        // Removes the trailing ";", giving "A:y;B:z"; with nothing selected the result is an empty
        // string.
        if(stringBuilder.length > 0){
            stringBuilder.delete(stringBuilder.length -1, stringBuilder.length)
        }
        filterParams = stringBuilder.toString()
    }

}
