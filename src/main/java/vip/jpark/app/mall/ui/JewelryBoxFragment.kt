/*
 * Hosts an H5 page in an AgentWeb view and keeps the page's login state in step with the app.
 * initData builds the page URL from the base URL, the status bar height in dp, and the cached
 * token and user id. It then loads that URL and exposes JSInterface to the page. EventBus handlers
 * are registered in initView and unregistered in onDestroy. They respond to login, logout, user
 * refresh and data events, either by loading a rebuilt URL or by calling functions on the page's
 * $appobj through evaluateJavascript.
 */
package vip.jpark.app.mall.ui

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import vip.jpark.app.baseui.ui.webview.JSInterface
import vip.jpark.app.bean.JsonObjectHolder
import vip.jpark.app.core.event.LoginFinishEvent
import vip.jpark.app.core.event.LogoutEvent
import vip.jpark.app.core.event.RefreshUserInfoEvent
import vip.jpark.app.colors.ColorResourceIds
import vip.jpark.app.common.base.BaseFragment
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds

class JewelryBoxFragment : BaseFragment<Any>() {

    /**
     * Looked up lazily, so its first use must come after the fragment's view exists; requireView
     * throws otherwise.
     */
    private val againLoad by lazy { requireView().findViewById<LinearLayout>(MallViewIds.againLoad)!! }
    /**
     * Null until initData runs; the event handlers and the retry listener dereference it with !!.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * Set in initData and overwritten by the logout and refresh handlers, so it holds the URL
     * loaded most recently.
     */
    private lateinit var currentUrl: String
    override fun getLayoutId(): Int =MallLayouts.fragment_jewelry_box

    companion object{
        private val TAG = JewelryBoxFragment::class.java.simpleName
        val logTag get() = TAG

        /**
         * Reuses the fragment already in the manager under logTag, otherwise creates a new one; it
         * is only found if it was added with that tag.
         */
        fun obtain(manager: FragmentManager): JewelryBoxFragment {
            val exist = manager.findFragmentByTag(logTag)
            return exist as JewelryBoxFragment? ?: JewelryBoxFragment()
        }
    }

    override fun initData() {
        val defaultUrl = ApiUrls.getDefaultUrl()
        val immVaule = ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(mContext).toFloat())
        val token = UserCache.getInstance().token
        // The query sits after the hash route, so the H5 router reads it, not the server. Height
        // is the status bar height converted from px by ScreenUtils3.px2dp.
        currentUrl = defaultUrl+"jpark-uniapp/#/pages/jpark/news/index?height=${immVaule}&token=${token}&shareUID=${UserCache.getInstance().userId}"
        // 日志中不输出 token
        Log.e("打开的h5地址： ",currentUrl.substringBefore("&token="))
        // Places the web view in ll_root, filling it, shows a progress bar in the primary color
        // and starts loading currentUrl.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(requireView().findViewById<LinearLayout>(MallViewIds.ll_root), ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(resources.getColor(ColorResourceIds.primary))// 使用默认的进度条,设置进度条颜色
            .createAgentWeb()
            .ready()
            .go(currentUrl)

        mAgentWeb!!.agentWebSettings.webSettings.userAgentString = "android"

        LogUtils.info(mAgentWeb!!.agentWebSettings.webSettings.userAgentString)

        // 向 H5 注入名为 web_app 的 java 对象
        mAgentWeb!!.jsInterfaceHolder.addJavaObject("web_app", JSInterface(mContext, mAgentWeb))
    }

    override fun initEvent() {
        super.initEvent()
        // Reloads the current page and hides the retry view at once, without waiting for the load
        // result.
        againLoad.setOnClickListener {
            mAgentWeb!!.urlLoader.reload()
            againLoad.visibility = View.GONE
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        onHiddenChanged(false)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucc(event: LoginFinishEvent) {
        Log.d("Sdad11sadsa","登录成功")
        pushToken(UserCache.getInstance().token)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearAllNotificationsEvent(event: LogoutEvent) {
        pushToken("")
        Log.d("Sdad11sadsa","退出登录")
        val defaultUrl = ApiUrls.getDefaultUrl()
        val value = ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(mContext).toFloat())
        // Unlike the URL built in initData, this one carries neither token nor shareUID.
        currentUrl = defaultUrl+"jpark-uniapp/#/pages/jpark/news/index?height=${value}"
        mAgentWeb!!.webCreator.webView.loadUrl(currentUrl);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserInfoEvent(event: RefreshUserInfoEvent) {
        Log.d("Sdad11sadsa","切换顾问")
        pushToken(UserCache.getInstance().token)
        val defaultUrl = ApiUrls.getDefaultUrl()
        val value = ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(mContext).toFloat())
        val token = UserCache.getInstance().token
        // Carries the new token but no shareUID, unlike the URL built in initData.
        currentUrl = defaultUrl+"jpark-uniapp/#/pages/jpark/news/index?height=${value}&token=${token}"
        mAgentWeb!!.webCreator.webView.loadUrl(currentUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setChangeData(refreshEvent: JsonObjectHolder) {
        Log.d("Sdad11sadsa","刷新")

        if (null != mAgentWeb) {
            // Wraps the payload as {"data": ...} and inlines its string form as a JavaScript
            // object literal, e.g. payload {"a":1} runs $appobj.setChangeData({"data":{"a":1}}).
            val jsonObject = JsonObject()
            try {
                jsonObject.add("data", refreshEvent.json)
                // The \$ escape stops Kotlin string templating, so the page receives the literal
                // name $appobj.
                mAgentWeb!!.webCreator.webView.evaluateJavascript("\$appobj.setChangeData($jsonObject)",
                    ValueCallbackNoop
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 将 token 传给 H5 页面
     */
    fun pushToken(token:String) {
        // Does nothing if initData has not yet created the web view.
        if (null != mAgentWeb) {
            val tokenjson = JSONObject()
            try {
                // For token "abc" the page runs $appobj.setToken({"token":"abc"}).
                tokenjson.put("token", token)
                mAgentWeb!!.webCreator.webView.evaluateJavascript("\$appobj.setToken($tokenjson)",
                    TbsValueCallbackNoop
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Unregistering stops EventBus from delivering events to this fragment after its web view is
     * destroyed.
     */
    override fun onDestroy() {
        mAgentWeb?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


}
