package vip.jpark.app.cache;

import android.text.TextUtils;

import java.util.HashMap;

import vip.jpark.app.callback2.LoadListener;

/**
 * <h1>数据缓存</h1>
 * 在内存中保存共用的数据对象。
 *
 * <br>
 *
 * <b> put(String key, Object value) </b>
 * <p>以 key 存储 value，key 或 value 为 null 时不存储</p>
 *
 * <br>
 *
 * <b> get(Class clazz) </b>
 * <p>以类的简单名称为 key 取出缓存对象</p>
 */

@SuppressWarnings({"unchecked", "all"})
public class DataCache {

    // Volatile so double-checked locking never publishes a partly built instance to other threads.
    private static volatile DataCache instance;

    private HashMap<String, Object> store = new HashMap<>();

    private DataCache() {
    }

    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }
        return instance;
    }

    // A null key or value is silently ignored, so put cannot clear an entry.
    public synchronized void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        store.put(key, value);
    }

    /**
     * 从缓存中获取字段数据
     *
     * @param callback 找到缓存时回调 onLoaded，否则回调 onMissing
     * @return 没有找到缓存数据返回 true
     */
    public static <T> boolean fetch(Class<T> clazz, LoadListener<T> callback) {
        // If callback is non-null, exactly one of onLoaded or onMissing runs.
        T value = getInstance().get(clazz);
        if (value != null && callback != null) {
            callback.onLoaded(value);
        }
        if (value == null && callback != null) {
            callback.onMissing();
        }
        return value == null;
    }

    public synchronized <T> T get(Class<T> clazz) {
        // Anonymous classes have an empty simple name, so they always read as missing.
        if (TextUtils.isEmpty(clazz.getSimpleName())) {
            return null;
        }
        // Keyed by simple name, so same-named classes in different packages share one entry.
        return (T) store.get(clazz.getSimpleName());
    }
}
