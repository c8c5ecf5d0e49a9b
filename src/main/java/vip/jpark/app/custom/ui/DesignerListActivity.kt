/*
 * Shows a paged list of designers and lets a signed-in user open an IM chat with one of them.
 * RecyclerContainer drives paging by calling getData and createAdapter, and each response goes to
 * its delegate's handleData. A tapped item passes the login, IM id and self-chat checks, then is
 * stored in selectedDesigner. If PermissionHelper already reports the permissions, startChat runs
 * at once; otherwise it runs from onRequestPermissionsResult when the helper reports success.
 * startChat fetches AccountService through DataCache, and the callback opens the conversation.
 */
package vip.jpark.app.custom.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.baseui.ui.base.kt.BaseActivity
import vip.jpark.app.common.base.page.IPage
import vip.jpark.app.common.base.page.RecyclerContainer
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.im.AccountService
import vip.jpark.app.callback2.LoadListener
import vip.jpark.app.cache.DataCache
import vip.jpark.app.custom.R
import vip.jpark.app.custom.adapter.DesignerListAdapter
import vip.jpark.app.custom.bean.DesignerData
import vip.jpark.app.custom.gem.ChatLauncher
import vip.jpark.app.custom.gem.PermissionHelper

class DesignerListActivity : BaseActivity<Any>(), IPage<DesignerData> {
    /**
     * Kept as a field because startChat may run later, from onRequestPermissionsResult, and must
     * still know which designer was tapped.
     */
    private var selectedDesigner: DesignerData? = null
    private lateinit var pageManager: RecyclerContainer<DesignerData>

    override fun getLayoutId(): Int = R.layout.activity_designer_list

    override fun initData() {
        getData(1)
    }

    /**
     * Requests a page of 10 designers, starting with page 1 from initData; a failure hands null to
     * the container, the same as an empty answer.
     */
    override fun getData(pageNo: Int) {
        RequestBuilder2.post("jf-jpark-app-web-api/designer/listDesignerByCondition")
                .addParam("pageNum", pageNo)
                .addParam("pageSize", 10)
                .execute(object : CallbackBase<List<DesignerData>>() {
                    override fun onSuccess(t: List<DesignerData>?) {
                        pageManager.delegate.handleData(t)
                    }

                    override fun onError(t: Throwable?) {
                        pageManager.delegate.handleData(null)
                    }
                })
    }

    override fun initView() {
        // pageManager is lateinit and is read inside getData's callbacks, so it must be assigned
        // here before a response arrives.
        pageManager = RecyclerContainer(this, this)
        pageManager.delegate.recyclerView.setBackgroundColor(Color.WHITE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The chat starts only when the helper reports this request as granted; selectedDesigner
        // still holds the last tapped item.
        if (PermissionHelper.onRequestPermissionsResult(mContext, requestCode, permissions, grantResults)) {
            startChat()
        }
    }

    private fun startChat() {
        // Nothing happens if no designer has been selected yet.
        selectedDesigner?.apply {
            DataCache.fetch<AccountService>(AccountService::class.java, ChatServiceCallback(this, this@DesignerListActivity))
        }
    }

    /**
     * Carries the designer's imUserId and name to the service callback, since the service is
     * delivered asynchronously by DataCache.
     */
    private class ChatServiceCallback(private val data: DesignerData, private val activity: DesignerListActivity) : LoadListener<AccountService> {

        override
        fun onLoaded(service: AccountService) {
            service.openConversation(activity.mContext, data.imUserId, data.name)
        }
    }

    override fun handleItemClick(item: DesignerData, view: View?, adapter: BaseQuickAdapter<*, *>?, position: Int) {

        // Checks run in order: sign-in first, then a missing IM id, then self-chat, and each one
        // stops the click.
        if (!UserCache.getInstance().isLoggedIn) {
            Navigator.openLogin()
            return
        }

        if (TextUtils.isEmpty(item.imUserId)) {
            return
        }

        // An equality check, so only an IM id equal to the cached "imAccount" string is treated
        // as the user's own.
        if (item.imUserId == UserCache.getInstance().getString("imAccount")) {
            ToastUtil.show("不能和自己聊天")
            return
        }

        selectedDesigner = item
        if (PermissionHelper.checkPermissions(mContext)) {
            startChat()
            ChatLauncher.designer = item
        }
    }

    /**
     * The adapter starts with an empty list, and the container fills it page by page.
     */
    override fun createAdapter(): BaseQuickAdapter<DesignerData, BaseViewHolder> = DesignerListAdapter(mutableListOf<DesignerData>().apply {

    })

}
