package vip.jpark.app.message.ui;

import vip.jpark.app.common.bean.ChatMessageModel;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;

/**
 * 获取到聊天服务后打开会话
 */
public final class OpenChatCallback implements LoadListener {

    private final ConversationListFragment fragment;
    private final ChatMessageModel model;

    public OpenChatCallback(ConversationListFragment fragment, ChatMessageModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onMissing() {
        CallbackUtils.attach(this);
    }

    @Override
    public final void onLoaded(Object s) {
        fragment.openChat(model, (AccountService) s);
    }
}
