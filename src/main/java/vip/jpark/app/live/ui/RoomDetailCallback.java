/*
 * Receives the room fetched when a LiveListFragment row is tapped and joins it with the fragment's
 * context; failures get no handling here.
 */
package vip.jpark.app.live.ui;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.live.utils.LiveRoomLauncher;

class RoomDetailCallback extends CallbackBase<LiveRoomData> {
    final LiveListFragment fragment;

    RoomDetailCallback(LiveListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LiveRoomData data) {
        LiveRoomLauncher.joinLiveRoom(fragment.mContext, data);
    }
}
