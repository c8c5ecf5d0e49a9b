/*
 * Shows a page of server-defined modules in a RecyclerView driven by a Tangram engine, with
 * pull-to-refresh. initView builds the engine, registers a cell class for each module type and
 * binds the engine to the list. loadData posts visualId and passes the returned module list to the
 * engine as a JSON array, then shows the content or error status. Loads are started by the
 * auto-load argument, lazyLoad, becoming visible, retry, pull-to-refresh and a VisualRefreshEvent.
 * Scroll offsets and refresh-header movement are passed on to a HomeEntranceFragment parent when
 * there is one.
 */
package vip.jpark.app.ui.visual

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.support.CardSupport
import display.adapt.ScreenAdapter
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import vip.jpark.app.baseui.widget.EmptyRecyclerView
import vip.jpark.app.common.base.BaseFragment
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.ui.visual.bean.VisualDataResp
import vip.jpark.app.ui.visual.cell.DoubleGoodCell
import vip.jpark.app.ui.visual.cell.HtmlTextCell
import vip.jpark.app.ui.visual.cell.NavigationSingleCell4Col
import vip.jpark.app.ui.visual.cell.NavigationTextCell
import vip.jpark.app.ui.visual.cell.ShowCaseCell
import vip.jpark.app.ui.visual.cell.SingleGoodCell
import vip.jpark.app.ui.visual.cell.SingleImageCell
import vip.jpark.app.ui.visual.tangram.support.CardLogSupport
import vip.jpark.app.ui.visual.tangram.support.TangramClickSupport
import vip.jpark.app.ui.visual.tangram.view.DoubleGoodCellView
import vip.jpark.app.ui.visual.tangram.view.NavigationSingleCell4ColView
import vip.jpark.app.ui.visual.tangram.view.NavigationTextCellView
import vip.jpark.app.ui.visual.tangram.view.ShowCaseCellView
import vip.jpark.app.ui.visual.tangram.view.SingleGoodCellView
import vip.jpark.app.ui.visual.tangram.view.SingleImageCellView
import vip.jpark.app.visual.IdRes
import vip.jpark.app.visual.LayoutRes
import vip.jpark.app.visual.f.VisualRefreshEvent
import vip.jpark.app.visual.g.ToolCardParser
import vip.jpark.app.visual.tangram.view.BannerItemView
import vip.jpark.app.visual.ui.VisualActivity

class VisualFragment : BaseFragment<Any>() {
    override fun isUseStatusView(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_visual
    }

    override fun isUseEvent(): Boolean {
        return true
    }

    /**
     * 上次加载的模块数据（JSON）缓存
     */
    private var cachedData: String? = null

    /**
     * Read from the arguments in initData; when true, the page loads there without waiting for
     * another trigger.
     */
    private var autoLoad: Boolean = false

    /**
     * Built in initView; loadData checks isInitialized, so calls made before initView return
     * without a request.
     */
    lateinit var engine: TangramEngine

    lateinit var builder: TangramBuilder.InnerBuilder

    /**
     * Holds the latest request, so a request still running is disposed when a new one subscribes
     * and again in onDestroyView.
     */
    private var disposable: Disposable? = null

    /**
     * -1 means no id yet, and loadData does nothing while it is -1.
     */
    private var visualId: Int = -1

    private val gson = Gson()

    /**
     * 优先使用父 Fragment 的选中值
     */
    private fun syncVisualIdFromParent() {
        // Only a HomeEntranceFragment parent counts; otherwise visualId keeps the value from the
        // arguments or setVisualId.
        val parent = if (parentFragment != null && parentFragment is HomeEntranceFragment) {
            parentFragment as HomeEntranceFragment
        } else {
            null
        }
        if (parent != null) {
            visualId = parent.selectedId
        }
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Both guards return silently, leaving the status view and any refresh animation as they
        // are.
        if (!::engine.isInitialized || visualId == -1) {
            return
        }
        RequestBuilder2.post("example-app-web-api/view/viewlayout-get").apply {

            addParam("id", visualId)

            noToast()

        }.execute(object : CallbackBase<VisualDataResp?>() {
            override fun onSubscribe(d: Disposable?) {
                // Disposes the previous request before storing the new one.
                this@VisualFragment.disposable?.takeUnless { it.isDisposed }?.dispose()
                this@VisualFragment.disposable = d
            }

            override fun onError(e: Throwable?) {

                 /**
                 * 获取首页分类数据
                 */
                (if (parentFragment != null && parentFragment is HomeEntranceFragment) parentFragment as HomeEntranceFragment else null)?.loadVisualTypes()

                // Stops the pull-to-refresh animation on failure too, then shows the error status,
                // from which reTry calls loadData again.
                requireView().findViewById<SmartRefreshLayout>(IdRes.refreshLayout).finishRefresh()

                setErrorStatus()

            }

            override fun onSuccess(t: VisualDataResp?) {
                if (t != null) {
                    // The background color is applied only when the host is a VisualActivity.
                    if (mContext is VisualActivity) (mContext as VisualActivity).setRootBackgroundColor(t.backgroundColor)
                }

                t?.moduleList?.let {
                    // The engine data is replaced only when the serialized list differs from the
                    // last one, so a refresh returning identical modules leaves the list
                    // untouched; a null response or module list keeps the current content but
                    // still shows the content status.
                    if (cachedData == null || cachedData != gson.toJson(it)) {
                        val data: JSONArray = JSONArray(gson.toJson(it))
                        engine.setData(data)
                    }
                    cachedData = gson.toJson(it)
                }

                requireView().findViewById<SmartRefreshLayout>(IdRes.refreshLayout).finishRefresh()

                setContentStatus()

            }
        })
    }

    /**
     * Takes the parent's selected id first, then loads; any exception from either step is printed
     * and swallowed.
     */
    fun startLoading() {
        try {
            syncVisualIdFromParent()
            loadData()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        /**
         * 获取传输过来的数据
         */
        (arguments)?.apply {

            visualId = getInt(DATA, -1)
            autoLoad = getBoolean(TYPE, false)
        }
        if (autoLoad) {
            loadData()

        }
    }

    override fun isStartWithLoading(): Boolean {
        return true
    }

    override fun initEvent() {
        // Pull-to-refresh reloads the parent's types as well as this page.
        requireView().findViewById<SmartRefreshLayout>(IdRes.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {

                /**
                 * 获取首页分类数据
                 */
                (if (parentFragment != null && parentFragment is HomeEntranceFragment) parentFragment as HomeEntranceFragment else null)?.loadVisualTypes()

                loadData()

            }
        })

        // Header movement is passed unchanged to the parent so it can react while the user drags.
        requireView().findViewById<SmartRefreshLayout>(IdRes.refreshLayout).setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                (if (parentFragment != null && parentFragment is HomeEntranceFragment) parentFragment as HomeEntranceFragment else null)?.onStateChanged(
                    header, isDragging, percent, offset, headerHeight, maxDragHeight
                )
            }

        })
    }

    override fun initView() {
        // context!! throws if the fragment is not attached.
        builder = TangramBuilder.newInnerBuilder(context!!)

        // 配置类名和json字段的映射关系。
        builder.setDataParser(ToolCardParser())

        // 注册卡片。
        /** 单个商品  */
        builder.registerCell(ToolType.singleGoods.name, SingleGoodCell::class.java, SingleGoodCellView::class.java)
        /** 双个商品  */
        builder.registerCell(ToolType.doubleGoods.name, DoubleGoodCell::class.java, DoubleGoodCellView::class.java)
        /** 橱窗 */
        builder.registerCell(ToolType.showcase.name, ShowCaseCell::class.java, ShowCaseCellView::class.java)
        /** 单图片  */
        builder.registerCell(ToolType.singleImage.name, SingleImageCell::class.java, SingleImageCellView::class.java)
        // Navigation cells are registered under the type name joined with the mode name, so image
        // navigation is keyed "navigationIMAGE" and text navigation "navigationWORD".
        builder.registerCell(
            ToolType.navigation.name + NavigationMode.IMAGE.name,
            NavigationSingleCell4Col::class.java,
            NavigationSingleCell4ColView::class.java
        )
        builder.registerCell(
            ToolType.navigation.name + NavigationMode.WORD.name,
            NavigationTextCell::class.java,
            NavigationTextCellView::class.java
        )
        // The swiper type is registered with a view class only.
        builder.registerCell(ToolType.swiper.name, BannerItemView::class.java)
        builder.registerCell(ToolType.text.name, HtmlTextCell::class.java, TextView::class.java)


        // Built only after the parser and every cell are registered.
        engine = builder.build()

        // 设置基准宽度
        ScreenAdapter.setDesignWidth(720)

        engine.bindView(requireView().findViewById<EmptyRecyclerView>(IdRes.recyclerView))

        engine.register(CardSupport::class.java, CardLogSupport())

        // Captured by the scroll listener and never reset on reload; it starts at 0 and goes
        // negative as the list moves down, so two scrolls of dy 30 give -60.
        var scrollY = 0

        requireView().findViewById<EmptyRecyclerView>(IdRes.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY -= dy
                (if (parentFragment != null && parentFragment is HomeEntranceFragment) parentFragment as HomeEntranceFragment else null)?.onOffsetChanged(
                    scrollY
                )
                // Keeps the engine informed of each scroll.
                engine.onScrolled()

            }
        })

        engine.addSimpleClickSupport(TangramClickSupport())

        // Applies the fixed insets from ItemOffsetDecoration to every item.
        requireView().findViewById<EmptyRecyclerView>(IdRes.recyclerView).addItemDecoration(ItemOffsetDecoration())

        requireView().findViewById<EmptyRecyclerView>(IdRes.recyclerView).adapter = engine.groupBasicAdapter
        // The empty view is registered after the adapter is set.
        requireView().findViewById<EmptyRecyclerView>(IdRes.recyclerView).setEmptyView(requireView().findViewById<LinearLayout>(IdRes.emptyView))
    }

    fun scrollToTop() {
        // The safe calls make this a no-op when the view does not exist.
        view?.findViewById<EmptyRecyclerView>(IdRes.recyclerView)?.scrollToPosition(0)
    }

    override fun lazyLoad() {

        /**
         * 获取当前页面的数据
         */
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the pending request keeps its callbacks, which call requireView, from running
        // after the view is gone.
        disposable?.takeUnless { it.isDisposed }?.dispose()
        engine.destroy()
        // Clearing the cache makes the next view's new engine receive data even if the modules
        // have not changed.
        cachedData = null
    }

    override fun onVisible() {
        LogUtils.info("可见,请求")
        // Goes through startLoading so the parent's current selection is picked up before the
        // request.
        startLoading()
    }

    override fun reTry() {
        loadData()
    }

    /**
     * Handled on the main thread, since it leads to view and engine updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: VisualRefreshEvent) {
        LogUtils.info("是.....")
        startLoading()
    }

    companion object {
        private const val DATA = "VisualFragmentEx_DATA"

        private const val TYPE = "VisualFragmentEx_TYPE"

        /**
         * Stores the id and auto-load flag in the arguments under DATA and TYPE, which initData
         * reads back.
         */
        fun newInstance(data: Int, autoLoad: Boolean = false): VisualFragment {

            val fragment = VisualFragment()

            val bundle = Bundle()

            bundle.putInt(DATA, data)
            bundle.putBoolean(TYPE, autoLoad)

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * 设置 id
     */
    fun setVisualId(id: Int) {
        // Does not load by itself, and startLoading replaces this value with the parent's
        // selection when the parent is a HomeEntranceFragment.
        visualId = id
    }
}
