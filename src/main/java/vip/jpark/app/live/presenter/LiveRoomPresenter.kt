/*
 * Backs the live room's chat side: it loads room data and quick reply texts, sends likes and
 * follows or unfollows a user, passing results to the attached ReplyView. Like requests reuse one
 * builder created with error toasts off, and the device id is cached after the first like. Follow
 * changes are also broadcast on the event bus so that other subscribers can update.
 */
package vip.jpark.app.live.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import vip.jpark.app.common.base.BasePresenter
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.GetDeviceId
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.bean.JsonObjectHolder
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.live.model.ToggleState
import vip.jpark.app.live.utils.LiveApi
import vip.jpark.app.live.widget.liveroom.ItemReply

/**
 * 直播间通信数据源
 *
 */
class LiveRoomPresenter : BasePresenter<ReplyView>(), ReplyPresenter {

    /**
     * Single builder shared by all likes, so the noToast setting from init covers every call.
     */
    private val request: RequestBuilder2 = RequestBuilder2.get("/jf-jpark-websocket/live/thumbUp")

    private var roomId: String = ""

    private var deviceId: String = ""

    init {
        /**
         * 请求不显示错误提示
         */
        request.noToast()
    }

    override fun fetchRoom(roomid: String) {
        val builder = RequestBuilder2.get("/jf-jpark-app-web-api/liveroom/getRoomByid")
        builder.setContext(context)
        builder.addParam("roomId", roomid)
        builder.execute(object : CallbackBase<LiveRoomData?>() {
            override fun onSuccess(data: LiveRoomData?) {
                // Null room data is skipped.
                if (data != null)
                    mView?.showRoomData(data)
            }
        })
    }

    /**
     * 当下的实现只是调用API，并没有后续逻辑处理
     */
    @SuppressLint("CheckResult")
    override fun likeRoom(rooomId : String) {

        // 喜欢直播间
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(deviceId)) {
            // If either field is empty, both are refreshed; after that the cached device id is
            // reused. The request still takes the room id from the argument.
            deviceId = GetDeviceId.getDeviceId(context)
            roomId = rooomId
        }
        request.setContext(context)
        request.addParam("roomId", rooomId)
        request.addParam("equipmentId", deviceId)
        // NoOpCallback discards the result.
        request.execute(NoOpCallback())
    }

    override fun fetchQuickReplies() {
        val builder = RequestBuilder2.post("jf-jpark-app-web-api/quickReply/listQuickReply")
        builder.addParam("replyType", 1)
        builder.addParam("usePage", false)
        builder.execute(object : CallbackBase<List<ItemReply?>?>() {

            // A null list is not shown.
            override fun onSuccess(list: List<ItemReply?>?) {
                if (list != null)
                    mView?.showReplyList(list)
            }
        })
    }

    override fun setFollow(userId: String, follow: Boolean) {
        val ids = JsonArray()
        ids.add(userId)
        // When follow is false, the call sends attention flag 1, toasts 关注成功 and posts
        // ToggleState(true) with followVal 1. When follow is true, it sends 0 and posts the
        // matching unfollow toast and events. showFollowState receives the argument as given.
        if (!follow) {
            LiveApi.cancelContentAttention(context, ids, 1, object : CallbackBase<Any?>() {
                override fun onSuccess(o: Any?) {
                    mView?.showFollowState(follow)
                    ToastUtil.show("关注成功")
                    EventBusUtils.post(ToggleState(true))
                    // The JSON event carries followId and followVal for other event bus
                    // subscribers.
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
