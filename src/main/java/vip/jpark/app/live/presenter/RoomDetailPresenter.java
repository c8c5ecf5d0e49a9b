package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;

/**
 * 直播间具体
 */
public interface RoomDetailPresenter extends BaseContract.BasePresenter<RoomDetailView> {
}
