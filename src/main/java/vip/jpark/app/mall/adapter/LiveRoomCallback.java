/*
 * Bridges a deferred load to opening a live room. It stores the adapter and the room, then waits
 * for a RoomNavigator. onLoaded hands the navigator to the adapter's openLiveRoom. onMissing
 * registers this same callback again through CallbackUtils.attach.
 */
package vip.jpark.app.mall.adapter;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.im.RoomNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;

public final class LiveRoomCallback implements LoadListener {
    private final HotLiveAdapter adapter;
    private final LiveRoomData liveRoom;

    public LiveRoomCallback(HotLiveAdapter adapter, LiveRoomData liveRoom) {
        this.adapter = adapter;
        this.liveRoom = liveRoom;
    }

    @Override
    public void onMissing() {
        CallbackUtils.attach(this);
    }

    @Override
    public final void onLoaded(Object obj) {
        // The cast requires the loaded object to be a RoomNavigator.
        adapter.openLiveRoom(liveRoom, (RoomNavigator) obj);
    }
}
