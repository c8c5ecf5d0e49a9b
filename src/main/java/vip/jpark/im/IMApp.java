/*
 * Sets up both chat SDKs when the app calls init: first the V2TIM/TUI stack, then the NIM client,
 * and last it stores an ImAuthService in DataCache under the AccountService simple name. On the
 * V2TIM side it logs in with the cached account and user sig when the app user is logged in. It
 * then registers listeners that turn live-room group text, members joining a group and incoming
 * messages from others into broadcasts limited to this app's package. On the NIM side it builds
 * login info from the same cached account. In the main process it also sets up the UI kit and
 * custom attachment parsers, logging the client out when no app user is logged in.
 */
package vip.jpark.im;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.tuichat.j;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vip.jpark.app.common.bean.ChatMessageModel;
import vip.jpark.app.common.bean.DesignCustomData;
import vip.jpark.app.common.service.base.IApp;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.callback.ImCallback;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.cache.DataCache;
import vip.jpark.im.location.LocationMessageProvider;
import vip.jpark.im.location.NimLocationProvider;
import vip.jpark.im.setup.ImManager;
import vip.jpark.im.setup.ImSession;
import vip.jpark.im.setup.options.SdkOptionsFactory;
import vip.jpark.im.tuicore.TuiChatHelper;

/**
 * IM 接口的实现层
 */
public class IMApp implements IApp {
    private void initAVChatKit() {
    }


    private void nimInit() {
        /**
         * init云信sdk
         */
        ImSession.init(AppUtils.getContext());
        // getLoginInfo runs while the arguments are built, so ImSession's lowercased account is
        // set before NIMClient.init is called; it passes null when either cached credential is
        // empty.
        NIMClient.init(AppUtils.getContext(), getLoginInfo(), SdkOptionsFactory.buildSdkOptions(AppUtils.getContext()));

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(AppUtils.getApplication())) {
            NimUIKit.init(AppUtils.getApplication());
            NimUIKit.setLocationProvider(new NimLocationProvider());

            // 注册自定义消息附件解析器
            NimCustomRegistry.getInstance().registerCustomParsers();

            ImManager.getInstance().setEnabled(true);

            // Keeps the NIM login state in step with the app: no logged-in app user means the
            // client is logged out.
            if(!UserCache.getInstance().isLoggedIn()){
                NIMClient.getService(AuthService.class).logout();
            }
        }
    }
    /**
     * Builds NIM login info from the cached imAccount and imPwd, returning it only when both are
     * non-empty. The account is stored lowercased in ImSession but passed unchanged to LoginInfo;
     * e.g. "AbC" is stored as "abc" but logs in as "AbC".
     */
    private LoginInfo getLoginInfo() {
        String  account =  UserCache.getInstance().getString("imAccount");
        String token =  UserCache.getInstance().getString("imPwd");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            ImSession.setAccount(account.toLowerCase());

            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void tuiInit(){
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(0);
        TuiChatHelper.initTuiCore(AppUtils.getContext(), config, null);
        // Logs in to V2TIM only if the app user is logged in and a user sig is cached; the
        // listeners below are registered either way.
        if (UserCache.getInstance().isLoggedIn()) {
            String account = UserCache.getInstance().getString("imAccount");
            String imUserSig = UserCache.getInstance().getString("im_user_sig");
            if (imUserSig != null) {
                V2TIMManager.getInstance().login(account, imUserSig, new ImCallback() {

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.info("IM登录是失败了,code="+code+"info="+desc);
                        super.onError(code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        // Login completes asynchronously, so the app login state is checked again
                        // here. Only non-empty avatar and nickname values are set on the profile
                        // object.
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
                            V2TIMManager.getInstance().setSelfInfo(userInfo, null);
                            LogUtils.info("TUI 登录成功");
                        }
                    }
                });
            }
        }
        // Group text messages become com.jpark.tui.room_mesage broadcasts carrying sender id and
        // name, group, message id and text, with no chat_room_msg_type extra.
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {

            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                LogUtils.info("收到直播群消息："+text+"直播间id:"+groupID);
                Intent it = new Intent();
                it.setAction("com.jpark.tui.room_mesage");
                it.setPackage(AppUtils.getApplication().getPackageName());
                it.putExtra("chat_user_id",sender.getUserID());
                it.putExtra("chat_group_id",groupID);
                it.putExtra("chat_msg_id",msgID);
                it.putExtra("chat_user_name",sender.getNickName());
                it.putExtra("chat_msg_content",text);
                AppUtils.getApplication().sendBroadcast(it);
            }

        });
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                LogUtils.info("有人加入直播间："+groupID);
                Intent it = new Intent();
                it.setAction("com.jpark.tui.room_mesage");
                it.setPackage(AppUtils.getApplication().getPackageName());
                // Type 1 marks a member-join broadcast on the same action as room text messages;
                // it is the only extra that sets the two apart.
                it.putExtra("chat_room_msg_type",1);
                it.putExtra("chat_group_id",groupID);
                ArrayList<ChatMessageModel> msgList = new ArrayList<>();
                for(V2TIMGroupMemberInfo info:memberList) {
                    ChatMessageModel messageModel = new ChatMessageModel();
                    messageModel.userId = info.getUserID();
                    messageModel.userName = info.getNickName();
                    // Each joining member gets one welcome line, with the user id standing in when
                    // the nickname is empty; e.g. id u1 with no nickname yields 欢迎 u1 进入直播间.
                    messageModel.lastMessage = TextUtils.isEmpty(info.getNickName()) ? ("欢迎 " + info.getUserID() + " 进入直播间") : "欢迎 " + info.getNickName() + " 进入直播间";
                    msgList.add(messageModel);
                }
                it.putParcelableArrayListExtra("chat_msg_content_list",msgList);
                AppUtils.getApplication().sendBroadcast(it);

            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                LogUtils.info("有人离开直播间："+member.getUserID());
            }


        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                super.onRecvMessageModified(msg);
            }
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                V2TIMMessage message = msg;
                // Messages whose sender equals the cached imAccount are skipped, so only messages
                // from others are broadcast; a null sender is skipped too.
                if(message.getSender()!=null && !message.getSender().equals(UserCache.getInstance().getString("imAccount"))) {
                    Log.d("asdasdas","sadsa");
                    // content is the raw text for text messages and a fixed designer-message
                    // notice for every other element type, separate from the lastMessage summary
                    // built below.
                    String content = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? message.getTextElem().getText() : "您有一条新的设计师消息";
                    Intent it = new Intent();
                    it.setAction("com.jpark.tui.mesage");
                    it.setPackage(AppUtils.getApplication().getPackageName());
                    ChatMessageModel messageModel = new ChatMessageModel();
                    messageModel.icon = message.getFaceUrl();
                    messageModel.userId = message.getUserID();
                    messageModel.userName = TextUtils.isEmpty(message.getNickName()) ? message.getUserID() : message.getNickName();
                    boolean isDeal = true;
                    String lastMessage = "[自定义消息]";
                    switch (message.getElemType()){
                        case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                            lastMessage = message.getTextElem().getText();
                            break;
                        case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                            // 只有能解析成设计师消息的自定义消息才广播
                            try {
                                // The parsed object is discarded; only whether Gson throws
                                // matters, and the element keeps the default [自定义消息] summary.
                                new Gson().fromJson(new String(message.getCustomElem().getData()), DesignCustomData.class);
                            }catch (Exception e){
                                e.printStackTrace();
                                isDeal = false;
                            }
                            break;
                        case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                            lastMessage = "[图片信息]";
                            break;
                        case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                            lastMessage = "[视频信息]";
                            break;
                        case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                            lastMessage = "位置信息";
                            break;
                        case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                            // The face element's data bytes, decoded with the platform default
                            // charset, become the summary.
                            lastMessage = new String(message.getFaceElem().getData());
                            break;
                        // Any other element type is broadcast with an empty summary.
                        default:
                            lastMessage = "";
                            break;
                    }
                    messageModel.lastMessage = lastMessage;
                    // The timestamp is in seconds and Date takes milliseconds, so it is multiplied
                    // by 1000 as a long; e.g. 60 becomes 60000.
                    messageModel.lastTime = com.tencent.qcloud.tuicore.util.DateTimeUtil.getTimeFormatText(new Date(message.getTimestamp() * 1000L));
                    // Each broadcast reports a single unread message, whatever came before it.
                    messageModel.unReadCount = 1;
                    it.putExtra("chat_user_id",message.getUserID());
                    it.putExtra("chat_msg_id",message.getMsgID());
                    it.putExtra("chat_user_name",message.getNickName());
                    it.putExtra("chat_msg_content",content);
                    it.putExtra("chat_msg_model",messageModel);
                    if(isDeal){
                        AppUtils.getApplication().sendBroadcast(it);
                    }
                }
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
                LogUtils.info("设计师消息已读回调");
            }


        });
        j.a(new LocationMessageProvider());


    }
    @Override
    public void init() {
        Log.d("sadsadadada","IMApp 初始化");

        // tuiInit runs before nimInit, and the ImAuthService is cached last, so DataCache holds
        // the AccountService only after both SDKs are set up.
        tuiInit();
        nimInit();

        DataCache.getInstance().put(AccountService.class.getSimpleName(), new ImAuthService());
    }

    /**
     * Adds the given listener to V2TIM for SDK-level events such as connection and login state;
     * nothing here removes it again.
     */
    public void initLoginStatusListener(V2TIMSDKListener v2TIMSDKListener) {
        V2TIMManager.getInstance().addIMSDKListener(v2TIMSDKListener);
    }
}
