/*
 * Shows the customization entry screen: a banner pager, a list of advert images, and buttons that
 * open the application form and the designer list. initData sets up the advert list, fills it with
 * its own request, and asks the presenter for evaluation, banner and flow statement data. Pull to
 * refresh repeats the presenter calls but not the advert request. Results come back through the
 * ActivityView callbacks. The flow statement is kept for a dialog that is built once and reused,
 * and it is also passed to the application form.
 */
package vip.jpark.app.custom.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_custom.*
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.baseui.widget.decoration.SpaceItemDecoration
import vip.jpark.app.common.bean.BannerItem
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel
import vip.jpark.app.custom.R
import vip.jpark.app.custom.adapter.CustomImgAdapter
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.custom.dialog.StatementDialog
import vip.jpark.app.custom.gem.CustomCodes.StatementCode
import vip.jpark.app.custom.customize.ActivityPresenterImpl
import vip.jpark.app.custom.customize.ActivityView
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.network.goods.Navigator

class CustomEntranceActivity : BaseActivity<ActivityPresenterImpl>(), ActivityView {

    private var statementData: StatementData? = null

    private var statementDialog: StatementDialog? = null

    /**
     * Created in initAdvertList; other classes can read it, but only this class replaces it.
     */
    var imgAdapter: CustomImgAdapter? = null
        private set


    /**
     * The last advert link opened, with comefrom=3 added when no comefrom value is present.
     */
    var targetUrl: String = ""

    override fun showStatement(data: StatementData) {
        this.statementData = data
    }

    /**
     * With one banner or none, autoplay is switched off; with more, the pager keeps its current
     * autoplay setting.
     */
    override fun showBanners(banners: List<BannerItem>) {
        if (banners.size <= 1) {
            bannerViewPager.setAutoPlayAble(false)
        }
        bannerViewPager.setData(banners, null)
    }

    private fun initAdvertList() {
        diyCustom.layoutManager = LinearLayoutManager(this)
        diyCustom.addItemDecoration(
            SpaceItemDecoration(
                ScreenUtils3.getResources().getDimensionPixelSize(R.dimen.app_dp_5)
            )
        )
        // Starts empty; the advert request below fills it when it succeeds.
        val list = mutableListOf<ActivityModel>()


        imgAdapter = CustomImgAdapter(list)

        diyCustom.adapter = imgAdapter

        // A blank path does nothing. Any other path opens in the title web page route under the
        // flag_url key.
        imgAdapter?.setListener { model ->

            if (StringUtils.isBlank(model.path)) {
                return@setListener
            }
            if (StringUtils.isNotBlank(model.path)) {
                targetUrl = model.path
                // Appended after "?", or "&" when the path has a query; left unchanged when the path
                // already has any comefrom= value.
                if (targetUrl.contains("comefrom=") == false) {
                    // For example, "a/b" becomes "a/b?comefrom=3", and "a?x=1" becomes
                    // "a?x=1&comefrom=3".
                    targetUrl += (if (targetUrl.contains("?")) "&" else "?") + "comefrom=3"
                }
            }
            val b = Bundle()
            b.putString("flag_url", targetUrl)
            Navigator.navigate("/baseui/title_url_activity", b)
        }


        // Advert images for the DIY customization list
        RequestBuilder2
            .get("jf-jpark-app-web-api/index/advert")
            .setContext(this)
            .addParam("codeValue", "DIYdzggp")
            .addParam("portType", 3)
            .addParam("applyModel", 2)
            .noToast()
            .execute(object : CallbackBase<List<ActivityModel>>() {
                override fun onSuccess(list: List<ActivityModel>?) {


                    // A null or empty result leaves the list as it was, so the items already shown
                    // stay in place.
                    if (list != null && list.isNotEmpty() && imgAdapter != null) {
                        imgAdapter?.setNewData(list)
                    }
                }
            })
    }

    override fun showCentralAd1(list: List<ActivityModel>?) {
    }

    override fun showCentralAd2(list: List<ActivityModel>?) {
    }

    override fun showProcessAds(list: List<ActivityModel>?) {
    }

    override fun showBannerAds(list: List<ActivityModel>?) {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_custom
    }

    override fun initData() {

        initAdvertList()

        presenter?.loadEvaluate()

        presenter?.loadBanners()

        presenter?.loadStatementByCode(StatementCode.customFlowCode())

        // finishRefresh is called right after the presenter calls are made, without waiting for
        // their results, and the advert list is not reloaded here.
        refreshLayout.setOnRefreshListener {
            presenter?.loadEvaluate()
            presenter?.loadBanners()
            presenter?.loadStatementByCode(StatementCode.customFlowCode())
            it.finishRefresh()
        }
    }

    override fun initEvent() {
        tvCustomFlow.setOnClickListener {
            // A user who is not logged in is sent to login instead. A logged-in user sees nothing
            // until the statement has loaded.
            if (!UserCache.getInstance().isLoggedIn) {
                Navigator.openLogin()
                return@setOnClickListener
            }
            statementData?.let {
                statementDialog = statementDialog ?: StatementDialog(mContext, it)
                statementDialog!!.show()
            }
        }

        ivLeft.setOnClickListener {
            openCustomBy(1)
        }

        ivRight.setOnClickListener {
            val intent = Intent(
                this,
                DesignerListActivity::class.java
            )
            startActivity(intent)
        }
    }

    override fun initView() {
        // Sets the shared loader that draws each banner item the pager gets from showBanners.
        bannerViewPager.setAdapter(BannerImageLoader)
    }


    override fun showFooterAds(list: List<ActivityModel>?) {
    }


    /**
     * Passes the type and the loaded flow statement as extras; the statement is null if it has not
     * arrived yet.
     */
    fun openCustomBy(type: Int) {
        val intent = Intent(
            this,
            CustomByActivity::class.java
        )
        intent.putExtra("_typeKEY", type)
        intent.putExtra("DATA_KEY", statementData)
        startActivity(intent)
    }

}
