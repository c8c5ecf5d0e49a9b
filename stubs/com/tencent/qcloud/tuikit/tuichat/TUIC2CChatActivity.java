// Stand-in for Tencent TUIChat's one-to-one chat screen, opened by TUICore.startActivity("TUIC2CChatActivity",
// extras chatId / chatName / chatType). A plain screen over the in-memory IM of V2TIMManager: it shows the
// conversation with chatId (custom messages as the app's provider draws them, see j), marks it read, and sends
// what is typed as a text message.
package com.tencent.qcloud.tuikit.tuichat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Builds its whole screen in code and fills it once from history when created, with no message
 * listener, so messages that arrive while it is open are not shown until it is opened again,
 * unlike TUIChat's chat screen, which adds them as they come.
 */
public class TUIC2CChatActivity extends Activity {
    private String chatId;
    private LinearLayout messageList;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatId = getIntent().getStringExtra("chatId");
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        String chatName = getIntent().getStringExtra("chatName");
        setTitle(TextUtils.isEmpty(chatName) ? chatId : chatName);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getTitle());
        root.addView(title);
        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(this);
        input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        // Loads only the newest 100 messages, once, with no way to page back to older ones as
        // TUIChat's screen does when scrolled up.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    show(messages.get(i));
                }
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TUIC2CChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }
        });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                input.setText("");
                show(message);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TUIC2CChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A text message as "sender: text"; a custom one as its provider draws it (j.a), else "sender: [自定义消息]". */
    private void show(V2TIMMessage message) {
        View card = message.getCustomElem() == null ? null : j.customMessageView(messageList, message);
        if (card != null) {
            messageList.addView(card);
            return;
        }
        String who = TextUtils.isEmpty(message.getNickName()) ? message.getSender() : message.getNickName();
        TextView row = new TextView(this);
        row.setText(who + ": " + (message.getCustomElem() == null ? message.getTextElem().getText() : "[自定义消息]"));
        messageList.addView(row);
    }
}
