/*
 * Wraps the live-room backend calls as static helpers: each builds a RequestBuilder2 for one
 * endpoint path, attaches the caller's Context and its query parameters, header or JSON body, and
 * hands the response to a CallbackBase through execute. No state is kept between calls, and
 * identity fields such as the nickname or user id are read from UserCache at call time. Most
 * methods forward the caller's callback, while muteUser and sendChatMessage supply their own, so
 * their callers learn nothing of the outcome.
 */
package vip.jpark.app.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ReservedNetD;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.live.bean.ChatMsgReq;
import vip.jpark.app.live.bean.LiveRoomMuteReq;


public class LiveApi extends ReservedNetD {

    /**
     * Fetches one page of rooms: start is the offset and the page size is fixed at 10, so
     * successive pages use start 0, 10, 20 and so on; isLiving is sent as -1 on every call.
     */
    public static <T> void getOwnerLiveRooms(Context context, int start, CallbackBase<T> callback) {
        RequestBuilder2 rb = RequestBuilder2.post("jf-jpark-app-web-api/liveroom/getOwerLiveRoom");
        rb.setContext(context);
        rb.addParam("isLiving", -1);
        rb.addParam("start", start);
        rb.addParam("length", 10);
        rb.execute(callback);
    }

    /**
     * The nickname is read from UserCache when the call is made, so it is whoever is logged in at
     * that moment.
     */
    public static <T> void addLiveAttention(Context context, String roomId, CallbackBase<T> callback) {
        RequestBuilder2 rb = RequestBuilder2.get("jf-jpark-websocket/live/addLiveAttention");
        rb.addParam("roomId", roomId);
        rb.addParam("custName", UserCache.getInstance().getUserNickName());
        rb.setContext(context);
        rb.execute(callback);
    }

    public static <T> void closeLiveRoom(Context context, String roomId, CallbackBase<T> callback) {
        RequestBuilder2 rb = RequestBuilder2.get("/jf-jpark-websocket/live/closeRoom");
        rb.setContext(context);
        rb.addParam("roomId", roomId);
        rb.execute(callback);
    }

    public static <T> void findProductList(Context context, String roomId, CallbackBase<T> callback) {
        RequestBuilder2 rb = RequestBuilder2.get("jf-jpark-app-web-api/liveroom/findProductList/{roomId}");
        rb.addHeader("roomId", roomId);
        rb.setContext(context);
        rb.execute(callback);
    }


    /**
     * Announces the viewer entering the room under a masked name, using the logged-in nickname
     * when there is a user and the name from ScreenUtils3.getGuestName for guests.
     */
    public static <T> void enterShopping(final Context context, String roomId, CallbackBase<T> callback) {
        String nickname;
        if (UserCache.getInstance().isLoggedIn()) {
            nickname = UserCache.getInstance().getUserNickName();
            StringBuilder sb = new StringBuilder(nickname);
            // Keeps the first and last characters and puts four asterisks in place of everything
            // between, e.g. "Alice" (length 5) goes through replace(1, 4, "****") to "A****e" and
            // "Bob" becomes "B****b"; names of one or two characters are sent unchanged.
            if (sb.length() > 2) {
                int length = sb.length();
                nickname = sb.replace(1, length - 1, "****").toString();
            }
        } else {
            nickname = ScreenUtils3.getGuestName(context);
        }

        RequestBuilder2 rb = RequestBuilder2.get("/jf-jpark-websocket/live/shopping");
        rb.setContext(context);
        rb.addParam("roomId", roomId);
        rb.addParam("nickname", nickname);
        rb.execute(callback);
    }


    public static <T> void startLiveRoom(Context context, String roomId, CallbackBase<T> callback) {
        RequestBuilder2 rb = RequestBuilder2.get("/jf-jpark-app-web-api/liveroom/startLiveRoom");
        rb.addParam("roomId", roomId);
        rb.setContext(context);
        rb.execute(callback);
    }

    /**
     * noToast is set on the builder, as in sendChatMessage, so this request runs without the
     * builder's toast.
     */
    public static <T> void getAllCategories(Context context, CallbackBase<T> callback) {
        RequestBuilder2 rb = RequestBuilder2.get("jf-jpark-app-web-api/liveroom/getAllCategory");
        rb.noToast();
        rb.setContext(context);
        rb.execute(callback);
    }

    /**
     * Posts a UTF-8 JSON body of the form {"contentNumberIds": [...], "attentionStatus": n}, built
     * with Gson's JsonObject, instead of query parameters.
     */
    public static <T> void cancelContentAttention(Context context, com.google.gson.JsonArray contentNumberIds, int attentionStatus, CallbackBase<T> callback) {
        JsonObject json = new JsonObject();
        json.add("contentNumberIds", contentNumberIds);
        json.addProperty("attentionStatus", attentionStatus);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RequestBuilder2 rb = RequestBuilder2.post("/jf-jpark-app-web-api/contentNumber/cancelAttention");
        rb.setBody(body);
        rb.setContext(context);
        rb.execute(callback);
    }

    /**
     * The id goes into the JSON body under the key userId.
     */
    public static <T> void cancelLiveAttention(Context context, String id, CallbackBase<T> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RequestBuilder2 rb = RequestBuilder2.post("jf-jpark-app-web-api/liveroom/cancleLiveAttention");
        rb.setBody(body);
        rb.setContext(context);
        rb.execute(callback);
    }

    /**
     * Asks whether the product is in the given room; the server's answer reaches the callback as
     * the caller's type T.
     */
    public static <T> void checkProductInRoom(Context context, String roomId, long productId, CallbackBase<T> callback) {
        RequestBuilder2 rb = RequestBuilder2.get("jf-jpark-app-web-api/liveroom/checkShopGoodsExistsInLivingRoom");
        rb.setContext(context);
        rb.addParam("roomId", roomId);
        rb.addParam("productId", productId);
        rb.execute(callback);
    }


    /**
     * Fire-and-forget: the LiveRoomMuteReq object is the request body through setBodyAny, and the
     * outcome is only shown as a toast, "mute failed" on error and "mute succeeded" on success.
     */
    public static void muteUser(Context context, String roomId,String chatRoomId,String muteName,
                                String operatorAccId,String muteAccId,String status) {
        LiveRoomMuteReq req = new LiveRoomMuteReq();
        req.roomId = roomId;
        req.chatRoomId = chatRoomId;
        req.muteName = muteName;
        req.operatorAccId = operatorAccId;
        req.muteAccId = muteAccId;
        req.status = "1";

        RequestBuilder2 rb = RequestBuilder2.post("jf-jpark-app-web-api/liveroom/temporaryMute");
        rb.setContext(context);
        rb.setBodyAny(req);
        rb.execute(new CallbackBase<Object>() {
            @Override
            public void onError(Throwable error) {
                ToastUtil.show("禁言失败");
            }

            @Override
            public void onSuccess(Object response) {
                ToastUtil.show("禁言成功");
            }
        });
    }


    /**
     * Stores one chat line on the server as a JSON array holding a single ChatMsgReq, with
     * chatTime as the current epoch milliseconds in string form; the toast is turned off and only
     * success is logged.
     */
    public static void sendChatMessage(Context context, String roomId,String chatContent) {
        ArrayList<ChatMsgReq> list = new ArrayList<>();
        ChatMsgReq req = new ChatMsgReq();
        req.roomId = roomId;
        req.userId = UserCache.getInstance().getUserId();
        req.chatTime = "" + System.currentTimeMillis();
        String accid = UserCache.getInstance().getUserNickName();
        // TextUtils.isEmpty is true for both a null and an empty nickname, and in either case the
        // account user name is sent instead.
        req.userName = TextUtils.isEmpty(accid) ? UserCache.getInstance().getUserName() : accid;
        req.chatContent = chatContent;

        list.add(req);
        Gson gson = new Gson();
        String json = gson.toJson(list);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RequestBuilder2 rb = RequestBuilder2.post("jf-jpark-app-web-api/liveroom/addRoomChat");
        rb.setContext(context);
        rb.setBody(body);
        rb.noToast();
        rb.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.info("添加聊天记录到服务器成功");
            }
        });
    }
}
