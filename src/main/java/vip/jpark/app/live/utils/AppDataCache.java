/*
 * Keeps process-wide key-value data in one lazily created singleton that holds two HashMaps.
 * setVideoInfo, put, get, fetch and clearCache all work on the first map, so "VIDEO_INFO" is just
 * one more key there. The extras map is reached only through putExtra and getExtra, and clearCache
 * leaves it alone.
 */
package vip.jpark.app.live.utils;

import java.util.HashMap;
import java.util.Map;

import vip.jpark.app.callback2.ValueListener;

public class AppDataCache {

    // 线程安全的单例模式
    private static volatile AppDataCache instance = null;
    // 变量缓存
    private Map<String, Object> videoCache = null;
    // 对象缓存
    private Map<String, Object> extras = null;

    private AppDataCache() {
        videoCache = new HashMap<>();
        extras = new HashMap<>();
    }

    /**
     * Double-checked locking: the volatile field lets the first, unlocked check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AppDataCache getInstance() {
        if (instance == null) {
            synchronized (AppDataCache.class) {
                if (instance == null) {
                    instance = new AppDataCache();
                }
            }
        }
        return instance;
    }

    public void setVideoInfo(Object value) {
        videoCache.put("VIDEO_INFO", value);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getVideoInfo() {
        return videoCache.get("VIDEO_INFO");
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void put(String key, Object value) {
        videoCache.put(key, value);
    }

    public void clearCache() {
        if (videoCache != null) {
            videoCache.clear();
        }
    }

    public Object get(String key) {
        return videoCache.get(key);
    }

    /**
     * Calls the listener with whatever is stored, null included, and returns true when the key is
     * absent or maps to null. The cast is unchecked, so a type mismatch only shows up inside
     * onValue, where the catch below prints it.
     */
    public static <T> boolean fetch(String key, ValueListener<T> listener) {
        Object value = AppDataCache.getInstance().get(key);
        if (listener != null) {
            try {
                listener.onValue((T) value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value == null;
    }
}
