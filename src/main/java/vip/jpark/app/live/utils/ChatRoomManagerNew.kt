/*
 * Manages one Tencent IM live-group session through V2TIMManager. A caller stores a listener with
 * setMsgListener, then enterRoom records the group id, registers that listener and joins the group
 * for logged-in users, logging in again when the join fails with 6014. exitRoom, leaveRoom and
 * leaveGroup unregister the listener and quit the group, and roomId decides which group is quit.
 */
package vip.jpark.app.live.utils

import android.content.Context
import android.util.Log
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.live.bean.ViewInState
import vip.jpark.app.live.callback.LiveEventMarker

class ChatRoomManagerNew private constructor() : LiveEventMarker {

    companion object {

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChatRoomManagerNew()
        }
    }


    private val tag = ChatRoomManagerNew::class.java.simpleName

    private var roomId: String? = null

    private var msgListener: V2TIMSimpleMsgListener? = null

    init {
        val messageTypes = arrayOf(MsgTypeEnum.custom, MsgTypeEnum.text)
    }


    /**
     * The listener is removed before leaving; leaveGroup runs only when a room id was recorded.
     */
    fun exitRoom() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
        msgListener = null

        roomId?.let {
            leaveGroup(it)
        }
        roomId = null
    }

    fun clearRoomId() {
        roomId = null
    }

    /**
     * Only stores the listener; it reaches the SDK on the next enterRoom, so call this first.
     */
    fun setMsgListener(listener: V2TIMSimpleMsgListener?) {
        msgListener = listener
    }

    /**
     * 进入聊天室
     */
    fun enterRoom(context: Context, roomId: String, accid: String, onSuccess: () -> Unit) {
        // The id is stored even for guests who never join, so a later exitRoom still calls
        // quitGroup for it.
        this.roomId = roomId
        if (msgListener != null) {
            V2TIMManager.getInstance().addSimpleMsgListener(msgListener)
        }

        // Guests only get a log line, and onSuccess is never invoked for them.
        if (!UserCache.getInstance().isLoggedIn) {
            LogUtils.info(tag, "游客登录")
        } else {
            LogUtils.info("开始加入直播群:" + this.roomId)
            joinGroup(roomId, onSuccess)
        }
    }

    /**
     * 加入直播群，失败码为6014时重新登录IM后再加入
     */
    private fun joinGroup(roomId: String, callback: () -> Unit) {
        V2TIMManager.getInstance().joinGroup(roomId, "进入直播间", object : V2TIMCallback {
            override fun onSuccess() {
                LogUtils.info("进入直播间成功:${roomId}")
                callback.invoke()
            }

            override fun onError(code: Int, msg: String) {
                LogUtils.info("进入直播间失败：${code}")
                // On 6014 the cached IM account and user signature are used to log in, then the
                // join is retried with the same callback; each further 6014 repeats this, and with
                // no cached signature nothing is retried.
                if (code == 6014) {
                    val accid = UserCache.getInstance().getStringWithDefault("imAccount", null)
                    val token = UserCache.getInstance().getStringWithDefault("im_user_sig", null)
                    token?.let {
                        V2TIMManager.getInstance().login(accid, token, object : V2TIMCallback {
                            override fun onSuccess() {
                                joinGroup(roomId, callback)
                            }

                            override fun onError(code: Int, desc: String) {
                                Log.d("IMLOGIN", "IM登录是失败了,code=$code" + "info=$desc")
                            }
                        })
                    }
                }
                // Logged for every error, including the 6014 path.
                LogUtils.info("失败:$msg")
            }
        })
    }

    fun leaveRoom() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
        msgListener = null
        // When not in NORMAL state roomId is kept, so a later exitRoom or leaveGroup can still
        // quit that group.
        if (FloatWindowManager.getInstance().viewState == ViewInState.NORMAL) {
            //只有空闲状态下才退群
            leaveGroup(roomId)
        }
    }

    fun onMessageHistory(callback: V2TIMValueCallback<MutableList<V2TIMMessage>>?) {
    }

    fun leaveGroup(groupId: String?) {
        // The null callback ignores the quit result; roomId is cleared whichever id was passed.
        V2TIMManager.getInstance().quitGroup(groupId, null)
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
        msgListener = null

        roomId = null
    }
}
