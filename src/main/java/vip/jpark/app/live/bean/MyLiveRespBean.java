/*
 * Response holder with a list of room data and a package-private total record count.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;

@Keep
public class MyLiveRespBean {

    public List<LiveRoomData> data;
    int recordsTotal;

}
