package vip.jpark.app.message.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.StatusBarUtils;
import vip.jpark.app.message.MessageViewIds;
import vip.jpark.app.message.MessageLayouts;
import vip.jpark.app.message.f.MessageDetailView;

/**
 * 消息列表
 */
public final class MessageActivity extends BaseActivity<Object> implements MessageDetailView {

    public static void start(Context c, String messageType) {
        Intent intent = new Intent(c, MessageActivity.class);
        intent.putExtra("message_type", messageType);
        c.startActivity(intent);
    }

    FrameLayout titleLayout;
    TextView titleView;
    private String messageType = "notify";

    @Override
    public int getLayoutId() {
        return MessageLayouts.activity_message;
    }

    @Override
    public void initEvent() {
        findViewById(MessageViewIds.backIv).setOnClickListener(v -> finish());
    }

    private void bindViews() {
        titleLayout = findViewById(MessageViewIds.titleFl);
        titleView = findViewById(MessageViewIds.titleTv);
    }

    @Override
    public void initView() {
        bindViews();
        //适配头部
        StatusBarUtils.adaptTitleBar(this, titleLayout);

        messageType = getIntent().getStringExtra("message_type");

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        switch (messageType) {
            case "PersonalNotice": //聊天对话
                titleView.setText("");
                ConversationListFragment listFragment = new ConversationListFragment();
                tx.add(MessageViewIds.fragmentFl, listFragment, messageType);
                break;
            case "SystemNotice": //系统通知
            case "LogisticsNotice": //物流通知
                titleView.setText("");
                MessageTypeFragment f = MessageTypeFragment.newInstance(messageType);
                tx.add(MessageViewIds.fragmentFl, f, messageType);
                break;
        }
        tx.commit();
    }

}
