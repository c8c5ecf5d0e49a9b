/*
 * Fetches the user's profile, copies it into UserCache and then tells a caller-supplied callback
 * whether it succeeded. A non-null response is written to the cache before the callback runs, so
 * onUserInfoLoaded can read the new values from UserCache. A null body and a request error both
 * end in onUserInfoFailed.
 */
package vip.jpark.app.user.session;

import android.content.Context;

import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

/**
 * 用户信息加载工具类
 */
public class UserInfoLoader {
    
    /**
     * Only onUserInfoLoaded must be implemented; onUserInfoFailed defaults to doing nothing, so
     * callers that ignore failure can omit it.
     */
    public interface UserInfoCallback {
        void onUserInfoLoaded(UserData userData);
        default void onUserInfoFailed() {
        }
    }

     /**
     * 加载用户信息并缓存
     * @param context 上下文
     * @param callback 回调
     */
    public static void loadUserInfo(Context context, UserInfoCallback callback) {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/getUserInfo");
        builder.setContext(context);
        builder.execute(new CallbackBase<UserData>() {
            @Override
            public void onSuccess(UserData userData) {
                if (userData != null) {
                    // Writes each field under a fixed key in one chained edit that ends with
                    // commit(); the keys do not always match the field names, for example gender
                    // is stored as sex and fileKey as userImg.
                    UserCache.getInstance().putString("userId", userData.id)
                            .putInt("sex", userData.gender)
                            .putString("birth", userData.birthday)
                            .putString("phone", userData.phone)
                            .putString("address", userData.address)
                            .putString("userImg", userData.fileKey)
                            .putString("userName", userData.userName)
                            .putString("userNickName", userData.nickname)
                            .putString("identifyType", userData.type)
                            .putString("currentLevelType", userData.currentLevelType)
                            .putString("growthValue", userData.growthValue)
                            .putBoolean("checkShop", userData.checkShop)
                            .putString("currentShopUserPhone", userData.currentShopUserPhone)
                            .putString("shopPlatformId", userData.shopPlatformId)
                            .putString("shop_user_id", userData.myShopUserId)
                            .putString("content_number_id", userData.contentNumberId)
                            .putInt("content_number_status", userData.contentNumberStatus)
                            .putString("imAccount", userData.imUserId)
                            .putString("im_user_sig", userData.userSig)
                            .commit();
                    // The whole model is also saved after the per-key writes and before any
                    // callback fires.
                    UserCache.getInstance().saveAllUserData(userData);
                    if (callback != null) {
                        callback.onUserInfoLoaded(userData);
                    }
                }else {
                    if (callback != null) {
                        callback.onUserInfoFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onUserInfoFailed();
                }
            }
        });
    }
}
