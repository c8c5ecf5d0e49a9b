/*
 * Gives V2TIMCallback a shared onError and leaves onSuccess to subclasses. onError logs the code
 * and text, then calls ImLogin.login for codes 6016, 6208 and 6026, or ImLogin.refreshUserSig for
 * 6206. Any other code is only logged.
 */
package vip.jpark.app.callback;

import com.tencent.imsdk.v2.V2TIMCallback;

import vip.jpark.app.common.uitls.ImLogin;
import vip.jpark.app.common.uitls.LogUtils;

public abstract class ImCallback implements V2TIMCallback {

    @Override
    public void onError(int code, String desc) {
        LogUtils.info("腾讯云回调失败了, code:" + code + "msg:" + desc);
        switch (code) {
            case 6016:
            case 6208:
            case 6026:
                ImLogin.login();
                break;
            case 6206:
                ImLogin.refreshUserSig();
            default:
                break;
        }
    }
}
