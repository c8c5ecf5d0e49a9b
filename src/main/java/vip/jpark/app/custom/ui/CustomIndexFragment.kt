/*
 * Builds the customization landing screen: a top banner plus four image lists whose content the
 * presenter supplies through the ActivityView callbacks (showBannerAds, showProcessAds,
 * showCentralAd1, showCentralAd2, showFooterAds). initView attaches layout managers, the lazy
 * adapters and one shared click listener, and loadData asks the presenter for every section again
 * on each resume, on being shown after hidden, and on pull-to-refresh. Every ad click sets the
 * same UserCache fields, goes through runIfLoggedIn and ends in handleAdvClick, which either opens
 * an in-app custom screen or hands the URL to RouteUtils. showStatement stores the StatementData
 * that startCustom later puts into the CustomByActivity intent.
 */
package vip.jpark.app.custom.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_custom_index.*
import vip.jpark.app.baseui.ui.base.kt.BaseFragment2
import vip.jpark.app.common.bean.BannerItem
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.RouteUtils
import vip.jpark.app.common.uitls.UrlParams
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.runIfLoggedIn
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel
import vip.jpark.app.custom.R
import vip.jpark.app.custom.adapter.CustomAdvImageAdapter
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.custom.dialog.StatementDialog
import vip.jpark.app.custom.customize.ActivityPresenterImpl
import vip.jpark.app.custom.customize.ActivityView

class CustomIndexFragment : BaseFragment2<ActivityPresenterImpl>(), ActivityView {

    private var statementData: StatementData? = null
    private var statementDialog: StatementDialog? = null

    /**
     * Each adapter is built on first access, which must happen after the fragment is attached
     * because requireActivity throws otherwise; passing startCustom lets the adapter start the
     * custom screen with whatever statementData holds at click time.
     */
    private val mProcessAdapter: CustomAdvImageAdapter by lazy {
        CustomAdvImageAdapter(requireActivity(), ::startCustom)
    }

    private val mMiddleAdapter: CustomAdvImageAdapter by lazy {
        CustomAdvImageAdapter(requireActivity(), ::startCustom)
    }

    private val mCustomAdvAdapter: CustomAdvImageAdapter by lazy {
        CustomAdvImageAdapter(requireActivity(), ::startCustom)
    }

    private val mFooterAdapter: CustomAdvImageAdapter by lazy {
        CustomAdvImageAdapter(requireActivity(), ::startCustom)
    }

    /**
     * One listener serves all four lists, so position indexes into whichever adapter raised the
     * click, not a combined list.
     */
    private val itemClickListener: BaseQuickAdapter.OnItemClickListener =
        BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            // 点击item，根据type判断点击的跳转内容
            val item = adapter.getItem(position) as ActivityModel
            // These two UserCache fields are set on every click path, here, in initView and in the
            // banner listener, before the login check runs.
            UserCache.userFlag = 9
            UserCache.cachedValue = "定制"
            runIfLoggedIn(false) {
                handleAdvClick(
                    item?.androidPath, item?.appConfig,
                    item?.targetAppId, item?.originalId
                );
            }
        }

    /**
     * statementData stays null until showStatement has run, so a start before that puts a null
     * DATA_KEY extra; handleAdvClick passes type 1 for a customPage value of "1".
     */
    private fun startCustom(type: Int) {
        val intent = Intent(requireActivity(), CustomByActivity::class.java)
        intent.putExtra("_typeKEY", type)
        intent.putExtra("DATA_KEY", statementData)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_custom_index
    }

    /**
     * loadEvaluate runs only once here, while the refresh listener reloads every section and ends
     * the refresh animation at once, without waiting for the presenter's answers.
     */
    override fun initData() {
        presenter?.loadEvaluate();
        refreshLayout.setOnRefreshListener {
            loadData()
            it.finishRefresh()
        }
    }

    override fun initView() {
        UserCache.userFlag = 9
        UserCache.cachedValue = "定制"
        // Indicator set to a 12dp selected width, 4dp spacing and radius 0, giving square
        // segments.
        banner.indicator = RectangleIndicator(context)
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(12f).toInt())
        banner.setIndicatorSpace(BannerUtils.dp2px(4f).toInt())
        banner.setIndicatorRadius(0)

        rv_process
            .apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = mProcessAdapter;
            }


        rv_middle
            .apply {
                // Middle ads are laid out two per row.
                layoutManager = GridLayoutManager(requireActivity(), 2);
                adapter = mMiddleAdapter;
            }

        rv_adv
            .apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = mCustomAdvAdapter;
            }


        rv_footer
            .apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = mFooterAdapter;
            }


        // All four adapters share itemClickListener, so every list item follows the same routing
        // in handleAdvClick.
        mProcessAdapter.onItemClickListener = itemClickListener
        mMiddleAdapter.onItemClickListener = itemClickListener
        mCustomAdvAdapter.onItemClickListener = itemClickListener
        mFooterAdapter.onItemClickListener = itemClickListener
    }

    override fun initEvent() {

    }

    /**
     * A fragment switched with show/hide gets no onResume when shown again, so the sections are
     * reloaded here when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            loadData()
        }
        super.onHiddenChanged(hidden)
    }

    private fun loadData() {
        presenter?.loadBannerAds()
        presenter?.loadProcessAds()
        presenter?.loadCentralAd1()
        presenter?.loadCentralAd2()
        presenter?.loadFooterAds()
        
    }


    /**
     * Every resume reloads all five sections.
     */
    override fun onResume() {
        loadData()
        super.onResume()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showBanners(banners: List<BannerItem>) {

    }

    /**
     * Each call builds and shows a new dialog and overwrites the stored reference, and also
     * replaces the data later sent by startCustom.
     */
    override fun showStatement(data: StatementData) {
        statementData = data
        // 弹出定制声明弹出框
        statementDialog = StatementDialog(requireActivity(), data)
        statementDialog!!.show()
    }

    /**
     * Binds each model's imgUrl into the banner image, with adjustViewBounds keeping the image's
     * aspect ratio inside the view.
     */
    class ActivityBannerAdapter(
        data: List<ActivityModel>?,
        datas: List<ActivityModel>?
    ) :
        BannerImageAdapter<ActivityModel?>(datas) {
        override fun onBindView(
            holder: BannerImageHolder?,
            model: ActivityModel?,
            position: Int,
            size: Int
        ) {
            holder?.imageView?.adjustViewBounds = true
            ImageLoadUtil.loadPlaceholderImage(holder?.imageView, model?.imgUrl)
        }
    }

    override fun showProcessAds(advImages: List<ActivityModel>?) {
        mProcessAdapter.setNewData(advImages)
    }

    override fun showCentralAd1(advImages: List<ActivityModel>?) {
        mMiddleAdapter.setNewData(advImages)
    }

    /**
     * The whole section is hidden for a null or empty list, e.g. an empty list gives GONE and a
     * one-item list gives VISIBLE.
     */
    override fun showCentralAd2(advImages: List<ActivityModel>?) {
        mCustomAdvAdapter.setNewData(advImages)
        layout_adv.visibility =
            when {
                advImages.isNullOrEmpty() -> {
                    View.GONE
                }
                else -> View.VISIBLE
            }
    }

    /**
     * Same visibility rule as showCentralAd2, applied to the footer section.
     */
    override fun showFooterAds(advImages: List<ActivityModel>?) {
        mFooterAdapter.setNewData(advImages);
        layout_footer.visibility =
            when {
                advImages.isNullOrEmpty() -> {
                    View.GONE
                }
                else -> View.VISIBLE
            }

    }

    /**
     * The casts give the banner view the adapter's element type; the listener receives data as Any
     * and casts it back to ActivityModel before routing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun showBannerAds(advImages: List<ActivityModel>?) {
        (banner as Banner<ActivityModel?, ActivityBannerAdapter>).setAdapter(ActivityBannerAdapter(advImages, advImages))
        (banner as Banner<Any?, *>).setOnBannerListener(object : OnBannerListener<Any?> {
            override fun OnBannerClick(data: Any?, position: Int) {
                UserCache.userFlag = 9
                UserCache.cachedValue = "定制"
                runIfLoggedIn(false) {
                    var activity = data as ActivityModel
                    handleAdvClick(
                        activity.androidPath, activity.appConfig,
                        activity.targetAppId, activity.originalId
                    );
                }
            }
        })
    }

    /**
     * Routes an ad target. For example, a URL containing customPage with value "1" calls
     * startCustom(1), value "2" opens DesignerListActivity, and any other or empty value opens
     * nothing. A URL without customPage goes to RouteUtils.openUrl, with type defaulting to 2 when
     * null. A null or empty URL is ignored.
     */
    private fun handleAdvClick(url: String?, type: Int?, targetAppId: String?, appId: String?) {

        if (url.isNullOrEmpty()) {
            return
        }

        if (url.contains("customPage")) {
            var key = "customPage".toLowerCase(Locale.ROOT);
            var paramsValue = with(UrlParams) { url.getParamsValue(key) };
            // If anything in this branch throws, such as starting an activity, the URL is opened
            // through RouteUtils instead, the same as a non-custom link.
            try {
                if (paramsValue.isNotEmpty()) {
                    when (paramsValue) {
                        "1" -> {
                            startCustom(1)
                        }
                        "2" -> {
                            // 打开设计师列表
                            val intent =
                                    Intent(
                                            requireActivity(),
                                            DesignerListActivity::class.java
                                    )
                            startActivity(intent)
                        }
                    }
                }
            } catch (e: Exception) {
                RouteUtils.openUrl(
                    url,
                    requireActivity(),
                    type ?: 2,
                    targetAppId,
                    appId
                )
            }
        } else {
            RouteUtils.openUrl(url, requireActivity(), type ?: 2, targetAppId, appId);
        }
    }

    /**
     * getInstance reuses a fragment already registered under TAG, the class's simple name, and
     * only creates a new one when none is found; a fragment of another type under that tag makes
     * the cast throw.
     */
    companion object Factory {
        private val TAG = CustomIndexFragment::class.java.simpleName

        fun getInstance(supportFragmentManager: FragmentManager): CustomIndexFragment {
            val fragment = supportFragmentManager.findFragmentByTag(TAG)
            return fragment as CustomIndexFragment? ?: CustomIndexFragment()
        }
    }
}
