package vip.jpark.app.live.utils;

import java.util.HashMap;
import java.util.Map;

import vip.jpark.app.callback2.ValueListener;

/**
 * A process-wide store. put, get and the video info go to videoCache, while putExtra and getExtra
 * use the separate extras map.
 */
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

    public static AppDataCache getInstance() {
        // Double-checked locking; instance is volatile so other threads never see a half-built
        // cache.
        if (instance == null) {
            synchronized (AppDataCache.class) {
                if (instance == null) {
                    instance = new AppDataCache();
                }
            }
        }
        return instance;
    }

    public void setVideoInfo(Object data_) {
        videoCache.put("VIDEO_INFO", data_);
    }

    public void putExtra(String k_, Object data_) {
        extras.put(k_, data_);
    }

    public Object getVideoInfo() {
        return videoCache.get("VIDEO_INFO");
    }

    public Object getExtra(String k_) {
        return extras.get(k_);
    }

    public void put(String k_, Object data_) {
        videoCache.put(k_, data_);
    }

    /**
     * Only videoCache is emptied; entries in extras survive.
     */
    public void clearCache() {
        if (videoCache != null) {
            videoCache.clear();
        }
    }

    public Object get(String k_) {
        return videoCache.get(k_);
    }

    /**
     * The listener is called even when nothing is stored, receiving null. The cast to T is
     * unchecked, and exceptions thrown inside onValue are caught here.
     */
    public static <T> boolean fetch(String k_, ValueListener<T> listener) {
        Object data_ = AppDataCache.getInstance().get(k_);
        if (listener != null) {
            try {
                listener.onValue((T) data_);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true when the key has no value, not when a value was found.
        return data_ == null;
    }
}
