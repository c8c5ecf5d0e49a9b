package vip.jpark.app.message.ui;

import vip.jpark.app.common.bean.ChatMessageModel;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;

/**
 * 获取到聊天服务后打开会话
 */
public final class OpenChatCallback implements LoadListener {

    private final ConversationListFragment f;
    private final ChatMessageModel m;

    public OpenChatCallback(ConversationListFragment f, ChatMessageModel m) {
        this.f = f;
        this.m = m;
    }

    @Override
    public void onMissing() {
        CallbackUtils.attach(this);
    }

    @Override
    public final void onLoaded(Object s) {
        f.openChat(m, (AccountService) s);
    }
}
