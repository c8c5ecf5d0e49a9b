/*
 * Logs in to the Tencent IM SDK with the account and user sig cached in UserCache, and on success
 * pushes the cached avatar and nickname to the SDK as the user's own profile. refreshUserSig posts
 * to the server for a new sig, stores it, then calls login again, so a refresh always ends in a
 * fresh login attempt. handleImError sorts SDK error codes into these two recovery paths and
 * passes every other code to the caller's block.
 */
package vip.jpark.app.common.uitls

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import vip.jpark.app.net.CallbackBase
import vip.jpark.app.net.RequestBuilder2

class ImLogin {

    companion object {

        private class LoginCallback : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {
                LogUtils.info("刷新usersig之后登录失败，code:${code}msg:${desc}")
            }

            override fun onSuccess() {
                LogUtils.info("刷新usersig之后登录成功")
                // 给sdk一个用户信息
                val userInfo = V2TIMUserFullInfo()
                // 如果有头像
                val userImg = UserCache.getInstance().getUserImg()
                // Only non-empty values are set, so an empty avatar or nickname leaves that
                // profile field untouched in the SDK.
                if (userImg?.isNotEmpty() == true) {
                    userInfo.faceUrl = userImg
                }
                // 如果有名称
                val nickName = UserCache.getInstance().getUserNickName()
                if (nickName?.isNotEmpty() == true) {
                    userInfo.setNickname(nickName)
                }
                // A null callback means the outcome of the profile update is not reported.
                V2TIMManager.getInstance().setSelfInfo(userInfo, null)
            }
        }

        private class FetchUserSigCallback() : CallbackBase<Any>() {
            override fun onSuccess(result: Any?) {
                val cache = UserCache.getInstance()
                // The new sig is committed before login() runs, because login reads "im_user_sig"
                // back from the cache rather than taking the value directly.
                cache.putString("im_user_sig", result as String?).commit()

                // 刷新im用户登录
                ImLogin.login()
            }

        }

        /**
         * 登录
         */
        @JvmStatic
        fun login() {
            val lastImAccount = UserCache.getInstance().getString("imAccount")
            val userSig = UserCache.getInstance().getString("im_user_sig")
            V2TIMManager.getInstance().login(lastImAccount, userSig, LoginCallback())
        }

        /**
         * 更新 Usersig
         */
        @JvmStatic
        fun refreshUserSig() {
            RequestBuilder2.post("/jf-jpark-app-web-api/user/getUserSig")
                .execute(FetchUserSigCallback())
        }

        /**
         * 处理IM错误码，无法自行处理的交给block
         */
        fun handleImError(errorCode: Int, block: (errorCode: Int) -> Unit) {
            // 重新登录
            if (errorCode == 6016 || errorCode == 6026 || errorCode == 6208) {
                // Codes 6016, 6026 and 6208 retry login with the sig already cached; 6206 first
                // fetches a new sig, and the login follows inside FetchUserSigCallback.
                login()
            }
            // 需要刷新userSig
            else if (errorCode == 6206) {
                refreshUserSig()
            }

            // 其他错误
            else {
                block.invoke(errorCode)
            }
        }

    }
}
