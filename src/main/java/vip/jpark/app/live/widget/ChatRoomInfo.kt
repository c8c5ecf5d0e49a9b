/*
 * Drives a live room's chat panel: it binds a message list to a RecyclerView, joins the chat room,
 * loads history, listens for new messages and sends text. Each constructor assigns fields, then
 * runs setupRecyclerView before initRoomListeners, so the adapter exists before history or live
 * messages arrive and refresh it. History and live batches both feed the same messages list that
 * LiveMsgAdapter renders. Custom payloads are filtered through handleCustomMessage, and
 * member-enter notifications are deduplicated through nicks before an event is posted. After
 * release the view references are null, so later callbacks still change the list but refresh
 * nothing.
 */
package vip.jpark.app.live.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType

import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.common.widget.CommonDialog.ConfirmDialog
import vip.jpark.app.network.goods.Navigator
import vip.jpark.app.core.event.MemberEnterEvent
import vip.jpark.app.core.event.AtMessageEvent
import vip.jpark.app.live.adapter.LiveMsgAdapter
import vip.jpark.app.live.utils.LiveChatManager
import vip.jpark.app.live.utils.LiveStatUtils

class ChatRoomInfo {
    /**
     * Backing list handed to LiveMsgAdapter; each path that appends to it then calls
     * notifyDataSetChanged and scrolls to the last index.
     */
    private val messages = ArrayList<ChatRoomMessage>()
    /**
     * Nicknames currently counted as present: a repeated ChatRoomMemberIn for a nick already here
     * posts nothing, and ChatRoomMemberExit removes the nick so a later re-entry is announced
     * again.
     */
    private val nicks = ArrayList<String>()
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: LiveMsgAdapter? = null
    /**
     * Relogin prompt built in initRoomListeners and shown by sendTextMessage on failure code 408;
     * outside code can read it but not replace it.
     */
    var dialog: ConfirmDialog? =
        null
        private set
    private var context: Context
    private lateinit var roomId: String
    /**
     * Used only for LiveStatUtils reporting; roomId is the id passed to the chat SDK.
     */
    private var liveRoomId: String
    private lateinit var useraccid: String
    /**
     * Set only by the seven-argument constructor; when true, tapping a message offers to mute its
     * sender.
     */
    private var showMute = false

    /**
     * Fields are assigned before setupRecyclerView because it reads useraccid and showMute;
     * reading lateinit useraccid earlier would throw.
     */
    constructor(context: Context, liveRoomId: String, recyclerView: RecyclerView, roomId: String, mode: Int, useraccid: String) {
        this.roomId = roomId
        this.liveRoomId = liveRoomId
        this.context = context
        this.useraccid = useraccid
        setupRecyclerView(recyclerView, mode)
        initRoomListeners()
    }

    /**
     * showMute is set before setupRecyclerView, otherwise the mute click listener would never be
     * attached.
     */
    constructor(context: Context, liveRoomId: String, recyclerView: RecyclerView, roomId: String, mode: Int, useraccid: String, showMute: Boolean) {
        this.roomId = roomId
        this.liveRoomId = liveRoomId
        this.context = context
        this.useraccid = useraccid
        this.showMute = showMute
        setupRecyclerView(recyclerView, mode)
        initRoomListeners()
    }

    /**
     * Calling this again binds a new adapter over the same messages list; the listener is attached
     * only if showMute was already true.
     */
    fun setupRecyclerView(recyclerView: RecyclerView, mode: Int) {
        layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        adapter = LiveMsgAdapter(messages, mode, useraccid)
        if (showMute) {
            adapter?.let { it.setOnItemClickListener(MuteItemClickListener(it)) }
        }
        recyclerView.adapter = adapter
        layoutManager?.scrollToPosition(messages.size - 1)
    }

    /**
     * 登录聊天室，获取聊天室历史记录并注册消息监听
     */
    fun initRoomListeners() {
        // Built once per initRoomListeners call and shown later; confirming logs out and opens
        // login, which needs an Activity context, so with any other Context only the logout
        // happens.
        val dialog = ConfirmDialog(context).apply {
            setMessage("消息发送失败,重新登录?")
            setPositiveButton("确定") {
                LiveChatManager.getInstance().logout()
                if (this@ChatRoomInfo.context is Activity) {
                    Navigator.openLogin(this@ChatRoomInfo.context as Activity, 3)
                }
            }
            setNegativeButton("取消", null)
            setCancelable(true)
        }
        this.dialog = dialog

        //登录聊天室
        LiveChatManager.getInstance().login(context, roomId, useraccid)
        //获取聊天室历史记录
        LiveChatManager.getInstance().fetchHistory(object : RequestCallback<MutableList<ChatRoomMessage>> {
            override fun onSuccess(chatRoomMessages: MutableList<ChatRoomMessage>?) {
                if (chatRoomMessages != null) {
                    // Reversing puts the returned list's first element at the bottom, where the
                    // view scrolls: a result [m3, m2, m1] is displayed m1, m2, m3.
                    chatRoomMessages.reverse()
                    // Makes history a full replacement; anything already in the list, including
                    // live messages that arrived first, is dropped.
                    messages.clear()
                    for (chatRoomMessage in chatRoomMessages) {
                        when(chatRoomMessage.msgType){
                            // Passing isHistory true lists old @ messages without raising an
                            // AtMessageEvent.
                            MsgTypeEnum.custom -> {
                                //自定义消息
                                handleCustomMessage(chatRoomMessage,true)
                            }
                            // Historic notifications are only logged, neither listed nor added to
                            // nicks.
                            MsgTypeEnum.notification -> {
                                LogUtils.debug("历史有进入者的信息")
                            }
                            else -> {
                                messages.add(chatRoomMessage)
                            }
                        }
                    }
                    // History may arrive after release; release clears adapter and layoutManager
                    // together, so this check also covers the layoutManager dereference.
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                        layoutManager!!.scrollToPosition(messages.size - 1)
                    }
                }
            }

            override fun onFailed(i: Int) {

            }

            override fun onException(throwable: Throwable?) {

            }
        })

        //注册监听
        LiveChatManager.getInstance().observeMessages(object : Observer<List<ChatRoomMessage>> {
            // A batch is processed in order and the view is refreshed once per batch, not once per
            // message.
            override fun onEvent(chatRoomMessages: List<ChatRoomMessage>?) {
                if (chatRoomMessages != null) {
                    for (chatRoomMessage in chatRoomMessages) {
                        when(chatRoomMessage.msgType){
                            MsgTypeEnum.notification -> {
                                //判断是不是通知消息
                                val attachment = chatRoomMessage.attachment
                                // Only this attachment type carries the operator nick and
                                // notification type; other notifications are skipped.
                                if (attachment != null && attachment is ChatRoomNotificationAttachment) {
                                    //提取昵称
                                    val operatorNick = attachment.operatorNick
                                    val msgType = attachment.type
                                    // Example: nick A entering twice with no exit posts one
                                    // MemberEnterEvent; after A's exit notification, the next
                                    // entry posts again. The event carries the display name from
                                    // getDisplayName, while nicks stores the raw nick.
                                    if (msgType == NotificationType.ChatRoomMemberIn) {
                                        //进入者
                                        if(!nicks.contains(operatorNick)){
                                            LogUtils.debug("进入者的信息: $attachment")
                                            val memberEnterEvent = MemberEnterEvent()
                                            memberEnterEvent.nickName = LiveChatManager.getInstance().getDisplayName(attachment.operatorNick, chatRoomMessage)
                                            EventBusUtils.post(memberEnterEvent)
                                            nicks.add(operatorNick)
                                        }
                                    }else if(msgType == NotificationType.ChatRoomMemberExit){
                                        LogUtils.debug("退出者的信息: $attachment")
                                        nicks.remove(operatorNick)
                                    }
                                }
                            }
                            // Live custom messages use isHistory false, so an @ aimed at the
                            // current user can raise an event.
                            MsgTypeEnum.custom -> {
                                //自定义消息
                                handleCustomMessage(chatRoomMessage,false)
                            }
                            else -> {
                                // Text and every other type are appended unchanged.
                                messages.add(chatRoomMessage)
                            }
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    layoutManager?.scrollToPosition(messages.size - 1)
                }
            }

        })
    }

    /**
     * Parses the attachment's JSON and reads msgType: "10" is handled as an @ message, "11" is
     * simply listed, and any other value leaves the message out. A null attachment also leaves it
     * out, as does any parse error or missing key, since both catch blocks swallow the exception.
     * It only appends; callers refresh the view.
     */
    fun handleCustomMessage(mes:ChatRoomMessage,isHistory:Boolean){
        LogUtils.debug("测试--->自定义消息类型mes.getAttachment() -- >${mes.attachment}")
        try {
            val customAttachment = mes.attachment
            if (customAttachment != null) {
                try {
                    val parser = JsonParser()
                    val imMessageBody: String =
                        customAttachment.toJson(true)
                    LogUtils.debug("自定义@消息-->$imMessageBody")
                    val jsonObject: JsonObject = parser.parse(imMessageBody).asJsonObject
                    val msgType = jsonObject.get("msgType").asString
                    if ("10" == msgType) {
                        //处理 @ 消息
                        val data = jsonObject.get("data").asJsonObject
                        val imId = data.get("imId").asString
                        val aContent = data.get("value").asString
                        val atName = data.get("nickName").asString
                        // The logged-in user's IM account, compared with the payload's imId to
                        // decide whether this @ targets the current user.
                        val loginImId = UserCache.getInstance().get("imAccount")
                        LogUtils.debug("被@的 Im 账号: $imId")
                        LogUtils.debug("登录用户的 Im 账号: $loginImId")
                        // Added before the target check, so every @ message is listed whoever it
                        // targets.
                        messages.add(mes)
                        if (!isHistory && loginImId == imId){
                            //@人处理
                            val regex = "@$atName"
                            val changeText = aContent.replace(regex, "")
                            val atMessageEvent = AtMessageEvent(changeText)
                            EventBusUtils.post(atMessageEvent)
                        }
                    } else if ("11" == msgType) {
                        messages.add(mes)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs out and drops view references; callbacks arriving afterwards skip their refreshes, and
     * a 408 failure no longer shows a dialog.
     */
    fun release() {
        LiveChatManager.getInstance().logout()
        layoutManager = null
        adapter = null
        dialog = null
    }

    fun sendTextMessage(sendText: String) {
        // Only empty text is rejected here; whitespace-only text is trimmed away earlier by
        // sendEditorText but not on this path.
        if (TextUtils.isEmpty(sendText)) return

        //创建聊天室文本消息对象
        val msg = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, sendText).apply {
            // useraccid becomes the sender only when it equals the cached imAccount; otherwise
            // UserCache.getAccount supplies the sender.
            fromAccount = if(useraccid == UserCache.getInstance().get("imAccount")){
                useraccid
            }else {
                UserCache.getInstance().getAccount()
            }
        }

        //发送消息，判断状态成功则将消息添加至聊天栏
        NIMClient.getService(ChatRoomService::class.java).sendMessage(msg, false).setCallback(object: RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                // The message is listed only after the SDK reports success, so a failed send never
                // appears in the panel.
                messages.add(msg)
                adapter?.notifyDataSetChanged()
                layoutManager?.scrollToPosition(messages.size - 1)

                // Reports the untrimmed sendText together with liveRoomId, not the chat roomId.
                LiveStatUtils.onMessageSent(context, liveRoomId, sendText)
            }

            override fun onFailed(code: Int) {
                LogUtils.debug(String.format("消息发送失败，错误码(%s)", code))
                // Code 13004 shows a mute toast, and 408 opens the relogin dialog unless it is
                // already showing or was released; any other code is only logged.
                if (code == 13004) {
                    ToastUtil.show("您已经被管理员禁言")
                } else if (code == 408) {
                    //弹窗提示消息发送失败
                    if (dialog != null && !dialog!!.isShowing()) {
                        dialog!!.show()
                    }
                }
            }

            override fun onException(exception: Throwable) {
                LogUtils.debug(String.format("消息发送失败，异常信息(%s)", exception.message))
            }
        })
    }

    /**
     * trim with it <= ' ' strips leading and trailing spaces and control characters, so "  hi\n"
     * becomes "hi"; the box is cleared and the keyboard hidden only for non-empty text.
     */
    fun sendEditorText(editText: EditText) {
        //得到输入框内容 -> 空格处理
        val text = editText.text.toString().trim { it <= ' ' }
        //判断是否为空
        if (TextUtils.isEmpty(text)) return

        //清空输入框
        editText.setText("")

        //隐藏键盘
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
        //发送消息
        sendTextMessage(text)
    }

    /**
     * On tap, asks for confirmation and then calls LiveStatUtils.muteMember with the room, the
     * sender's display name, useraccid, the sender account and "1".
     */
    private inner class MuteItemClickListener(private val msgAdapter: LiveMsgAdapter) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            // The adapter's data is the messages list, so position indexes a ChatRoomMessage
            // directly.
            val message = msgAdapter.data[position] as ChatRoomMessage
            LogUtils.info("主播的imid:$useraccid")
            LogUtils.info("消息的imid:${message.fromAccount}")
            // Messages sent by useraccid itself never get a mute prompt.
            if(message.fromAccount == useraccid){
                LogUtils.debug("相同...")
                return
            }
            // senderNick is null when the message has no extension, and getDisplayName then
            // receives that null.
            val nick = message.chatRoomMessageExtension?.senderNick
            val name = LiveChatManager.getInstance().getDisplayName(nick, message)
            val confirmDialog = ConfirmDialog(this@ChatRoomInfo.context).apply {
                setMessage(String.format("要对粉丝 %s 禁言么", name))
                setPositiveButton("确定") {
                    LiveStatUtils.muteMember(
                        this@ChatRoomInfo.context,
                        roomId,
                        name,
                        useraccid,
                        message.fromAccount,
                        "1"
                    )
                }
                setCancelable(true)
                setNegativeButton("取消", View.OnClickListener { })
            }
            confirmDialog.show()
        }

    }
}
