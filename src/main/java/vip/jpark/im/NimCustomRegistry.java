package vip.jpark.im;

import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.j;

import vip.jpark.im.holder.DesignerCustomViewHolder;

/**
 * Holder-class singleton: the instance is created on the first getInstance call, and the JVM's
 * class initialization makes that thread-safe.
 */
public final class NimCustomRegistry implements j.CustomMessageViewProvider {

    private static class InstanceHolder {
        private static final NimCustomRegistry instance = new NimCustomRegistry();
    }

    public static NimCustomRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * nimInit calls this after NIMClient.init and the UI kit init, only in the main process. Only
     * DesignCustomAttachment gets a view holder here, and TUIChat draws it through this registry.
     */
    public void registerCustomParsers() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgAttachmentParser());

        NimUIKit.registerMsgItemViewHolder(DesignCustomAttachment.class,DesignerCustomViewHolder.class);
        j.a(this);
    }

    /**
     * A designer's quote reaches the buyer as a custom message in the TUI chat with the designer
     * (IMApp hears it there); TUIChat shows it with this card, whose answer goes to the sender.
     */
    @Override
    public View onCreateView(ViewGroup parent, V2TIMMessage message) {
        MsgAttachment attachment = new CustomMsgAttachmentParser().parse(new String(message.getCustomElem().getData()));
        if (!(attachment instanceof DesignCustomAttachment)) {
            return null;
        }
        DesignerCustomViewHolder holder = new DesignerCustomViewHolder(null);
        View card = holder.createView(parent);
        holder.bind(MessageBuilder.createCustomMessage(message.getUserID(), SessionTypeEnum.P2P, attachment));
        return card;
    }
}
