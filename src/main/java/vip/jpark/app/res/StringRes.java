/*
 * Holds R.string ids under the resources' own names, so code in this package can refer to them
 * through one class. The constants are plain int ids, not text. The text is looked up at run time
 * from the current resources, e.g. through Context.getString(StringRes.start_push), so it follows
 * the device's language and resource configuration.
 */
package vip.jpark.app.res;

import vip.jpark.app.R;

/**
 * String resource ids used by this module, taken from the generated R.
 */
public final class StringRes {
    public static final int adjust_bitrate = R.string.adjust_bitrate;
    public static final int adjust_fps = R.string.adjust_fps;
    public static final int connect_fail = R.string.connect_fail;
    public static final int drop_frame = R.string.drop_frame;
    public static final int live_finish = R.string.live_finish;
    public static final int live_network_disconnect = R.string.live_network_disconnect;
    public static final int live_over_spe_live_time = R.string.live_over_spe_live_time;
    public static final int network_poor = R.string.network_poor;
    public static final int network_recovery = R.string.network_recovery;
    public static final int pause_push = R.string.pause_push;
    public static final int reconnect_fail = R.string.reconnect_fail;
    public static final int reconnect_start = R.string.reconnect_start;
    public static final int reconnect_success = R.string.reconnect_success;
    public static final int restart_success = R.string.restart_success;
    public static final int resume_push = R.string.resume_push;
    public static final int sdk_error = R.string.sdk_error;
    public static final int send_message = R.string.send_message;
    public static final int senddata_timeout = R.string.senddata_timeout;
    public static final int start_preview = R.string.start_preview;
    public static final int start_push = R.string.start_push;
    public static final int stop_preview = R.string.stop_preview;
    public static final int stop_push = R.string.stop_push;
    public static final int system_error = R.string.system_error;
}
