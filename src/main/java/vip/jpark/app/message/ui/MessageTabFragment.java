package vip.jpark.app.message.ui;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import vip.jpark.app.R;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.message.MessageLayouts;
import vip.jpark.app.message.MessageViewIds;
import vip.jpark.app.message.adapter.MsgCenterAdapter;
import vip.jpark.app.message.bean.MessageData;
import vip.jpark.app.message.bean.MessageDataListResp;
import vip.jpark.app.message.f.MessageListPresenterImpl;
import vip.jpark.app.message.f.MessageListView;
import vip.jpark.app.message.jpush.PushRouter;
import vip.jpark.app.message.widget.MessageCountView;

/**
 * The message tab of the main screen: unread counts of system notices, logistics notices and
 * chats (each opens its list in MessageActivity) above the latest messages, ten a page.
 */
public class MessageTabFragment extends BaseFragment<MessageListPresenterImpl> implements MessageListView {

    private static final int PAGE_SIZE = 10;

    private TextView systemCountView;
    private TextView logisticsCountView;
    private MessageCountView chatCountView;
    private RecyclerView recyclerView;
    private MsgCenterAdapter adapter;
    /** Offset of the page last asked for; 0 replaces the list. */
    private int requestStart;
    /** Whether the tab has been shown (and loaded) once. */
    private boolean shown;

    /**
     * The tab already added under this class's simple name (the tag MainTabInfo adds tabs with),
     * else a new one.
     */
    public static MessageTabFragment getInstance(FragmentManager fragmentManager) {
        MessageTabFragment fragment = (MessageTabFragment) fragmentManager.findFragmentByTag(MessageTabFragment.class.getSimpleName());
        return fragment != null ? fragment : new MessageTabFragment();
    }

    @Override
    public int getLayoutId() {
        return MessageLayouts.fragment_message_tab;
    }

    @Override
    public void initView() {
        systemCountView = mRootView.findViewById(R.id.systemNoticeCountTv);
        logisticsCountView = mRootView.findViewById(R.id.logisticsNoticeCountTv);
        chatCountView = mRootView.findViewById(R.id.chatNoticeCountTv);
        recyclerView = mRootView.findViewById(MessageViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MsgCenterAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        mRootView.findViewById(R.id.systemNoticeLl).setOnClickListener(v -> MessageActivity.start(mContext, "SystemNotice"));
        mRootView.findViewById(R.id.logisticsNoticeLl).setOnClickListener(v -> MessageActivity.start(mContext, "LogisticsNotice"));
        mRootView.findViewById(R.id.chatNoticeLl).setOnClickListener(v -> MessageActivity.start(mContext, "PersonalNotice"));
        adapter.setOnLoadMoreListener(() -> load(adapter.getData().size()), recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            MessageData m = adapter.getItem(position);
            if (m == null) {
                return;
            }
            if (m.readFlag == 0) {
                mPresenter.markRead(m.id);
                m.readFlag = 1;
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
            PushRouter.openMessage(mContext, false, m);
        });
    }

    @Override
    protected void lazyLoad() {
        shown = true;
        load(0);
    }

    @Override
    protected void onVisible() {
        // Counts change while the tab is away (read elsewhere, new pushes): reload on return.
        if (shown && adapter != null) {
            load(0);
        }
        super.onVisible();
    }

    private void load(int start) {
        if (!UserCache.getInstance().isLoggedIn()) {
            return;
        }
        requestStart = start;
        mPresenter.loadMessages(start);
    }

    @Override
    public void showMessageList(MessageDataListResp resp) {
        systemCountView.setText(resp.getNotifyMessage());
        logisticsCountView.setText(resp.getLogisticsMessage());
        // The chats' unread count is the IM's, read as the chat list reads it.
        V2TIMManager.getConversationManager().getConversationList(0, 40, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int unread = 0;
                for (V2TIMConversation c : result.getConversationList()) {
                    unread += c.getUnreadCount();
                }
                chatCountView.setMsgCount(unread);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        if (resp.msgs != null) {
            if (requestStart == 0) {
                adapter.setNewData(resp.msgs);
            } else {
                adapter.addData(resp.msgs);
            }
        }
        if (resp.msgs == null || resp.msgs.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(requestStart == 0);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
