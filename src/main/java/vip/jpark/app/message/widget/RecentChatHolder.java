/*
 * Builds and fills one row of the recent-chat list for the customer-service conversation. The
 * constructor inflates the row without attaching it, looks up its child views and makes a tap on
 * the row open customer service. bind then fills the row from the latest message, and release
 * drops the stored Context.
 */
package vip.jpark.app.message.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.msg.UnicornMessage;

import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.TimeFormatUtil;
import vip.jpark.app.message.MessageLayouts;
import vip.jpark.app.message.MessageViewIds;

public class RecentChatHolder {
    private View rootView;
    ImageView avatarIv;
    AppCompatTextView nameView;
    AppCompatTextView timeView;
    AppCompatTextView contentView;
    MessageCountView unreadCountView;
    private Context context;

    public RecentChatHolder(Context context, ViewGroup parentView) {
        // attachToRoot is false, so the caller decides where to add the returned root view.
        this.rootView = LayoutInflater.from(context).inflate(MessageLayouts.listitem_im_recent_chat, parentView, false);
        bindViews(rootView);
        this.context = context;
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceUtils.openCustomerService(RecentChatHolder.this.context);
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    private void bindViews(View rootView) {
        avatarIv = rootView.findViewById(MessageViewIds.picIv);
        unreadCountView = rootView.findViewById(MessageViewIds.unreadNumTv);
        nameView = rootView.findViewById(MessageViewIds.nameTv);
        timeView = rootView.findViewById(MessageViewIds.timeTv);
        contentView = rootView.findViewById(MessageViewIds.contentTv);
    }

    /**
     * Avatar and name are fixed, and time and text come from the message. When the message is
     * null, its time is 0 or its content is blank, the matching view keeps whatever text it
     * already held, so a reused holder can show old values.
     */
    public void bind(UnicornMessage message) {
        Glide.with(context).load("https://images.example/service_avatar.png").into(avatarIv);

        nameView.setText("客服");
        if (message != null) {
            if (((message.getTime()) != 0)) {
                timeView.setText(TimeFormatUtil.formatRelativeTime(message.getTime(), true));
            }
            if (message != null) {
                if (StringUtils.isNotBlank(message.getContent())) {
                    contentView.setText(message.getContent());
                }

            }
        }
        // The unread badge is hidden on every bind, whatever the message holds.
        unreadCountView.setVisibility(View.GONE);
    }

    public void release() {
        // Both bind and the click listener read this field, so after release they get null instead
        // of a Context.
        context = null;
    }
}
