/*
 * Thin wrapper over TUICore and TUILogin. It initializes the IM SDK with a fixed app id, logs out,
 * and opens a one-to-one or group chat screen by its registered name.
 */
package vip.jpark.im.tuicore;

import android.content.Context;
import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;

public class TuiChatHelper {


    public static void initTuiCore(Context context, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // SDKAppID
        TUILogin.init(context, 1400587604, config, listener);
    }

    public static void logout(V2TIMCallback callback) {
        TUILogin.logout(callback);
    }

    /**
     * 打开聊天界面
     *
     * @param chatId   chatId
     * @param chatName chatName
     * @param type     1 单聊，2 群聊
     */
    public static void openChat(String chatId, String chatName, int type) {
        // The chat screens read the chat id, name and type from these extras. Any type other than
        // 1 or 2 builds the bundle but starts nothing.
        Bundle extras = new Bundle();
        extras.putString("chatId", chatId);
        extras.putString("chatName", chatName);
        extras.putInt("chatType", type);
        if (type == 1) {
            TUICore.startActivity("TUIC2CChatActivity", extras);
        } else if (type == 2) {
            TUICore.startActivity("TUIGroupChatActivity", extras);
        }
    }

}
