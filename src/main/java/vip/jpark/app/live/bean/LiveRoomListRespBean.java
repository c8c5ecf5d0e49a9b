/*
 * Response holder with one page of room data and the total record count.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;

@Keep
public final class LiveRoomListRespBean  {

    public List<LiveRoomData> data;
    public int recordsTotal;

}
