package vip.jpark.app.common.uitls;

import android.content.Context;

import java.io.IOException;

/**
 * Clears the app's caches (video cache, crop temp files, the cache directory) on a worker thread.
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clearCache(final Context context) {
        final Context appContext = context.getApplicationContext();
        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoCacheUtils.clearVideoCache(appContext);
                    CacheUtils.clearCropTempDir();
                    CacheUtils.clearDirectory(appContext.getCacheDir());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
