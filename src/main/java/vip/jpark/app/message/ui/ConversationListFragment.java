package vip.jpark.app.message.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vip.jpark.app.cache.DataCache;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.bean.ChatMessageModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.message.MessageLayouts;
import vip.jpark.app.message.MessageViewIds;
import vip.jpark.app.message.f.MessageTabView;
import vip.jpark.app.message.widget.MessageCountView;
import vip.jpark.app.message.widget.RecentChatHolder;

public class ConversationListFragment extends BaseFragment<Object> implements MessageTabView {

    private List<ChatMessageModel> conversations = new ArrayList<>();
    private BaseQuickAdapter<ChatMessageModel, BaseViewHolder> adapter;
    private MessageReceiver messageReceiver;

    @Override
    public int getLayoutId() {
        return MessageLayouts.fragment_message_type;
    }

    private boolean loaded;

    @Override
    public void initView() {
        bindViews(mRootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<ChatMessageModel, BaseViewHolder>(
                MessageLayouts.listitem_im_recent_chat, conversations) {
            @Override
            protected void convert(BaseViewHolder helper, ChatMessageModel item) {
                ImageLoadUtil.loadRoundedImage(helper.getView(MessageViewIds.picIv), item.icon, 8);
                helper.setText(MessageViewIds.nameTv, item.userName);
                helper.setText(MessageViewIds.contentTv, item.lastMessage);
                helper.setText(MessageViewIds.timeTv, item.lastTime);
                MessageCountView mcv = helper.getView(MessageViewIds.unreadNumTv);
                mcv.setMsgCount(item.unReadCount);
                helper.setGone(MessageViewIds.unreadNumTv, item.unReadCount > 0);
            }
        };
        recyclerView.setAdapter(adapter);

        //客服头
        messageHeader = new RecentChatHolder(getContext(), recyclerView);
        adapter.addHeaderView(messageHeader.getRootView());

        UnicornMessage msg = Unicorn.queryLastMessage();
        messageHeader.bind(msg);

        initListeners();

        //加载会话列表
        loadConversations();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            ChatMessageModel m = ((BaseQuickAdapter<ChatMessageModel, ?>) adapter).getItem(position);
            DataCache.fetch(AccountService.class, new OpenChatCallback(ConversationListFragment.this, m));
        });

        registerMessageReceiver();
    }

    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, 40, new V2TIMValueCallback<V2TIMConversationResult>() {

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                loaded = true;
                conversations.clear();
                for (V2TIMConversation c : v2TIMConversationResult.getConversationList()) {
                    if (c.getUserID() != null) {
                        ChatMessageModel m = new ChatMessageModel();
                        m.icon = c.getFaceUrl();
                        m.userId = c.getUserID();
                        m.userName = TextUtils.isEmpty(c.getShowName()) ? c.getUserID() : c.getShowName();
                        // A conversation with no message yet, or whose history was cleared, has no last message: no text, no time.
                        switch (c.getLastMessage() == null ? 0 : c.getLastMessage().getElemType()) {
                            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                                m.lastMessage = c.getLastMessage().getTextElem().getText();
                                break;
                            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                                m.lastMessage = "";
                                break;
                            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                                m.lastMessage = "";
                                break;
                            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                                m.lastMessage = "";
                                break;
                            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                                m.lastMessage = new String(c.getLastMessage().getFaceElem().getData());
                                break;
                            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                                m.lastMessage = "";
                                break;
                            default:
                                m.lastMessage = "";
                        }
                        m.lastTime = c.getLastMessage() == null ? "" : DateTimeUtil.getTimeFormatText(new Date(c.getLastMessage().getTimestamp() * 1000));
                        m.unReadCount = c.getUnreadCount();
                        conversations.add(m);
                        LogUtils.info(c.getUserID());
                    } else {
                        LogUtils.info(c.getGroupID());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHeader.release();
        requireActivity().unregisterReceiver(messageReceiver);
    }

    @Override
    public void onResume() {
        LogUtils.info("消息页面获取焦点");
        if (loaded) {
            loadConversations();
        }
        super.onResume();
    }

    private void initListeners() {

    }

    public void openChat(ChatMessageModel m, AccountService accountService) {
        accountService.openConversation(requireActivity(), m.userId, m.userName);
    }

    private void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpark.tui.mesage");
        messageReceiver = new MessageReceiver();
        requireActivity().registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(MessageViewIds.recyclerView);
    }

    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("TUIMESSAGE", "");
            ChatMessageModel m = intent.getParcelableExtra("chat_msg_model");
            if (m != null) {
                boolean isAdd = true;
                for (ChatMessageModel c : adapter.getData()) {
                    if (c.userId.equals(m.userId)) {
                        c.unReadCount += m.unReadCount;
                        c.lastMessage = m.lastMessage;
                        c.lastTime = m.lastTime;
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    conversations.add(0, m);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    RecyclerView recyclerView;
    RecentChatHolder messageHeader;
}
