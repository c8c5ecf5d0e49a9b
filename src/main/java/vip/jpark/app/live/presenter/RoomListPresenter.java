/*
 * Presenter contract for RoomListView that adds nothing beyond the base presenter.
 */
package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;

public interface RoomListPresenter extends BaseContract.BasePresenter<RoomListView> {
}
