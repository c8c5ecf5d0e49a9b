package vip.jpark.im;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import vip.jpark.im.holder.DesignerCustomViewHolder;

/**
 * Holder-class singleton: the instance is created on the first getInstance call, and the JVM's
 * class initialization makes that thread-safe.
 */
public final class NimCustomRegistry {

    private static class InstanceHolder {
        private static final NimCustomRegistry instance = new NimCustomRegistry();
    }

    public static NimCustomRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * nimInit calls this after NIMClient.init and the UI kit init, only in the main process. Only
     * DesignCustomAttachment gets a view holder here.
     */
    public void registerCustomParsers() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgAttachmentParser());

        NimUIKit.registerMsgItemViewHolder(DesignCustomAttachment.class,DesignerCustomViewHolder.class);

    }
}
