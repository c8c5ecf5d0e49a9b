/*
 * Subclass of JPush's JCommonService that adds no behavior of its own.
 */
package vip.jpark.app.message.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * Push service
 */
public class PushService extends JCommonService {
    public PushService() {
    }
}
