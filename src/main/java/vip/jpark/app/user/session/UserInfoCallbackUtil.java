/*
 * Accepts a UserInfoLoader callback without doing anything with it.
 */
package vip.jpark.app.user.session;

public final class UserInfoCallbackUtil {

    public static void attachUserInfoCallback(UserInfoLoader.UserInfoCallback callback) {
        // 空实现
    }
}
