/*
 * Handles the live room's product panel and room actions. It loads room details, product lists and
 * quick replies, sends likes, starts and closes the broadcast, swaps featured products and follows
 * or unfollows a user. Each method builds a request or calls LiveApi and passes the result to the
 * attached GoodsView through mView?, so results that arrive after the view is gone are dropped.
 * One like request builder lives as long as the presenter, with error toasts turned off. The
 * device id is cached in a field after the first like.
 */
package vip.jpark.app.live.presenter

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import vip.jpark.app.common.base.BasePresenter
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.GetDeviceId
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.bean.JsonObjectHolder
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.ContextCallback
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.live.bean.ChangeProductReqBean
import vip.jpark.app.live.model.ToggleState
import vip.jpark.app.live.utils.LiveApi
import vip.jpark.app.live.widget.liveroom.ItemReply

/**
 * 直播间商品栏交互策略
 *
 */
class LiveProductPresenter : BasePresenter<GoodsView>(), GoodsPresenter {

    /**
     * Reused for every like; it is created once so that noToast in init applies to all like calls.
     */
    private val request: RequestBuilder2 = RequestBuilder2.get("/jf-jpark-websocket/live/thumbUp")

    private var roomId: String = ""

    /**
     * Device id looked up on the first like and reused afterwards.
     */
    private var deviceId: String = ""

    init {
        /**
         * 请求不显示错误提示
         */
        request.noToast()
    }

    fun fetchRoom(roomid: String) {

        val builder = RequestBuilder2.get("/jf-jpark-app-web-api/liveroom/getRoomByid")
        builder.setContext(context)
        builder.addParam("roomId", roomid)
        builder.execute(object : CallbackBase<LiveRoomData?>() {
            override fun onSuccess(data: LiveRoomData?) {
                // Null room data is ignored, so the view only ever receives a non-null room.
                if (data != null)
                    mView?.showRoomInfo(data)
            }

        })
    }

    override fun loadGoods(roomId: String) {
        LiveApi.findProductList(context, roomId, object : CallbackBase<List<GoodsModel?>?>() {
            override fun onSuccess(list: List<GoodsModel?>?) {
                // The list goes straight to the view, even when it is null.
                mView?.showGoodsPage(list)
            }
        })
    }

    override fun likeRoom(rooomId: String) {
        // 喜欢直播间
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(deviceId)) {
            // Both fields are filled when either is still empty, so the device id is normally
            // looked up only once. The request itself always uses the rooomId argument.
            deviceId = GetDeviceId.getDeviceId(mView?.context)
            roomId = rooomId
        }
        request.setContext(context)
        request.addParam("roomId", rooomId)
        request.addParam("equipmentId", deviceId)
        // The like result is ignored because EquipmentCallback does nothing on success.
        request.execute(EquipmentCallback())
    }

    override fun startLive(rooomId: String) {
        LiveApi.startLiveRoom(context,rooomId,object :ContextCallback<Any?>(context){
            override fun onSuccess(o: Any?) {
                mView?.onLiveStarted()
            }

            // A failure to start is reported through its own view method, separate from success.
            override fun onError(e1: Throwable?) {
                mView?.onStartLiveFailed()
            }

        })
    }

    override fun closeLive(id: String) {
        LiveApi.closeLiveRoom(context,id,object :ContextCallback<Any?>(context){
            override fun onSuccess(o: Any?) {
                mView?.onLiveClosed()
            }

            // The view gets onLiveClosed on error as well, so it sees the same result either
            // way.
            override fun onError(e1: Throwable?) {
                mView?.onLiveClosed()
            }

        })
    }

    /**
     * 获取快捷回复列表
     */
    override fun fetchQuickReplies() {
        val builder = RequestBuilder2.post("jf-jpark-app-web-api/quickReply/listQuickReply")
        builder.addParam("replyType", 1)
        builder.addParam("usePage", false)
        builder.execute(object : CallbackBase<List<ItemReply?>?>() {

            // A null list shows nothing.
            override fun onSuccess(list: List<ItemReply?>?) {
                if (list != null)
                    mView?.showReplies(list)
            }
        })
    }

    /**
     * 切换商品
     */
    override fun changeProducts(roomId: String, list: List<GoodsModel>) {
        val productIds: MutableList<String> = arrayListOf()
        for (i in list) {
            // Each shopId is converted to a Long and then to its decimal text for the request.
            productIds.add("" + i.shopId.toLong().toString())
        }

        val bean = ChangeProductReqBean()
        bean.roomId = roomId
        bean.productIds = productIds
        val builder = RequestBuilder2.post("/jf-jpark-websocket/live/changeProduct")
        builder.setContext(context)
        builder.setBodyAny(bean)
        builder.execute(object : CallbackBase<String?>() {

            override fun onSuccess(json: String?) {
                // lis stays null when the response is empty or fails to parse, and the view then
                // receives null.
                var lis: List<GoodsModel?>? = null
                try {
                    lis = if (!TextUtils.isEmpty(json)) {
                        val gson = Gson()
                        // ProductListTypeToken supplies the generic list type that Gson needs to
                        // build GoodsModel items.
                        gson.fromJson<List<GoodsModel?>?>(json, ProductListTypeToken().type)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mView?.showRecommendedGoods(lis)
            }
        })
    }

    /**
     * 关注或取消关注
     */
    override fun setFollow(userId: String, follow: Boolean) {
        // The user id is wrapped in a one-element JSON array for the attention call.
        val ids = JsonArray()
        ids.add(userId)
        // When follow is false, the call sends flag 1, shows 关注成功, and posts ToggleState(true) and
        // a followVal of 1. When follow is true, it sends 0 and posts ToggleState(false) and a
        // followVal of 0. In both cases the view receives the follow argument unchanged.
        if (!follow) {
            LiveApi.cancelContentAttention(context, ids, 1, object : CallbackBase<Any?>() {
                override fun onSuccess(o: Any?) {
                    mView?.showFollowState(follow)
                    ToastUtil.show("关注成功")
                    EventBusUtils.post(ToggleState(true))
                    // Event bus subscribers get the user id and its new follow value in a JSON
                    // object.
                    val m = JsonObject()
                    m.addProperty("followId", userId)
                    m.addProperty("followVal", 1)
                    EventBusUtils.post(JsonObjectHolder(m))
                }
            })
        } else {
            LiveApi.cancelContentAttention(context, ids, 0, object : CallbackBase<Any?>() {
                override fun onSuccess(o: Any?) {
                    mView?.showFollowState(follow)
                    ToastUtil.show("已取消关注")
                    EventBusUtils.post(ToggleState(false))
                    val m = JsonObject()
                    m.addProperty("followId", userId)
                    m.addProperty("followVal", 0)
                    EventBusUtils.post(JsonObjectHolder(m))
                }
            })
        }
    }
}
