package vip.jpark.app.common.base;

import vip.jpark.app.im.AccountService;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;

/**
 * Carries a fixed chat user id and name, so every payload received here is forwarded to the
 * receiver together with them.
 */
public final class TuiMessageHandler implements LoadListener {
    private final AbsActivity.TUIMessageRecevier receiver;
    private final String chatUserId;
    private final String chatUserName;

    public TuiMessageHandler(
            AbsActivity.TUIMessageRecevier receiver,
            String chatUserId,
            String chatUserName
    ) {
        this.receiver = receiver;
        this.chatUserId = chatUserId;
        this.chatUserName = chatUserName;
    }

    @Override
    public void onMissing() {
        // delegate to the listener's default implementation
        CallbackUtils.attach(this);
    }

    @Override
    public final void onLoaded(Object args) {
        // The payload must be an AccountService; any other non-null type throws ClassCastException
        // here.
        receiver.deliver(chatUserId, chatUserName, (AccountService) args);
    }
}
