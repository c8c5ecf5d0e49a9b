/*
 * Wraps an opened push's MessageData so the receiver can post it through EventBusUtils.
 */
package vip.jpark.app.message.e;

import vip.jpark.app.message.bean.MessageData;

/**
 * Event carrying an opened push message.
 */
public final class MessageEvent {

    public MessageData data;

    public static MessageEvent of(MessageData data) {
        MessageEvent event = new MessageEvent();
        event.data = data;
        return event;
    }
}
