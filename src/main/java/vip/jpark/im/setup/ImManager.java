package vip.jpark.im.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import module.im.res.StringRes;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.util.Map;

import vip.jpark.im.setup.settings.MsgIgnoreSettings;

/**
 * Process-wide singleton that hooks the app into the NIM SDK. setEnabled installs a message
 * filter. Depending on the flag, it also registers or drops a receiver that reloads the
 * notification-bar strings when the device locale changes. The filter reads MsgIgnoreSettings for
 * each message, and both the receiver and the strings read the application context from ImSession,
 * so ImSession.init must come before setEnabled.
 */
public class ImManager {

    // 构造
    private ImManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation thread-safe without locks.
     */
    private static class InstanceHolder {
        static ImManager INSTANCE = new ImManager();
    }

    public static ImManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The filter is registered on every call, whatever the flag; only the locale receiver follows
     * enabled.
     */
    public void setEnabled(boolean enabled) {
        registerMessageFilter();
        registerLocaleReceiver(enabled);
    }

    private void registerMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // The per-account ignore flag is read for each message, so a changed setting takes
                // effect without registering the filter again.
                if (MsgIgnoreSettings.isMsgIgnored()) {
                    if (message.getAttachment() != null) {
                        // Only team-update notifications are candidates. With the setting on, one
                        // is dropped if any updated field is the team icon, even when other fields
                        // changed too. Everything else reaches return false and is kept.
                        if (message.getAttachment() instanceof UpdateTeamAttachment) {
                            UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                            for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                                if (field.getKey() == TeamFieldEnum.ICON) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * localeChanged
     */

    private boolean localeReceiverRegistered = false;

    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                applyStatusBarStrings();
            }
        }
    };

    /**
     * true applies the strings at once and again on each locale change. false unregisters only
     * when the flag says a registration exists. Calling with true twice registers again without
     * checking the flag.
     */
    private void registerLocaleReceiver(boolean register) {
        if (register) {
            applyStatusBarStrings();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            ImSession.getContext().registerReceiver(localeReceiver, filter);
            localeReceiverRegistered = true;
        } else if (localeReceiverRegistered) {
            ImSession.getContext().unregisterReceiver(localeReceiver);
            localeReceiverRegistered = false;
        }
    }

    /**
     * Copies the localized notification texts from app resources into a new NimStrings and passes
     * it to NIMClient.updateStrings, so notification texts follow the current locale.
     */
    private void applyStatusBarStrings() {
        Context context = ImSession.getContext();
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = context.getString(StringRes.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = context.getString(StringRes.nim_status_bar_image_message);
        strings.status_bar_audio_message = context.getString(StringRes.nim_status_bar_audio_message);
        strings.status_bar_custom_message = context.getString(StringRes.nim_status_bar_custom_message);
        strings.status_bar_file_message = context.getString(StringRes.nim_status_bar_file_message);
        strings.status_bar_location_message = context.getString(StringRes.nim_status_bar_location_message);
        strings.status_bar_notification_message = context.getString(StringRes.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = context.getString(StringRes.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = context.getString(StringRes.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = context.getString(StringRes.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = context.getString(StringRes.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }

}
