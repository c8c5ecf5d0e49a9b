/*
 * View contract that displays live rooms and receives null when loading fails.
 */
package vip.jpark.app.live.presenter;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.LiveRoomData;

public interface RoomListView extends BaseContract.BaseView {
    void showRooms(List<LiveRoomData> list);
}
