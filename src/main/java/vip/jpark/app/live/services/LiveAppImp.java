/*
 * Initializes the live module by turning off pusher debug logging and storing a LiveNavigatorImpl
 * in DataCache, keyed by RoomNavigator's simple class name.
 */
package vip.jpark.app.live.services;

import com.alivc.live.pusher.LogUtil;

import vip.jpark.app.im.RoomNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.common.service.base.IApp;

public class LiveAppImp implements IApp {

    @Override
    public void init() {

        LogUtil.disableDebug();
        DataCache.getInstance().put(RoomNavigator.class.getSimpleName(), new LiveNavigatorImpl());

    }
}
