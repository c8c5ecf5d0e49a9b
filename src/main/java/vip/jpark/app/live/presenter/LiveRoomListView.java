package vip.jpark.app.live.presenter;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.LiveRoomData;

public interface LiveRoomListView extends BaseContract.BaseView {
    /**
     * list is null when the response itself is null.
     */
    void showLiveRooms(List<LiveRoomData> list);
}
