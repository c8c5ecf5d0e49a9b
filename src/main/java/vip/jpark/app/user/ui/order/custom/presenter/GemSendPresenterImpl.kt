/*
 * Sends three requests for a gem-sending screen: one loads the gem's details, one loads a delivery
 * address, and one submits the shipment. Both loads pass their results to the attached GemSendView
 * and then switch the screen to content status, or to empty status on error. A successful
 * submission shows a confirmation toast, posts a GemSentEvent and closes the hosting activity with
 * RESULT_OK.
 */
package vip.jpark.app.user.ui.order.custom.presenter

import android.app.Activity
import vip.jpark.app.baseui.ui.base.kt.BasePresenter2
import vip.jpark.app.common.bean.user.AddressListInfo
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.core.event.GemSentEvent
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.user.ui.order.custom.bean.GemSendDetail

class GemSendPresenterImpl : BasePresenter2<GemSendView>(), GemSendPresenter {

    fun loadGemDetail(id: Int){
        // This is the only GET of the three requests; the address load and the submission use
        // POST.
        RequestBuilder2.get("demo-app-web-api/customize/getCustomizeGemDetail").apply {
            addParam("customizeGemId",id)
        }.execute(object : CallbackBase<GemSendDetail>(){
            override fun onSuccess(info: GemSendDetail?) {
                info?.let {
                    view?.showGemDetail(info)
                }
                // Content status is set even when the body is null, so a null detail leaves the
                // screen in content state with nothing filled in.
                this@GemSendPresenterImpl.showContentStatus()
            }
            override fun onError(e: Throwable?) {
                this@GemSendPresenterImpl.showEmptyStatus()
            }
        })

    }

    fun loadSendAddress(id: Int){
        RequestBuilder2.post("demo-app-web-api/customize/getSendGemAddress").apply {
            addParam("customizeGemId",id)
        }.execute(object : CallbackBase<AddressListInfo>(){
            override fun onSuccess(info: AddressListInfo?) {
                info?.let {
                    view?.showSendAddress(info)
                }
                // As with the detail load, content status follows whether or not an address came
                // back.
                this@GemSendPresenterImpl.showContentStatus()
            }
            override fun onError(e: Throwable?) {
                this@GemSendPresenterImpl.showEmptyStatus()
            }
        })
    }

    /**
     * All six values are sent exactly as given. No check for empty strings is made here, so any
     * checks must happen before this call.
     */
    fun sendGem(customizeGemId :Int, address :String,consignee :String,mobile :String,expressCompany :String, expressNo :String){

        RequestBuilder2.post("demo-app-web-api/customize/sendGem").apply {
            addParam("customizeGemId",customizeGemId)
            addParam("address",address)
            addParam("consignee",consignee)
            addParam("mobile",mobile)
            addParam("expressCompany",expressCompany)
            addParam("expressNo",expressNo)

        }.execute(object : CallbackBase<Any>(){
            override fun onSuccess(info: Any?) {
                ToastUtil.show("宝石寄送成功")
                // The event goes out before the screen closes, so listeners can refresh while this
                // activity finishes. No onError is overridden in this callback, so a failure keeps
                // the screen open. The step below requires context to be the host Activity.
                EventBusUtils.post(GemSentEvent())
                (context as Activity).setResult(Activity.RESULT_OK)
                (context as Activity).finish()
            }
        })
    }
}
