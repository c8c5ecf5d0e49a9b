/*
 * Keeps one shared NetEase NIM chat-room session: the exit methods leave the room through
 * ChatRoomService and unregister roomMessageObserver, which otherwise forwards each received batch
 * to messageObserver. getDisplayName builds a sender label for a message.
 */
package vip.jpark.app.live.utils

import android.text.TextUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import vip.jpark.app.live.callback.LiveEventMarker

class ChatRoomManager private constructor() : LiveEventMarker {

    companion object {

        /**
         * The lazy SYNCHRONIZED delegate creates the single instance on first access, even when
         * several threads read it at once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChatRoomManager()
        }
    }

    init {
        val messageTypes = arrayOf(MsgTypeEnum.custom, MsgTypeEnum.text)
    }

    private var roomId: String? = null
    var messageObserver: Observer<List<ChatRoomMessage>?>? = null
        private set
    fun exitCurrentRoom(){
        messageObserver = null
        roomId?.let {
            exitRoom(it)
        }
        roomId = null
    }
    fun clearRoomId(){
        roomId=null
    }
    /**
     * The parameter shadows the field, so only this.roomId refers to the stored id, and that field
     * is cleared even when the argument is null.
     */
    fun exitRoom(roomId:String?) {
        messageObserver = null
        roomId?.let { ChatRoomService::class.java.let { it1 -> NIMClient.getService(it1) }.exitChatRoom(it)
            // Passing false removes roomMessageObserver from message delivery.
            ChatRoomServiceObserver::class.java.let { it1 -> NIMClient.getService(it1)}.observeReceiveMessage(roomMessageObserver,false)
        }
        this.roomId = null
    }
    private val roomMessageObserver = object : Observer<List<ChatRoomMessage>?> {
        override fun onEvent(messageList: List<ChatRoomMessage>?) {
            // Once either exit method has nulled messageObserver, batches reaching here are
            // dropped.
            messageObserver?.onEvent(messageList)
        }
    }

    /**
     * Uses name, then the sender's nick, then the account, each only when the one before is null
     * or empty; if all three are null the !! throws.
     */
    fun getDisplayName(name:String?, roomMessage: ChatRoomMessage): String {
        var displayName = name
        if (TextUtils.isEmpty(displayName)) {
            displayName = roomMessage.fromNick
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = roomMessage.fromAccount
        }
        // An 11-digit value starting with 1 is masked: "13812345678" matches (138)(1234)(567),
        // giving "138****5678" with the last 8 untouched.
        return  if(Regex("^1\\d{10}$").matches(displayName!!)){//匹配手机号
            displayName.replace(Regex("(\\d{3})\\d{4}(\\d{3})"), "$1****$2")
        }else{
            displayName
        }
    }

}
