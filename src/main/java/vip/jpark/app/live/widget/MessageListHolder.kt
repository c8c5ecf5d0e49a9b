/*
 * Declares state for a chat-room message list: message and label lists plus an adapter and layout
 * manager, both lateinit, so reading either before assignment throws.
 */
package vip.jpark.app.live.widget

import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import vip.jpark.app.live.adapter.LiveMsgAdapter

class MessageListHolder{

    private var messages: ArrayList<ChatRoomMessage> = ArrayList()
    private var labels: ArrayList<String> = ArrayList()
    private lateinit var adapter: LiveMsgAdapter
    private lateinit var layoutManager: LinearLayoutManager


    fun addMessage(message: ChatRoomMessage, scrollTo: Boolean) {
    }

}
