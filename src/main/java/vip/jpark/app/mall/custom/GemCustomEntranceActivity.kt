/*
 * Shows a gem-customisation entry page with a banner, four label icons, a knowledge ticker, a
 * category tab strip and a two-column goods list with pull-to-refresh and paging. The presenter's
 * loadGemIndex fetches the index data, which comes back through showBanners, showLabels,
 * showKnowledge and showClassifies. showClassifies then picks the first category and requests its
 * goods, and those arrive in showRandGoods. The fields pageNum and goodsClassId are shared by tab
 * clicks, refresh, load-more and showRandGoods to drive paging. initView creates labels and the
 * adapters, so it has to run before those callbacks use them.
 */
package vip.jpark.app.mall.custom

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.FalsifyFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_gem_custom.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import vip.jpark.app.baseui.ui.webview.WebAPPActivity
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.BannerItem
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.mall.MallDrawables
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds
import vip.jpark.app.mall.adapter.MallListAdapter
import vip.jpark.app.mall.bean.CattleGoodsItem
import vip.jpark.app.mall.bean.GemClassifyData
import vip.jpark.app.mall.bean.GemIndexLabelData
import vip.jpark.app.mall.custom.contract.GemIndexPresenterImpl
import vip.jpark.app.mall.custom.contract.GemIndexView
import vip.jpark.app.mall.ui.SearchActivity
import vip.jpark.app.mall.widget.GemClassifyAdapter
import vip.jpark.app.mall.widget.StaggeredGridItemDecoration

/**
 * 自定义石入口
 */
@Route(path = "/module_mall/gem_entrance")
class GemCustomEntranceActivity : BaseActivity<GemIndexPresenterImpl>(), GemIndexView, View.OnClickListener {
    /**
     * Binds each banner page by loading the item's url into the ImageView with Glide; an empty or
     * null url leaves the view untouched.
     */
    private object BannerImageLoader : BGABanner.Adapter<ImageView, BannerItem> {
        override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: BannerItem?, position: Int) {
            if (!TextUtils.isEmpty(model!!.url)) {
                Glide.with(itemView!!.context).load(model.url).into(itemView)
            }
        }
    }

    /**
     * 指标的适配器
     */
    lateinit var indicatorAdapter: GemTitleAdapter

    /**
     * Stays null until initView creates it; it holds every label returned, though only the first
     * four get icons.
     */
    private var labels: MutableList<GemIndexLabelData>? = null
    /**
     * The same list instance feeds both classifyAdapter and indicatorAdapter, so showClassifies
     * can change it in place and notify both.
     */
    private val classifyList = ArrayList<GemClassifyData>()
    private var classifyAdapter: GemClassifyAdapter? = null
    lateinit var itemAdapter: MallListAdapter
    //默认就0
    var goodsClassId = 0
    //当前页数
    var pageNum=1

    /**
     * A tab click makes that category current and resets pageNum to 1, so the goods that come back
     * replace the list instead of being appended to it.
     */
    private fun initIndicator() {
        indicatorAdapter = GemTitleAdapter(object : GemTitleAdapter.OnTabClickListener {
            override fun onTabSelected(position: Int, classId: Int) {
                goodsClassId=classId
                pageNum=1
                mPresenter!!.loadRandShopGoods(pageNum, classId)
                // Sets the highlighted tab directly from the click before redrawing the tabs.
                magic_indicator.onPageSelected(position)
                indicatorAdapter.notifyDataSetChanged()
            }
        }, mContext, classifyList)
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = indicatorAdapter
        commonNavigator.isAdjustMode = true
        magic_indicator.navigator = commonNavigator

    }



    /**
     * Maps label index 0–3 to iv1–iv4; any other index falls back to iv1.
     */
    private fun getIconView(index:Int):ImageView{
        return  when(index){
            1 -> iv2
            2-> iv3
            3 -> iv4
            else -> {
                iv1
            }
        }
    }
    /**
     * position is 1-based, matching iv1–iv4 in onClick. The size check means that with only 3
     * labels, tapping iv4 (position 4) does nothing.
     */
    private fun openLabel(position:Int){
        if (labels!!.size>=position){
            GemFilterActivity.startWithLabel(mContext,labels!![position-1].labelId,labels!![position-1].labelName)
        }
    }

    override fun showLabels(label: List<GemIndexLabelData>) {
        labels!!.clear()
        labels!!.addAll(label)

        // Only the first four labels get an icon image.
        label.take(4).forEachIndexed { index, gemIndexLabelData ->
            ImageLoadUtil.loadCachedImage(getIconView(index),gemIndexLabelData.picUrl)
        }
    }

    override fun showKnowledge(gemKnowledge: List<CattleGoodsItem>) {
        noticeView.setData(gemKnowledge)
    }

    override fun showRandGoods(list: List<GoodsModel>) {
        // A delay of 0 stops both the refresh and load-more animations at once.
        refreshLayout.finishLoadMore(0)
        refreshLayout.finishRefresh(0)
        // Page 1 (after a tab change or refresh) replaces the items; later pages append to them.
        if (pageNum==1){
            itemAdapter.setNewData(list)
        }else{
            itemAdapter.addData(list)
        }
        // Load-more stays enabled only when a full page of 20 came back; for example, 13 items
        // means this was the last page.
        refreshLayout.setEnableLoadMore(list.size==20)
        // Incremented after every delivery, so the next load-more asks for the following page.
        pageNum++
    }

    override fun showBanners(banner: MutableList<BannerItem>) {
        this.bannerViewPager.setData(banner, null)
    }


    override fun getLayoutId(): Int {
        return MallLayouts.activity_gem_custom
    }

    override fun isStartWithLoading(): Boolean {
        return true
    }

    /**
     * All five views go through onClick below.
     */
    override fun initEvent() {
        moreTv.setOnClickListener(this)
        iv1.setOnClickListener(this)
        iv2.setOnClickListener(this)
        iv3.setOnClickListener(this)
        iv4.setOnClickListener(this)
        searchIv.setOnClickListener(this)
    }


    override fun initView() {
        labels= mutableListOf()
        ScreenUtils.applyStatusBarPadding(mContext, titleView)
        classifyAdapter= GemClassifyAdapter(classifyList)
        classifyAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data=adapter.data[position] as GemClassifyData
            GemFilterActivity.start(mContext,data)
        }

        itemAdapter= MallListAdapter()
        // Two columns, scrolling vertically.
        val layoutManager=StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager=layoutManager
        recyclerView.addItemDecoration(StaggeredGridItemDecoration(mContext))
        itemAdapter.bindToRecyclerView(recyclerView)
        itemAdapter.setEmptyView(MallLayouts.layout_gem_home_empty)

        initIndicator()
        bannerViewPager.setAdapter(BannerImageLoader)
        mPresenter!!.loadGemIndex()
        backIv.setOnClickListener {
            finish()
        }
        // Load-more starts disabled; showRandGoods turns it on once a full page has arrived.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setRefreshFooter(FalsifyFooter(this))
        // Requests the next page for the current category, using pageNum as showRandGoods last
        // left it.
        refreshLayout.setOnLoadMoreListener {
            mPresenter!!.loadRandShopGoods(pageNum,goodsClassId)
           }
        // Refresh reloads the whole index. showClassifies then resets goodsClassId to the first
        // category and requests page 1.
        refreshLayout.setOnRefreshListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum=1
                mPresenter!!.loadGemIndex()
            }
            override fun onLoadMore(refreshlayout: RefreshLayout) {}
        })

        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Gets the first visible position in each span; goTop appears once the first span
                // has scrolled past item 8.
                val array= layoutManager.findFirstVisibleItemPositions(null)
                if (array.isNotEmpty() && array[0]>8){
                     goTop.visibility= View.VISIBLE
                }else{
                    goTop.visibility= View.GONE
                }
            }
        })
        goTop.setOnClickListener {
            recyclerView.smoothScrollToPosition(0)
        }
    }




    /**
     * iv1–iv4 open the label at position 1–4; searchIv and moreTv open other screens.
     */
    override fun onClick(v: View?) {
          when(v?.id){
              MallViewIds.iv1->{
                  openLabel(1)
              }
              MallViewIds.iv2->{
                  openLabel(2)
              }
              MallViewIds.iv3->{
                  openLabel(3)
              }
              MallViewIds.iv4->{
                  openLabel(4)
              }
              MallViewIds.searchIv->{
                  SearchActivity.launch(this,Constants.MODE_FULL,Constants.CODE_TWO)
              }
              MallViewIds.moreTv->{
                  // The current user token is appended to the web URL's query string.
                  WebAPPActivity.startWithStringTitle(getContext(), MallDrawables.home_jpark_head, "NOVA头条", ApiUrls.getWebUrl()+"nova-webapp/#/headlineHome?tabActive=2&token=${UserCache.getInstance().token}")
              }
          }
    }

    /**
     * Retrying from the error state reloads the full index.
     */
    override fun reTry() {
        mPresenter!!.loadGemIndex()
    }

    /**
     * Stops both refresh animations and switches the page to its error state.
     */
    override fun showFaild() {
        refreshLayout.finishLoadMore(true)
        refreshLayout.finishRefresh(true)
        setErrorStatus()
    }

    override fun showSuccess() {
        refreshLayout.finishLoadMore(true)
        refreshLayout.finishRefresh(true)
        setContentStatus()
    }

    /**
     * Replaces the shared category list, refreshes both adapters, makes the first category current
     * and loads its goods using pageNum.
     */
    override fun showClassifies(label: List<GemClassifyData>) {
        classifyList.clear()
        classifyList.addAll(label)
        classifyAdapter!!.notifyDataSetChanged()
        indicatorAdapter.notifyDataSetChanged()
        goodsClassId=label[0].goodsClassId
        mPresenter!!.loadRandShopGoods(pageNum, goodsClassId)
    }
}
