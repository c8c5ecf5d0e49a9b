/*
 * On init, registers a UserFragmentProvider in DataCache under FragmentSupplier's simple class
 * name, so lookups by that key find it.
 */
package vip.jpark.app.user;

import vip.jpark.app.common.service.base.IApp;
import vip.jpark.app.im.FragmentSupplier;
import vip.jpark.app.cache.DataCache;

public class UserApp implements IApp {
    @Override
    public void init() {
        DataCache.getInstance().put(FragmentSupplier.class.getSimpleName(), new UserFragmentProvider());
    }
}
