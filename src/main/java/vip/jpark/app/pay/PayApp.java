/*
 * Start-up hook that stores a PayLauncher in DataCache, keyed by the simple class name of
 * OrderNavigator.
 */
package vip.jpark.app.pay;

import vip.jpark.app.common.service.base.IApp;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.pay.launch.PayLauncher;

public class PayApp implements IApp {
    @Override public void init() {
        DataCache.getInstance().put(OrderNavigator.class.getSimpleName(), new PayLauncher());
    }
}
