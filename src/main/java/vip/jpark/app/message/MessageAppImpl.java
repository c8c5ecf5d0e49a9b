/*
 * Sets up the message module: turns off JPush debug logging, starts JPush with the app context,
 * and stores a MessageServiceImpl in DataCache under the simple name of PageCallback.
 */
package vip.jpark.app.message;

import cn.jpush.android.api.JPushInterface;

import vip.jpark.app.common.service.base.IApp;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.im.PageCallback;
import vip.jpark.app.cache.DataCache;

/**
 * @Description: 消息模块
 */
public class MessageAppImpl implements IApp {


    @Override
    public void init() {

        JPushInterface.setDebugMode(false);
        JPushInterface.init(AppUtils.getContext());

        DataCache.getInstance().put(PageCallback.class.getSimpleName(), new MessageServiceImpl());


    }
}
