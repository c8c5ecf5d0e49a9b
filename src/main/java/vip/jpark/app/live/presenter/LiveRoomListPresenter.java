/*
 * Presenter contract for LiveRoomListView with no methods of its own.
 */
package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;

public interface LiveRoomListPresenter extends BaseContract.BasePresenter<LiveRoomListView> {
}
