/*
 * Declares live-room navigation: opening a room, starting a floating service for one, and opening
 * room lists or a create screen with a Bundle and an int type.
 */
package vip.jpark.app.im;

import android.content.Context;
import android.os.Bundle;

import vip.jpark.app.bean.LiveRoomParams;
import vip.jpark.app.common.bean.LiveRoomData;

/**
 * 页面跳转接口
 */
public interface RoomNavigator {

  void openLiveRoom(Context context, LiveRoomData room);

  void startFloatService(Context context, LiveRoomParams room);

  void openMyLiveList(Context context, Bundle params, int type);

  void openLiveList(Context context, Bundle params, int type);

  void openCreateLiveRoom(Context context, Bundle params, int type);
}
