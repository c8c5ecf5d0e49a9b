/*
 * Drives the customization form behind CustomView: it loads style and craft options, demonstration
 * HTML and three kinds of statement, then submits the finished request. The loaders use
 * CallbackBase with setContext, and each sends its response to the view method chosen by the
 * argument the caller passed. submitCustomize instead hands the context to ContextCallback. On
 * success it clears CustomizeGemHolder, opens the order entrance and finishes the activity.
 */
package vip.jpark.app.custom.customize

import android.app.Activity
import android.os.Bundle
import vip.jpark.app.baseui.custom.CustomizeGemHolder
import vip.jpark.app.baseui.ui.base.kt.BasePresenter2
import vip.jpark.app.common.bean.HtmlItem
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.custom.bean.CustomTypeData
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.custom.gem.CustomCodes
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.network.goods.Navigator

class CustomPresenterImpl : BasePresenter2<CustomView>(), CustomPresenter {

    /**
     * Type 1 sends the list to showStyleTypes and type 2 to showCraftTypes. Any other type still
     * sends the request but drops the result. A null list is forwarded as is.
     */
    fun loadCustomTypes(type: Int) {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/customize/getCustomizeBaseDataByType")
        request.setContext(context)
        request.addParam("type", type)
        request.execute(object : CallbackBase<List<CustomTypeData>>() {
            override fun onSuccess(data: List<CustomTypeData>?) {
                if (type == 1) {
                    view?.showStyleTypes(data)
                } else if (type == 2) {
                    view?.showCraftTypes(data)
                }
            }

        })
    }

    fun loadDemonstrations() {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/index/findDemonstrationList")
        request.setContext(context)
        request.addParam("type", "1")
        request.execute(object : CallbackBase<List<HtmlItem>>() {
            override fun onSuccess(data: List<HtmlItem>?) {
                // Joins the content of every item with no separator, e.g. items "<p>a</p>" and
                // "<p>b</p>" give "<p>a</p><p>b</p>". A null list shows nothing.
                data?.apply {
                    val stringBuilder = StringBuilder()
                    this.forEach { data ->
                        stringBuilder.append(data.content)
                    }
                    view?.showDemonstrationText(stringBuilder.toString())
                }
            }

        })
    }

    fun loadStatementByCode(code: String) {
        val request = RequestBuilder2.get("jf-jpark-app-web-api/customize/getCustomizeStatementByCode")
        request.setContext(context)
        request.addParam("code", code)
        request.execute(object : CallbackBase<StatementData>() {
            override fun onSuccess(data: StatementData?) {

                data.apply {
                    run {
                        if (data == null) return@run
                        val code = code
                        // Routing uses the code the caller asked for, not a code in the response.
                        // A code that matches none of the three CustomCodes entries, or a null
                        // response, shows nothing.
                        when (code) {
                            CustomCodes.StatementCode.picStyleProtocolCode() -> {
                                view?.showPicStyleProtocol(data)
                            }
                            CustomCodes.StatementCode.serviceProtocolCode() -> {
                                view?.showServiceProtocol(data)
                            }
                            CustomCodes.StatementCode.customFlowCode() -> {
                                view?.showCustomFlow(data)
                            }
                        }

                    }
                }
            }

        })
    }

    fun submitCustomize(req: Any) {
        val request = RequestBuilder2.post("jf-jpark-app-web-api/customize/submitCustomize")
        request.setBodyAny(req)
        // No setContext here: the context goes to ContextCallback. There is no onError override,
        // so failure handling is left to that base class.
        request.execute(object : ContextCallback<Any>(context) {
            override fun onSuccess(data: Any?) {
                ToastUtil.show("申请成功")
                // CustomizeGemHolder is cleared only after a successful submit; a failure leaves
                // it as it was.
                CustomizeGemHolder.clear()
                val bundle = Bundle()
                bundle.putInt("xiaoge", 2)
                // Navigation happens before the finish call below, which requires context to be an
                // Activity; any other context makes that cast throw.
                Navigator.navigate("/module_user/order_entrance", bundle);
                //准备退出页面
                (context as Activity).finish()
            }

        })
    }

}
