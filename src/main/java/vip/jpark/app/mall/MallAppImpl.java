/*
 * Sets up the mall module when init is called: it registers a MallFragmentFactory in DataCache and
 * initializes the video cache and the X5 web environment. It then stores a CacheDataSourceFactory
 * in a static field, which the getter exposes.
 */
package vip.jpark.app.mall;

import com.tencent.smtt.sdk.QbSdk;

import vip.jpark.app.common.service.base.IApp;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.im.TabFragmentFactory;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.mall.support.media.CacheDataSourceFactory;
import vip.jpark.app.mall.support.media.VideoCacheHolder;

public class MallAppImpl implements IApp {

    private static CacheDataSourceFactory cacheDataSourceFactory;

    /**
     * Returns null until init has run; a second call to init replaces the stored factory.
     */
    public static CacheDataSourceFactory getCacheDataSourceFactory() {
        return MallAppImpl.cacheDataSourceFactory;
    }

    @Override
    public void init() {
        // The key is the string "TabFragmentFactory", as returned by getSimpleName.
        DataCache.getInstance().put(TabFragmentFactory.class.getSimpleName(),new MallFragmentFactory());
        VideoCacheHolder.init(AppUtils.getApplication());
        QbSdk.initX5Environment(AppUtils.getContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean arg0) {

            }
        });
        cacheDataSourceFactory = new CacheDataSourceFactory(AppUtils.getContext(), 100 * 1024 * 1024, 41451520L);
    }
}
