/*
 * Keeps one public static final int per string resource the code refers to, each named exactly as
 * its resource, so callers can name a string through StringRes; renaming or removing a resource
 * breaks compilation here first.
 */
package module.im.res;

import vip.jpark.app.R;

/**
 * String resource ids used by this module, taken from the generated R.
 */
public final class StringRes {
    /**
     * The nim_status_bar_ ids come first in alphabetical order; update_now is the only id outside
     * that group.
     */
    public static final int nim_status_bar_audio_message = R.string.nim_status_bar_audio_message;
    public static final int nim_status_bar_custom_message = R.string.nim_status_bar_custom_message;
    public static final int nim_status_bar_file_message = R.string.nim_status_bar_file_message;
    public static final int nim_status_bar_hidden_msg_content = R.string.nim_status_bar_hidden_msg_content;
    public static final int nim_status_bar_image_message = R.string.nim_status_bar_image_message;
    public static final int nim_status_bar_location_message = R.string.nim_status_bar_location_message;
    public static final int nim_status_bar_multi_messages_incoming = R.string.nim_status_bar_multi_messages_incoming;
    public static final int nim_status_bar_notification_message = R.string.nim_status_bar_notification_message;
    public static final int nim_status_bar_ticker_text = R.string.nim_status_bar_ticker_text;
    public static final int nim_status_bar_unsupported_message = R.string.nim_status_bar_unsupported_message;
    public static final int nim_status_bar_video_message = R.string.nim_status_bar_video_message;
    public static final int update_now = R.string.update_now;
}
