/*
 * Removes files from a scratch folder on external storage and, after a long enough gap between
 * calls of clearCacheIfExpired, also clears the video cache off the main thread. Deletion is depth
 * first: clearDirectory empties a folder through deleteRecursively, and deleteFile throws on the
 * first entry it can't remove, which stops the rest.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class CacheUtils {

    public static void clearCacheIfExpired(final Context context) {
        // 判断是否需要清理缓存
        long currentTime = System.currentTimeMillis();
        long lastTime = AppPrefs.getInstance().getLong("LAST_APP_OPEN_TIME");
        // 72 * 3600 * 1000 is 259,200,000 ms. The stamp below is rewritten on every call, so this
        // measures the gap since the previous call, not since the last clearing.
        if (currentTime - lastTime > 72 * 3600 * 1000) {
            ThreadUtils.runOnWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoCacheUtils.clearVideoCache(context);
                        CacheUtils.clearCropTempDir();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        //更新时间记录
        AppPrefs.getInstance().putLong("LAST_APP_OPEN_TIME", currentTime);
    }


    public static String getCropTempDir() {
        String tmpPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "jpark_temp_crop";
        File file = new File(tmpPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The path is returned even when mkdirs failed, since its result is ignored;
        // clearCropTempDir calls this, so clearing also recreates the folder.
        return tmpPath;
    }


    private static void deleteFile(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException(String.format("File %s can't be delete", file.getAbsoluteFile()));
        }
    }


    public static void clearCropTempDir() {
        //删除APP缓存文件
        try {
            clearDirectory(new File(getCropTempDir()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * File.delete fails on a non-empty folder, so its contents go first; a missing path reaches
     * the else, where both steps do nothing.
     */
    private static void deleteRecursively(File file) throws IOException {
        if (file.isFile() && file.exists()) {
            deleteFile(file);
        } else {
            clearDirectory(file);
            deleteFile(file);
        }
    }


    public static void clearDirectory(File file) throws IOException {
        if (!file.exists()) {
            return ;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File temp_file : files) {
                deleteRecursively(temp_file);
            }
        }
    }



}
