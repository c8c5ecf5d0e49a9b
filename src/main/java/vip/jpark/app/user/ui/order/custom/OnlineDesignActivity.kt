/*
 * Shows the designer's drafts for a custom order and lets the user confirm one of them. initData
 * reads the "ID_KEY" order id and loads the order detail. On success the detail is stored and
 * bindDesignViews fills the image and confirm views and sets the bottom action group. Confirm
 * sends the selected draft's productionId with the style id, posts DesignConfirmedEvent and closes
 * the screen. Chat history, contact designer and the hurry click all open an IM conversation built
 * from the loaded detail.
 */
package vip.jpark.app.user.ui.order.custom

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.bean.user.OrderDetailModel
import vip.jpark.app.common.dialog.MainMenuDialog
import vip.jpark.app.common.uitls.AppPrefs
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.EasyTitleBar
import vip.jpark.app.core.event.DesignConfirmedEvent
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.im.AccountService
import vip.jpark.app.callback2.LoadListener
import vip.jpark.app.cache.DataCache
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.widget.DesignConfirmInfoView
import vip.jpark.app.user.widget.DesignImageInfoView

/**
 * 在线设计结果确认页面
 */
class OnlineDesignActivity : BaseActivity<Any>() {

    /**
     * Each id is looked up once, and later calls reuse the cached View.
     */
    private val viewCache = HashMap<Int, View>()
    private fun findViewCached(id: Int): View {
        return viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_design_online
    }

    private var orderId: String? = null
    /**
     * Null until loadOrderDetail succeeds; the confirm and chat paths both depend on it.
     */
    private var orderDetail: OrderDetailModel? = null
    override fun initData() {
        orderId = intent.getStringExtra("ID_KEY")
        loadOrderDetail()

    }

    override fun initEvent() {
        // 查看聊天记录
        (findViewCached(ViewIds.tvChatHistory) as TextView).setOnClickListener {
            openImChat()
        }
        // 联系设计师
        (findViewCached(ViewIds.tvLeftAction) as TextView).setOnClickListener {
            openImChat()
        }
        // 确认
        (findViewCached(ViewIds.tvRightAction) as TextView).setOnClickListener {
            // Only the first item with isSelect set is confirmed.
            val selectItem = (findViewCached(ViewIds.designImageInfoView) as DesignImageInfoView).listData.firstOrNull { it.isSelect }
            if(selectItem ==null){
                ToastUtil.show("请选择一个稿件进行确认")
                return@setOnClickListener
            }
            // The request is built with post and then marked with asPut before it is sent.
            val request = RequestBuilder2.post("jf-jpark-app-web-api/customize/confirmCustomizeDesignStyle")
            request.setContext(mContext)
            request.asPut()
            request.addParam("productionId", selectItem.productionId)
            // Requires the loaded detail with customize and its style; any of them being null
            // throws here.
            request.addParam("customizeStyleId", orderDetail!!.customize!!.customizeStyleDto!!.id)
            request.enableErrors()
            request.execute(object : CallbackBase<Any>() {
                override fun onSuccess(o: Any) {
                    ToastUtil.show("确认成功")
                    // The event is posted before finish, so listeners learn of the confirmation
                    // while this screen closes.
                    EventBusUtils.post(DesignConfirmedEvent())
                    finish()
                }
            })}

        (findViewCached(ViewIds.designImageInfoView) as DesignImageInfoView).hurryClick = View.OnClickListener {
            //催单
            openImChat()
        }
    }

    override fun initView() {
        (findViewCached(ViewIds.titleBar) as EasyTitleBar).setRightImageClickListener {
            MainMenuDialog.showDialog(mContext)
        }
        (findViewCached(ViewIds.titleBar) as EasyTitleBar).setRightTwoImageClickListener {
            CustomerServiceUtils.openCustomerService(mContext)
        }
    }

    fun loadOrderDetail() {
        val request = RequestBuilder2.get("jf-jpark-mall/order/detial")
        request.setContext(mContext)
        request.build()
        request.enableErrors()
        request.addParam("headId", orderId)
        // Sends an empty token when "MALL_TOKEN" is not stored.
        request.addParam("token", AppPrefs.getInstance().getString("MALL_TOKEN", ""))
        request.execute(object : CallbackBase<OrderDetailModel>() {
            override fun onSuccess(model: OrderDetailModel) {
                orderDetail = model
                // The detail is stored first, because bindDesignViews and the click handlers read
                // the field.
                bindDesignViews()
            }
        })
    }

    /**
     * 绑定定制样式信息
     */
    private fun bindDesignViews() {
        if (orderDetail != null) {
            val dto = orderDetail!!.customize?.customizeStyleDto?.customizeStyleDesignDto
            val list = dto?.designProductionOutDtos
            if (dto != null) {
                (findViewCached(ViewIds.designImageInfoView) as DesignImageInfoView ).setStatus(dto)
                (findViewCached(ViewIds.designConfirmInfoView) as DesignConfirmInfoView ).setStatus(dto.status)
                // Status 1 hides the bottom actions and every other status shows them; for
                // example, status 1 gives GONE and status 0 gives VISIBLE.
                if (dto.status == 1) {
                    (findViewCached(ViewIds.gBottomWrapper) as Group).visibility = View.GONE
                }else{
                    (findViewCached(ViewIds.gBottomWrapper) as Group).visibility = View.VISIBLE
                }
            }
            (findViewCached(ViewIds.designConfirmInfoView) as DesignConfirmInfoView).setInfo(orderDetail!!.customize?.customizeStyleDto)
            // Runs after the status check, so a missing or empty draft list hides the bottom group
            // even when the status made it visible.
            if (list!=null && list!!.isNotEmpty()) {
                (findViewCached(ViewIds.designImageInfoView) as DesignImageInfoView).updateData(list)
            }else{
                (findViewCached(ViewIds.gBottomWrapper) as Group).visibility = View.GONE

            }
        }
    }

    private fun openImChat() {
        val dto = orderDetail?.customize?.customizeStyleDto?.customizeStyleDesignDto
        // Does nothing until the detail is loaded and holds a design dto.
        if (dto != null) {
            // The AccountService arrives through the listener, and the conversation opens with the
            // designer's imId and designName.
            DataCache.fetch(AccountService::class.java, object : LoadListener<AccountService> {
                override fun onLoaded(obj: AccountService) {
                    obj.openConversation(mContext,dto.imId,dto.designName)
                }
            })
        }
    }

}
