/*
 * Defines the callbacks GemSendPresenterImpl uses to put the fetched gem details and send-to
 * address on screen.
 */
package vip.jpark.app.user.ui.order.custom.presenter

import vip.jpark.app.baseui.ui.base.kt.BaseView
import vip.jpark.app.common.bean.user.AddressListInfo
import vip.jpark.app.user.ui.order.custom.bean.GemSendDetail

interface GemSendView : BaseView {

    fun showGemDetail(info : GemSendDetail)

    fun showSendAddress(info :AddressListInfo)

}
