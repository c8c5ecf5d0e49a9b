/*
 * Collects key-value pairs in a map and turns them into a JSON request body with a shared Gson
 * instance. JSON_MEDIA_TYPE is the matching content type.
 */
package vip.jpark.app.common.http.refactor.bean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

/**
 * @Purpose post请求体
 * <p>
 */

public class JsonParams {
    /**
     * Starts as an empty HashMap; setParams can replace it, and a null map makes isEmpty, put and
     * toJsonString throw.
     */
    private Map<String, Object> params;
    private static Gson gson = new Gson();
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        MediaType.parse("text/plain;charset=utf-8");
        JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
        MediaType.parse("application/octet-stream");
    }

    public JsonParams() {
        initParams();
    }

    private void initParams() {
        params = new HashMap<>();
    }

    /**
     * Returns the live map, so changes made through it appear in later serialisation.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }

    public String toJsonString() {
        // An empty map yields the literal "{}" without calling Gson.
        if (!isEmpty()) {
            return gson.toJson(params);
        }
        return "{}";
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }
}
