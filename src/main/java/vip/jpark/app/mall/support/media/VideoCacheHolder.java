/*
 * Holds two lazily created video caches. One is a proxy cache server that needs init to have been
 * called with the Application first. The other is an ExoPlayer SimpleCache in the app's cache
 * folder.
 */
package vip.jpark.app.mall.support.media;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.VideoCacheUtils;

public class VideoCacheHolder {
    private static Application application;
    private static HttpProxyCacheServer proxyServer;
    private static SimpleCache mediaCache;

    public static void init(Application application) {
        VideoCacheHolder.application = application;
    }

    /**
     * Creates the proxy on the first call and returns the same instance afterwards.
     */
    public static HttpProxyCacheServer getProxyServer() {
        HttpProxyCacheServer server = VideoCacheHolder.proxyServer;
        if (server == null) {
            server = createProxyServer();
            VideoCacheHolder.proxyServer = server;
        }
        return server;
    }

    private static HttpProxyCacheServer createProxyServer() {
        Application app = application;
        if (app != null) {
            HttpProxyCacheServer.Builder builder =
                    new HttpProxyCacheServer.Builder(application);
            builder.cacheDirectory(VideoCacheUtils.getVideoCacheDir(application));
            return builder.build();
        } else {
            // Calling getProxyServer before init ends here with a RuntimeException.
            throw new RuntimeException("没有初始化...");
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one SimpleCache for the jpark_media
     * folder. It takes its context from AppUtils, so it doesn't depend on init. The least recently
     * used entries are evicted once the stored bytes go over the evictor's limit.
     */
    public static synchronized SimpleCache getMediaCache() {
        if (mediaCache == null) {
            LeastRecentlyUsedCacheEvictor cacheEvictor = new LeastRecentlyUsedCacheEvictor(41451520L);
            mediaCache = new SimpleCache(new File(AppUtils.getContext().getCacheDir(), "jpark_media"), cacheEvictor);
        }
        return mediaCache;
    }

}
