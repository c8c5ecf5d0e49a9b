/*
 * Points at a fixed subfolder of the app's external cache directory and empties it through
 * CacheUtils, letting any IOException reach the caller.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class VideoCacheUtils {

    public static void clearVideoCache(Context context) throws IOException {
        CacheUtils.clearDirectory(getVideoCacheDir(context));
    }

    public static File getVideoCacheDir(Context context) {
        return new File(context.getExternalCacheDir(), "vedio-cache");
    }

}
