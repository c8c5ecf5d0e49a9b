/*
 * Shows chat-room messages as single text rows, choosing the row's look from the message type.
 * convert handles text messages and custom messages whose attachment JSON carries a msgType; any
 * other type leaves the row's text and icon as they were. Text from ownAccount and custom type 10
 * go through applyText, which sets textColor and a left icon. Other senders and custom type 11 get
 * a two-colour "nick：content" span. resolveSenderName supplies the nick for text rows. The colour,
 * drawable and account fields are read on every bind, so a change to them shows only on rows bound
 * afterwards.
 */
package vip.jpark.app.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.res.DrawableRes;
import vip.jpark.app.res.ResourceIds2;

/**
 * 直播间聊天消息列表适配器
 */

public final class LiveMsgAdapter extends BaseQuickAdapter<ChatRoomMessage, BaseViewHolder> {

    /**
     * Colour of the message part of the span built for other senders and for custom type 11.
     */
    private int contentColor;
    /**
     * Left icon applyText draws for text from ownAccount and for type-10 @ messages whose target
     * is not the cached imAccount.
     */
    private Drawable otherDrawable;
    /**
     * Left icon for type-10 messages whose imId equals the imAccount held in UserCache.
     */
    private Drawable selfDrawable;
    /**
     * Whole-text colour set by applyText; span rows are not affected by it, because their two
     * spans together colour every character.
     */
    private int textColor;
    /**
     * When 1, convert leaves the row background alone; any other value, including the default 0,
     * sets chat_item_bg on each bind.
     */
    private int layoutType;
    /**
     * Account compared with each text message's sender; while it is null, no text message counts
     * as the user's own.
     */
    private String ownAccount;

    protected LiveMsgAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMessage item) {

        TextView nameTv = helper.getView(ResourceIds2.nameTv);
        if (layoutType != 1)
            nameTv.setBackground(ScreenUtils3.getDrawable(DrawableRes.chat_item_bg));
        switch (item.getMsgType()) {
            case text:
                ChatRoomMessageExtension chatRoomMessageExtension = item.getChatRoomMessageExtension();
                // The nick from the message extension is tried first; a missing extension gives
                // null, which resolveSenderName then replaces.
                String fromNick = chatRoomMessageExtension != null ? chatRoomMessageExtension.getSenderNick() : null;
                fromNick = resolveSenderName(item, fromNick);
                // Own messages show the bare content with an icon instead of a name prefix.
                if (ownAccount != null && ownAccount.equals(item.getFromAccount())) {
                    applyText(nameTv, item.getContent(), otherDrawable);
                } else {
                    // Rows are recycled, so an icon left by an earlier applyText row is cleared
                    // before the span is set.
                    nameTv.setCompoundDrawables(null, null, null, null);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#75D8B7"));
                    ForegroundColorSpan contentSpan = new ForegroundColorSpan(contentColor);
                    // The span offsets come from these same strings. For example, nick "Amy" gives
                    // "Amy：" of length 4, so the name span covers 0–4 and content "hi" covers 4–6.
                    String s = fromNick + "：";
                    spannableStringBuilder.append(s).setSpan(nameSpan,
                            0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(item.getContent()).setSpan(contentSpan,
                            s.length(), s.length() + item.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameTv.setText(spannableStringBuilder);
                }
                break;
            case custom:
                MsgAttachment msgAttachment = item.getAttachment();
                if (msgAttachment != null) {
                    try {
                        JsonParser parser = new JsonParser();
                        // toJson(true) yields the attachment as a JSON string, which is logged and
                        // then parsed; a missing key or a non-object value throws and ends in the
                        // catch below.
                        String info =msgAttachment.toJson(true);
                        LogUtils.info("自定义@消息-->"+ info);
                        JsonObject AttachObject = parser.parse(info).getAsJsonObject();
                        String msgType = AttachObject.get("msgType").getAsString();
                        // Type 10 carries an @ message: data.value is the text, data.imId is the
                        // target account and data.nickName is the name mentioned.
                        if ("10".equals(msgType)){
                            JsonObject o1 = AttachObject.get("data").getAsJsonObject();
                            String atContent = o1.get("value").getAsString();
                            String imId = o1.get("imId").getAsString();
                            String nickName = o1.get("nickName").getAsString();
                            // When the current user is the target, every "@nickName" is removed;
                            // "@Amy hi" with nickName "Amy" becomes " hi", with the leading space
                            // kept.
                            if (imId.equals(UserCache.getInstance().getString("imAccount"))) {
                                applyText(nameTv, atContent.replace("@"+nickName,""), selfDrawable);
                            } else {
                                applyText(nameTv, atContent, otherDrawable);
                            }
                        }else if ("11".equals(msgType)){
                            // Type 11 is laid out like a text message from someone else, with the
                            // name and text taken from data.nickName and data.value.
                            nameTv.setCompoundDrawables(null, null, null, null);
                            JsonObject o1 = AttachObject.get("data").getAsJsonObject();
                            String atContent = o1.get("value").getAsString();
                            String nickName = o1.get("nickName").getAsString();
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#75D8B7"));
                            ForegroundColorSpan contentSpan = new ForegroundColorSpan(contentColor);
                            String s = nickName + "：";
                            spannableStringBuilder.append(s).setSpan(nameSpan,
                                    0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(atContent).setSpan(contentSpan,
                                    s.length(), s.length() + atContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            nameTv.setText(spannableStringBuilder);

                        }
                    } catch (Exception e) {
                        // A malformed attachment blanks the row, so text from a recycled row does
                        // not remain.
                        e.printStackTrace();
                        nameTv.setText("");
                    }
                }

                break;
        }
    }

    /**
     * Sets textColor and the given left icon, or clears the icon when it is null.
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first:
     * minimum width by intrinsic height.
     */
    private void applyText(TextView nameTv, String text, Drawable selfDrawable) {
        nameTv.setTextColor(textColor);
        if (selfDrawable != null)
            selfDrawable.setBounds(0, 0, selfDrawable.getMinimumWidth(), selfDrawable.getIntrinsicHeight());
        nameTv.setCompoundDrawables(selfDrawable, null, null, null);
        nameTv.setText(text);
    }


    /**
     * Picks the name for a text row: the given nick, then the message's fromNick, then the sender
     * account. Each is used only when the one before is null or empty.
     */
    private String resolveSenderName(ChatRoomMessage msg, String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            displayName = msg.getFromNick();
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = msg.getFromAccount();
        }
        // 以“im”开头的默认昵称，替换为 UserCache 提供的默认昵称
        if (displayName.matches("^im\\d*")) {
            displayName = UserCache.getInstance().getDefaultNickName();
        }
        // 手机号格式的用户名中间打码，如"138****0000"
        if (displayName.matches("^1\\d{10}$")) {
            displayName = displayName.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
        }
        return displayName;
    }
}
