package vip.jpark.app.custom;

import vip.jpark.app.common.service.base.IApp;
import vip.jpark.app.im.ModuleEntry;
import vip.jpark.app.cache.DataCache;

/**
 * Consumers must look up ModuleEntry's simple name, so renaming that interface changes the key.
 */
public class CustomAppImpl implements IApp {

    @Override
    public void init() {
        // Registers this module's entry under the simple name of its interface
        DataCache.getInstance().put(ModuleEntry.class.getSimpleName(), new CustomModuleEntry());
    }
}
