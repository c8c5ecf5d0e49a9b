/*
 * Binds a live room's chat to a RecyclerView. Construction registers a broadcast receiver, builds
 * the adapter over one shared messages list, and enters the IM room, loading server-side
 * interaction history once entry completes. SDK history, the HTTP history, incoming broadcasts and
 * the user's own successfully sent texts all change that same list, then notify the adapter and
 * scroll to the last row. Sending goes through the IM SDK first. Only on success is the text shown
 * locally and reported to the backend; failures show either a mute toast or a re-login dialog.
 * release() leaves the room and unregisters the receiver.
 */
package vip.jpark.app.live.widget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.common.bean.ChatMessageModel
import vip.jpark.app.common.bean.RoomMsgModel
import vip.jpark.app.common.uitls.AppUtils
import vip.jpark.app.common.uitls.ImLogin
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.live.adapter.LiveMsgAdapterNew
import vip.jpark.app.live.bean.RoomMsgHistoryModel
import vip.jpark.app.live.utils.ChatRoomManagerNew
import vip.jpark.app.live.utils.LiveApi

class ChatRoomInfoNew(
    private val context: Context,
    private val liveRoomId: String,
    recyclerView: RecyclerView,
    private val roomId: String,
    liveType: Int,
    private val useraccid: String,
    private val itemClickEnabled: Boolean,
    private val userId: String
) {
    /**
     * The adapter is built over this exact list. Every path mutates it in place and must call
     * notifyDataSetChanged afterwards, or the rows on screen fall out of sync.
     */
    private val messages = ArrayList<RoomMsgModel>()
    private var adapter: LiveMsgAdapterNew? = null
    private var layoutManager: LinearLayoutManager? = null
    private var dialog: CommonDialog.ConfirmDialog? = null
    private var messageReceiver: TUIRoomMessageRecevier? = null
    /**
     * Set by the receiver when a type-1 broadcast contains the current user's own entry. Each such
     * entry overwrites the previous one. showHistory appends it after the server rows so it stays
     * visible once history replaces the list.
     */
    private var currentModel : ChatMessageModel? = null

    /**
     * Passes itemClickEnabled = false, so rows built through this constructor never open the mute
     * dialog.
     */
    constructor(
        context: Context,
        liveRoomId: String,
        recyclerView: RecyclerView,
        roomId: String,
        liveType: Int,
        useraccid: String,
        userId: String
    ) : this(context, liveRoomId, recyclerView, roomId, liveType, useraccid, false, userId)

    //注册广播
    init {
        // The list and adapter are set up before setupChat enters the room. Callbacks fired by
        // entering then find a non-null adapter, and their layoutManager!! calls depend on that.
        registerMessageReceiver()
        setupRecyclerView(recyclerView, liveType)
        setupChat()
    }

    private fun setupChat() {
        // Shown only from sendText's error path. Confirming leaves the room and opens login only
        // when the context is an Activity.
        dialog = CommonDialog.ConfirmDialog(context).apply {
            setMessage("消息发送失败,重新登录?")
            setPositiveButton("确定") {
                ChatRoomManagerNew.instance.leaveRoom()
                if (this@ChatRoomInfoNew.context is Activity) {
                    Navigator.openLogin(this@ChatRoomInfoNew.context, 3)
                }
            }
            setNegativeButton("取消", null)
            setCancelable(true)
        }

        // loadHistory runs from the entry completion lambda, so the HTTP history is requested only
        // after the room has been entered.
        ChatRoomManagerNew.instance.enterRoom(context, roomId, useraccid) {
            loadHistory()
        }

        // Errors from the SDK history request are ignored, and the list keeps whatever it held.
        ChatRoomManagerNew.instance.onMessageHistory(object : V2TIMValueCallback<MutableList<V2TIMMessage>> {

            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess(t: MutableList<V2TIMMessage>?) {
                LogUtils.info("获取历史消息成功${t?.size}")
                //将所有消息一条条显示
                if (t != null) {
                    // reverse() flips the SDK's list in place, so rows are added in the opposite
                    // of the received order.
                    t.reverse()
                    if (messages.size > 0) {
                        messages.clear()
                    }
                    for (message in t) {
                        // Non-custom messages become text rows. Custom ones go to onCustomMessage,
                        // which only logs, so they add no row.
                        if (message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            messages.add(RoomMsgModel().apply {
                                nickName = message.nickName ?: ""
                                userId = message.userID ?: ""
                                text = message.textElem?.text ?: ""
                                elemType = 0
                            })
                        } else {
                            onCustomMessage(message, true)
                        }
                    }
                    adapter?.apply {
                        notifyDataSetChanged()
                        layoutManager!!.scrollToPosition(messages.size - 1)
                    }
                }
            }
        })

        ChatRoomManagerNew.instance.setMsgListener(GroupTextListener())
    }

    /**
     * 加载互动消息模型
     */
    private fun loadHistory() {
        // Asks for up to 100 interaction records keyed by liveRoomId, not by the IM group id
        // roomId. Only the success case is handled.
        RequestBuilder2.get("jf-jpark-app-web-api/liveroom/audienceInteraction")
            .apply {
                addParam("pageSize", 100)
                addParam("roomId", liveRoomId)
            }
            .execute(object : CallbackBase<List<RoomMsgHistoryModel>>() {
                override fun onSuccess(data: List<RoomMsgHistoryModel>?) {
                    LogUtils.info("获取历史消息成功")
                    if (data != null) {
                        showHistory(data)
                    }

                }
            })
    }

    /**
     * 注册TUIRoom消息广播
     */
    private fun registerMessageReceiver() {
        // Registered on the application context with RECEIVER_NOT_EXPORTED, so only broadcasts
        // sent within this app arrive. The receiver is an inner class holding this instance, so
        // release() is what detaches it.
        val filter = IntentFilter()
        filter.addAction("com.jpark.tui.room_mesage")
        messageReceiver = TUIRoomMessageRecevier()
        AppUtils.getApplication().registerReceiver(
            messageReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * 取消注册
     */
    private fun unregisterMessageReceiver() {
        AppUtils.getApplication().unregisterReceiver(messageReceiver)
    }

    /**
     * Call once. A second call would unregister a receiver that is no longer registered, which
     * Android rejects with an exception. After this, callbacks may still add to messages, but
     * adapter?. calls no longer refresh the view.
     */
    fun release() {
        ChatRoomManagerNew.instance.leaveRoom()
        unregisterMessageReceiver()
        layoutManager = null
        adapter = null
        dialog = null
    }

    fun getDialog(): CommonDialog.ConfirmDialog? = dialog

    fun onCustomMessage(mes: V2TIMMessage, isSender: Boolean) {
        LogUtils.info("测试--->自定义消息类型mes.getAttachment() -- >" + mes.customElem)
    }

    fun setupRecyclerView(recyclerView: RecyclerView, liveType: Int) {
        layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        // useraccid and userId are handed to the adapter, which uses them alongside the rows when
        // rendering.
        adapter = LiveMsgAdapterNew(messages, liveType, useraccid, userId)

        if (itemClickEnabled) {
            adapter?.setOnItemClickListener(ItemClickListener(adapter!!, this))
        }

        recyclerView.adapter = adapter
        layoutManager?.scrollToPosition(messages.size - 1)
    }

    /**
     * 互动消息
     */
    class ItemClickListener(
        private val liveAdapter: LiveMsgAdapterNew,
        private val chatRoomInfo: ChatRoomInfoNew
    ) :
        BaseQuickAdapter.OnItemClickListener {
        /**
         * Rows with an empty userId, rows from the streamer (useraccid), and join greetings are
         * ignored. Any other row asks for confirmation before LiveApi.muteUser is called.
         */
        override fun onItemClick(
            adapter: BaseQuickAdapter<Any?, BaseViewHolder?>,
            view: View?,
            position: Int
        ) {
            // The cast holds because every row this class adds is a RoomMsgModel.
            val model = liveAdapter.data[position] as RoomMsgModel
            LogUtils.debug("主播的imid:" + chatRoomInfo.useraccid)
            LogUtils.debug("消息的imid:" + model.userId)

            if (model.userId.isEmpty()) return
            if (model.userId == chatRoomInfo.useraccid) {
                LogUtils.info("相同...")
                return
            }

            // Text containing both "欢迎" (welcome) and "进入直播间" (entered the live room) is treated
            // as a join notice and cannot be muted.
            if (model.text.contains("欢迎") && model.text.contains("进入直播间")) return

            // Falls back to "--" when the adapter is null, for example after release().
            val name = chatRoomInfo.adapter?.getDisplayName(model) ?: "--"
            CommonDialog.ConfirmDialog(chatRoomInfo.context).apply {
                setMessage(String.format("要对粉丝 %s 禁言么", name))
                setPositiveButton("确定") { _ ->
                    LiveApi.muteUser(
                        chatRoomInfo.context,
                        chatRoomInfo.liveRoomId,
                        chatRoomInfo.roomId,
                        name,
                        chatRoomInfo.useraccid,
                        model.userId,
                        "1"
                    )
                }
                setCancelable(true)
                setNegativeButton("取消", View.OnClickListener { })
            }.show()
        }

    }

    class GroupTextListener : V2TIMSimpleMsgListener() {
        override fun onRecvGroupTextMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, text: String?) {
        }
    }

    fun sendInput(editText: EditText) {
        // trim with it <= ' ' strips spaces and control characters from both ends. Blank input
        // returns early and leaves the field and keyboard untouched.
        val text = editText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(text)) {
            return
        }
        editText.setText("")
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
        sendText(text)
    }

    fun sendText(sendText: String) {
        if (TextUtils.isEmpty(sendText)) {
            return
        }
        // roomId serves as the IM group id here, while liveRoomId is used for backend calls.
        V2TIMManager.getInstance().sendGroupTextMessage(
            sendText, roomId, 1, object : V2TIMValueCallback<V2TIMMessage> {

                override fun onSuccess(msg: V2TIMMessage) {
                    LogUtils.info("腾讯云发送消息成功" + msg.userID)
                    messages.add(RoomMsgModel().apply {
                        // A null or empty SDK nickname falls back to the userID. For example,
                        // nickName "" with userID "u1" displays "u1".
                        nickName = if (msg.nickName?.isEmpty() != false) msg.userID else msg.nickName ?: UserCache.getInstance().userNickName
                        userId = msg.userID ?: UserCache.getInstance().getString("imAccount")
                        this.text = msg.textElem.text
                        elemType = 0
                    })
                    adapter?.notifyDataSetChanged()
                    layoutManager?.scrollToPosition(messages.size - 1)
                    // The backend is told about the message only after the IM send succeeded, and
                    // it receives the original text.
                    LiveApi.sendChatMessage(context, liveRoomId, sendText)
                }

                override fun onError(code: Int, s: String) {
                    val info = String.format("消息发送失败，错误码(%s)", code)
                    LogUtils.info(info)
                    // Code 10017 shows a toast saying the user has been muted by an admin. Any
                    // other code reuses the prepared dialog unless it is already showing. After
                    // release() the dialog is null and nothing appears.
                    ImLogin.handleImError(code) {
                        if (it == 10017) ToastUtil.showText("您已经被管理员禁言")
                        else dialog?.let {
                            if (!it.isShowing) it.show()
                        }
                    }
                }

            }
        )
    }

    /**
     * 接收消息显示
     */
    inner class TUIRoomMessageRecevier : BroadcastReceiver() {
        /**
         * Only broadcasts whose chat_group_id equals this room's roomId are handled. Type 1
         * carries a list of entries; any other type carries a single message.
         */
        override fun onReceive(context: Context, intent: Intent) {
            //在这边处理接收的广播消息
            val currentUserId = UserCache.getInstance().getString("imAccount")
            val roomId: String? = intent.getStringExtra("chat_group_id")
            val type: Int = intent.getIntExtra("chat_room_msg_type", 0)
            if (roomId == this@ChatRoomInfoNew.roomId) {
                LogUtils.info("收到直播消息广播22222222")
                if (type == 1) {
                    val list: ArrayList<ChatMessageModel> =
                        intent.getParcelableArrayListExtra("chat_msg_content_list")!!
                    list.forEach {
                        LogUtils.info("加入直播间的id：${it.userId};;当前用户的id: ${currentUserId}")
                        if(it.userId == currentUserId){
                            currentModel = it
                            // return@forEach skips only this entry, like continue. The current
                            // user's own entry is kept in currentModel instead of being added as a
                            // row.
                            return@forEach
                        }
                        // These rows get msgType 1 and no nickname, so their display name depends
                        // on how the adapter treats them.
                        messages.add(RoomMsgModel().apply {
                            msgType = type
                            this.userId = it.userId
                            this.text = it.lastMessage
                            elemType = 0
                        })
                    }
                    adapter?.apply {
                        notifyDataSetChanged()
                        layoutManager!!.scrollToPosition(messages.size - 1)
                    }
                } else {
                    val msgUserId = intent.getStringExtra("chat_user_id")
                    val msgUserName = intent.getStringExtra("chat_user_name")
                    val msgContent = intent.getStringExtra("chat_msg_content")
                    // Messages from the current user are skipped because sendText already appended
                    // them on success.
                    if (msgUserId != currentUserId) {
                        messages.add(RoomMsgModel().apply {
                            nickName = msgUserName ?: ""
                            userId = msgUserId ?: ""
                            this.text = msgContent ?: ""
                            elemType = 0
                        })
                        adapter?.apply {
                            notifyDataSetChanged()
                            layoutManager!!.scrollToPosition(messages.size - 1)
                        }
                    }
                }
            }
        }
    }

    //把从接口获取的消息展示
    fun showHistory(data: List<RoomMsgHistoryModel>){
        // Clearing drops every earlier row, including rows added from broadcasts or SDK history,
        // before the server records are copied in order.
        messages.clear()
        data.forEach {
            messages.add(RoomMsgModel().also { itb ->
                itb.nickName = it.userName ?: ""
                itb.userId = it.userId ?: ""
                itb.text = it.chatContent
                itb.elemType = 0
            })
        }
        // The saved entry goes last with msgType 1, using its userName and lastMessage. For
        // example, two server records plus a saved entry give three rows, and the view scrolls to
        // index 2.
        if(currentModel != null){
            messages.add(RoomMsgModel().also { itb ->
                itb.msgType = 1
                itb.nickName = currentModel!!.userName
                itb.text = currentModel!!.lastMessage
                itb.elemType = 0
            })
        }
        adapter?.apply {
            notifyDataSetChanged()
            layoutManager!!.scrollToPosition(messages.size - 1)
        }


    }

}
