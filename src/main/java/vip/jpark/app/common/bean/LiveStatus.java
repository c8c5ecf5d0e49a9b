/*
 * Integer codes 0 to 3 for live state and 4 for audit state, matching the codes described on
 * LiveRoomData.liveStatus.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public interface LiveStatus {
    /**
     * 直播状态 i标识---直播状态
     */
    int LIVING = 0x0;
    int WAIT_TO_LIVE = 0x1;
    int LIVE_FINISHED = 0x2;
    int LIVE_DELELE = 0x3;

    /**
     * 审核状态 b标识---直播审核
     */

    int LIVE_INVALIDE = 0x4;
}
