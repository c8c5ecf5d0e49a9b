/*
 * Lists notices of the type given to newInstance, fetched through the presenter in pages of
 * PAGE_SIZE. initView reads the type from the arguments and wires the list, load-more and item
 * taps. initData asks for the first page. The presenter answers through showNotices, which
 * replaces or appends the data and tells the adapter whether more may follow.
 */
package vip.jpark.app.message.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.message.MessageLayouts;
import vip.jpark.app.message.MessageViewIds;
import vip.jpark.app.message.adapter.MessageAdapter;
import vip.jpark.app.message.bean.MessageData;
import vip.jpark.app.message.f.NoticePresenterImpl;
import vip.jpark.app.message.f.NoticeView;
import vip.jpark.app.message.jpush.PushRouter;

/**
 * One kind of notice ("SystemNotice" or "LogisticsNotice"), ten a page. A tap marks the notice
 * read and opens what it points to.
 */
public class MessageTypeFragment extends BaseFragment<NoticePresenterImpl> implements NoticeView {

    /**
     * A reply shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    private String messageType;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;

    public static MessageTypeFragment newInstance(String messageType) {
        MessageTypeFragment f = new MessageTypeFragment();
        Bundle args = new Bundle();
        // Key read back in initView.
        args.putString("message_type", messageType);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        return MessageLayouts.fragment_message_type;
    }

    @Override
    public void initView() {
        messageType = getArguments() == null ? null : getArguments().getString("message_type");
        recyclerView = mRootView.findViewById(MessageViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        // The offset is the number of notices already shown, e.g. 20 after two full pages.
        adapter.setOnLoadMoreListener(() -> mPresenter.loadNotices(adapter.getData().size(), messageType), recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            MessageData m = adapter.getItem(position);
            if (m == null) {
                return;
            }
            // Only unread notices (readFlag 0) are reported to the presenter. The flag is set
            // locally at once so the row redraws as read without a reload.
            if (m.readFlag == 0) {
                mPresenter.markNoticeRead(m.id);
                m.readFlag = 1;
                // The item position excludes headers while notifyItemChanged counts them, so the
                // header count is added.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
            PushRouter.openMessage(mContext, false, m);
        });
    }

    @Override
    public void initData() {
        mPresenter.loadNotices(0, messageType);
    }

    @Override
    public void showNotices(List<MessageData> notices) {
        // An empty adapter means this reply is the first page.
        boolean first = adapter.getData().isEmpty();
        if (notices != null) {
            if (first) {
                adapter.setNewData(notices);
            } else {
                adapter.addData(notices);
            }
        }
        // A null or short reply ends paging; a full one leaves room for another load.
        if (notices == null || notices.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(first);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
