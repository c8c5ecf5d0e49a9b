/*
 * Implements AccountService on top of the V2TIM SDK. login signs in with the given user id, using
 * the password as the user sig. logout goes through TuiChatHelper and only logs the outcome, and
 * openConversation opens a one-to-one chat. After a successful login, syncProfile starts pushing
 * the cached avatar and nickname, and the caller's onSuccess runs without waiting for that push.
 */
package vip.jpark.im;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import vip.jpark.app.common.uitls.ImLogin;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.callback2.ResultCallback;
import vip.jpark.app.callback2.SuccessCallback;
import vip.jpark.app.callback2.TypedCallback;
import vip.jpark.im.tuicore.TuiChatHelper;

public class ImAuthService implements AccountService {

    @Override
    public void login(String userId, String password, ResultCallback callback) {
        V2TIMManager.getInstance().login(userId, password, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                syncProfile(null);
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String s) {
                // The caller hears the error first; for code 6206 a user sig refresh is then
                // started, and this login is not retried here.
                callback.onError(code, s);
                if(code == 6206){
                    //usersig 过期
                    ImLogin.refreshUserSig();
                }
            }
        });
    }

    @Override
    public void login(String userId, String password, TypedCallback typedCallback) {

    }

    @Override
    public void logout() {
        TuiChatHelper.logout(new V2TIMCallback() {

            @Override
            public void onSuccess() {
                Log.d("IMLOGIN","退出登录成功");
            }

            @Override
            public void onError(int code, String desc) {
                Log.d("IMLOGIN","退出登录失败了"+desc);
            }
        });
    }

    @Override
    public void openConversation(Context context, String userId,String userName) {
        // Opens a one-to-one (C2C) conversation with userId, passing userName along to
        // TuiChatHelper.
        TuiChatHelper.openChat(userId,userName, V2TIMConversation.V2TIM_C2C);
    }

    @Override
    public void syncProfile(SuccessCallback callback) {
        // Does nothing when no app user is logged in, and then the callback never runs. A failed
        // update is only logged, so callback, which may be null, fires on success alone.
        if (UserCache.getInstance().isLoggedIn()) {
            V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
            String headImg = UserCache.getInstance().getUserImg();
            if (headImg != null && !headImg.isEmpty()) {
                userInfo.setFaceUrl(headImg);
            }
            String nickName = UserCache.getInstance().getUserNickName();
            if (nickName != null && !nickName.isEmpty()) {
                userInfo.setNickname(nickName);
            }
            V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    if(callback!=null){
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    Log.e("TAG", "modifySelfProfile err code = " + code + ", desc = " + desc);
                }

            });
        }
    }
}
