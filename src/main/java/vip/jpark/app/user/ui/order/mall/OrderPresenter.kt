/*
 * Loads the user's mall orders and one order's detail over HTTP and passes the results to the
 * view. loadOrders first reads a stored mall token. When the token is blank, it stashes the
 * requested type in pendingType and calls loginAndLoad, which saves the returned token through
 * saveToken and calls loadOrders again with the same paging values. The retried call reads the
 * token that was just saved, so the check and saveToken must use the same preferences key.
 * loadOrderDetail works on its own and sends the user-cache token directly.
 */
package vip.jpark.app.user.ui.order.mall

import com.google.gson.JsonObject
import okhttp3.MediaType
import okhttp3.RequestBody
import vip.jpark.app.common.base.BasePresenter
import vip.jpark.app.common.bean.OrderModel
import vip.jpark.app.common.bean.Token
import vip.jpark.app.common.bean.user.OrderDetailModel
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.PreferencesManager
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2

/**
 * Presenter for the mall order list and detail. The list request needs a mall token kept in
 * PreferencesManager, which loginAndLoad gets by exchanging the user token through mallLogin.
 */
class OrderPresenter : BasePresenter<MallOrderListView>(), MallOrderListPresenter {

    /**
     * Type of the list request that is waiting on mall login. Only one value is kept, so a second
     * blank-token call made before the login returns overwrites it, and both reloads then use the
     * later type.
     */
    private var pendingType: Int = 0

    /**
     * Posts the query as a JSON body with the four values as given. For example, status "1", start
     * 0, length 10 and type 2 give {"status":"1","start":0,"length":10,"type":2}.
     */
    fun loadOrders(status: String, start: Int, length: Int, type: Int) {
        val token = PreferencesManager.peekInstance()
            .getString(Constants.SP_TOKEN_KEY, "")
        // Without a stored mall token, log in to the mall first and load afterwards
        if (StringUtils.isBlank(token)) {
            pendingType = type
            loginAndLoad(status, start, length)
            return
        }
        val json = JsonObject()
        json.addProperty("status", status)
        json.addProperty("start", start)
        json.addProperty("length", length)
        json.addProperty("type", type)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json"),
            json.toString()
        )

        val builder: RequestBuilder2 = RequestBuilder2.post("jf-jpark-mall/order/queryMyOrder")
        builder.setContext(getContext())
        builder.build()
        builder.setBody(body)
        val callback: CallbackBase<List<OrderModel>> = object : CallbackBase<List<OrderModel>>() {
            override fun onSuccess(list: List<OrderModel>) {
                mView!!.showOrderList(list)
            }

            override fun onError(throwable: Throwable) {
                // Any failure shows the empty view, so the user sees no orders rather than an
                // error state.
                mView!!.showEmptyView()
            }
        }
        builder.execute(callback)

    }

    /**
     * Sends headId and the user-cache token as query parameters. Only success is handled here, and
     * a null model is passed to the view unchanged.
     */
    fun loadOrderDetail(orderId: String) {
        val token = UserCache.getInstance().getString("token")
        val builder = RequestBuilder2.get("jf-jpark-mall/order/detial")
        builder.setContext(getContext())
        builder.build()
        builder.enableErrors()
        builder.addParam("headId", orderId)
        builder.addParam("token", token)
        builder.execute(object : CallbackBase<OrderDetailModel?>() {
            override fun onSuccess(response: OrderDetailModel?) {
                mView!!.showOrderDetail(response)
            }
        })
    }

    fun saveToken(token: String) {
        PreferencesManager.peekInstance().editConfig()
            .putString(Constants.SP_TOKEN_KEY, token)
            .apply()
    }

    fun loginAndLoad(status: String, start: Int, length: Int) {
        val builder = RequestBuilder2.get("jf-jpark-mall/custuser/mallLogin")
        builder.setContext(getContext())
        builder.build()
        builder.enableErrors()
        val userCache = UserCache.getInstance()
        builder.addParam("token", userCache.getToken())
        builder.execute(object : CallbackBase<Token?>() {
            override fun onSuccess(response: Token?) {
                // A null response neither saves a token nor reloads, and the view gets no
                // callback.
                if (response != null) {
                    saveToken(response.token)
                    // The reload passes the type of the call that started the login.
                    loadOrders(status, start, length, pendingType)
                }
            }

            override fun onError(throwable: Throwable) {
                mView!!.showFaild()
            }
        })
    }
}
