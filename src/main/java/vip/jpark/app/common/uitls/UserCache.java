/*
 * Wraps the "userCache" SharedPreferences file in a lazily created singleton that gives access to
 * the logged-in user's token, profile fields and a Gson-serialized data blob. setContext must run
 * before the first getInstance, because the constructor reads the static context. Getters return
 * empty strings or 0 for missing keys. Writes go through one shared editor: putString and putInt
 * only stage changes until the caller commits, while clear and saveAllUserData commit at once.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 用户缓存类，用于存储和管理用户相关数据
 */
public final class UserCache {

    public static int userFlag;
    public static String cachedValue = "";
    
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private UserCache() {
        // If setContext has not been called, context is null here and creating the instance fails.
        preferences = context.getSharedPreferences("userCache", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private static Context context;

    public static void setContext(Context context) {
        UserCache.context = context;
    }

    /**
     * 静态内部类实现单例模式
     */
    private static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance call, so the instance is built lazily
         * and only once.
         */
        private static final UserCache INSTANCE = new UserCache();
    }

    /**
     * 获取单例实例
     */
    public static UserCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 清空所有缓存数据
     */
    public void clear() {
        // commit writes synchronously, so the cleared state is on disk when the method returns.
        editor.clear();
        editor.commit();
    }

    /**
     * 获取认证令牌
     */
    public String getToken() {
        return preferences.getString("token", "");
    }

    /**
     * 保存字符串数据
     */
    public SharedPreferences.Editor putString(String key, String value) {
        // Returns the shared editor with the change staged but not saved. The caller must call
        // commit or apply on it.
        return editor.putString(key, value);
    }

    /**
     * 保存整型数据
     */
    public SharedPreferences.Editor putInt(String key, int value) {
        return editor.putInt(key, value);
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        return preferences.getString("userId", "");
    }

    /**
     * 获取用户头像URL
     */
    public String getUserImg() {
        return preferences.getString("userImg", "");
    }

    /**
     * 获取用户手机号
     */
    public String getPhone() {
        return preferences.getString("phone", "");
    }

    /**
     * 获取用户性别
     */
    public int getSex() {
        return preferences.getInt("sex", 0);
    }

    /**
     * 获取用户性别标签
     */
    public String getSexLabel() {
        // A missing sex key defaults to 0, so unset users get the 0 label. Any value other than 0
        // or 1 maps to the third label.
        int sex = UserCache.getInstance().getSex();
        if (sex == 0) {
            return "男";
        } else if (sex == 1) {
            return "女";
        } else {
            return "保密";
        }
    }

    /**
     * 获取用户出生日期
     */
    public String getBirth() {
        return preferences.getString("birth", "");
    }

    /**
     * 获取店铺平台ID
     */
    public String getShopPlatformId() {
        return preferences.getString("shopPlatformId", "");
    }

    /**
     * 获取当前店铺用户ID
     */
    public String getShopUserId() {
        return preferences.getString("shop_user_id", "");
    }

    /**
     * 获取当前店铺用户手机号
     */
    public String getCurrentShopUserPhone() {
        return preferences.getString("currentShopUserPhone", "");
    }

    /**
     * 获取当前会员等级类型
     */
    public String getCurrentLevelType() {
        return preferences.getString("currentLevelType", "");
    }

    /**
     * 默认昵称：没有昵称的用户显示为游客名（游客加设备号）
     */
    public String getDefaultNickName() {
        return ScreenUtils3.getGuestName(context);
    }

    /**
     * 获取推送别名
     */
    public String getAlias() {
        return preferences.getString("alias", "");
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        return preferences.getString("userName", "");
    }

    /**
     * 获取用户昵称
     */
    public String getUserNickName() {
        return preferences.getString("userNickName", "");
    }
    
    /**
     * 获取内容编号ID
     */
    public String getContentNumberId() {
        return preferences.getString("content_number_id", "");
    }
    
    /**
     * 获取内容编号状态
     */
    public int getContentNumberStatus() {
        return preferences.getInt("content_number_status", 0);
    }

    /**
     * 保存所有用户数据为JSON
     */
    public void saveAllUserData(Object object) {
        String json = new Gson().toJson(object);
        // Serializes with Gson and commits immediately under one fixed key.
        putString("All_USER_DATA", json).commit();
    }

    /**
     * 从缓存中获取所有用户数据
     */
    public Object getAllUserData(Class clazz) {
        try {
            // An absent key yields an empty string, which Gson turns into null. Parse errors are
            // printed and also return null.
            String userDatas = getString("All_USER_DATA");
            Gson gson = new Gson();
            return gson.fromJson(userDatas, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 检查用户是否已登录
     */
    public boolean isLoggedIn() {
        // Logged in means a non-empty token is stored. There is no other check.
        return !TextUtils.isEmpty(preferences.getString("token", ""));
    }
    
    /**
     * 获取字符串，不提供默认值
     * @param key 键名
     * @return 对应的字符串值，如不存在则返回空字符串
     */
    public String getString(String key) {
        return getStringWithDefault(key, "");
    }
    
    /**
     * 获取字符串，可指定默认值
     * @param key 键名
     * @param defaultValue 默认值
     * @return 对应的字符串值，如不存在则返回默认值
     */
    public String getStringWithDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
