/*
 * WebSocket client for a live room that parses server pushes and turns them into
 * GoodsActionListener callbacks. Each text frame must be a JSON object with "method" and "roomid";
 * the method selects which extra field is read and which callback fires. Every callback is posted
 * through ThreadUtils.runOnMain rather than invoked on the socket thread, and the listener is
 * checked again inside each posted task. Frames that are not JSON objects, have an unknown method
 * or lack a needed field are logged and dropped.
 */
package vip.jpark.app.live.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.live.callback.GoodsActionListener;

/**
 * 直播的webSocket
 */
public class LiveWebSocketClient extends WebSocketClient {

    private GoodsActionListener listener;
    /**
     * Shared by all instances and used both to test a frame and to parse it.
     */
    private static JsonParser parser = new JsonParser();

    public LiveWebSocketClient(URI serverUri) {
        // Draft_6455 selects the standard RFC 6455 WebSocket protocol.
        super(serverUri, new Draft_6455());
        Log.d("LiveWebSocket::::", "constructor");
    }

    /**
     * 判断是否为JSONObject
     */
    private boolean isJsonObject(String jsonObj) {
        // Any parse failure, or valid JSON that is not an object (an array or a bare value),
        // yields false, so onMessage drops it.
        try {
            JsonElement jsonElement = parser.parse(jsonObj);
            if (jsonElement == null) {
                return false;
            }
            if (!jsonElement.isJsonObject()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d("LiveWebSocket::::", "onOpen");
    }

    @Override
    public void onMessage(String message) {
        // With no listener there is nobody to notify, so the frame is not even parsed.
        if (listener == null) {
            LogUtils.info("没有设置回调");
            return;
        }
        Log.d("LiveWebSocket::::", "onMessage:" + message);
        if (!isJsonObject(message)) {
            Log.d("LiveWebSocket::::", "onMessage:不是 json");
            return;
        }
        try {
            JsonObject jsonObject = parser.parse(message).getAsJsonObject();
            // A missing "method" or "roomid" makes get return null, and the resulting exception is
            // caught below, so the whole frame is dropped.
            String method = jsonObject.get("method").getAsString();
            String roomid = jsonObject.get("roomid").getAsString();
            Log.d("LiveWebSocket::::", "切换商品为空" + method);
            switch (method) {
                case "online":
                case "outline":
                    // Joins and leaves both carry the new total, so they share one callback.
                    int count = jsonObject.get("onlineCount").getAsInt();
                    // The listener is read again inside the task because setListener may change it
                    // between posting and running.
                    ThreadUtils.runOnMain(() -> {
                        if (listener != null) {
                            listener.onOnlineCountChanged(count);
                        }
                    });
                    break;
                case "thumbUp":
                    String click = jsonObject.get("thumbUpNumber").getAsString();
                    // The count is forwarded only when present and not the literal text "null".
                    if (!TextUtils.isEmpty(click) && !"null".equals(click)) {
                        ThreadUtils.runOnMain(() -> {
                            if (listener != null) {
                                listener.onThumbUp(roomid, click);
                            }
                        });
                    }
                    break;
                case "closeRoom":
                    String msgCR = jsonObject.get("msg").getAsString();
                    ThreadUtils.runOnMain(() -> {
                        if (listener != null) {
                            listener.onRoomClosed(roomid, msgCR);
                        }
                    });
                    break;
                case "changeProduct":
                case "topProduct":
                    // 切换商品
                    try {
                        JsonElement listStr = jsonObject.get("products");
                        // A TypeToken is needed because erasure would otherwise hide the element
                        // type GoodsModel from Gson.
                        Type type = new TypeToken<List<GoodsModel>>() {
                        }.getType();
                        Gson build = new Gson();
                        List<GoodsModel> list = build.fromJson(listStr, type);
                        ThreadUtils.runOnMain(() -> {
                            if (listener != null) {
                                listener.onGoodsListChanged(roomid, list);
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.info(e.toString());
                        e.printStackTrace();
                    }
                    break;
                case "checkLiveStreamsOnline":  // 检查直播状态
                    String msgCLSO = jsonObject.get("liveStreamsOnline").getAsString();
                    // "0" means the stream is online and "1" offline; any other value is treated
                    // as the room being closed, with an empty message.
                    switch (msgCLSO) {
                        case "0":
                            ThreadUtils.runOnMain(() -> {
                                if (listener != null) {
                                    listener.onStreamOnline();
                                }
                            });
                            break;
                        case "1":
                            ThreadUtils.runOnMain(() -> {
                                if (listener != null) {
                                    listener.onStreamOffline();
                                }
                            });
                            break;
                        default:
                            ThreadUtils.runOnMain(() -> {
                                if (listener != null) {
                                    listener.onRoomClosed(roomid, "");
                                }
                            });
                            break;
                    }
                    break;
                case "shopping":
                    String msgS = jsonObject.get("msg").getAsString();
                    ThreadUtils.runOnMain(() -> {
                        if (listener != null) {
                            listener.onShopping(msgS);
                        }
                    });
                    break;
                case "addLiveAttention":  // 关注状态更改
                    String addLiveAttention = jsonObject.get("msg").getAsString();
                    ThreadUtils.runOnMain(() -> {
                        if (listener != null) {
                            listener.onAttentionChanged(addLiveAttention);
                        }
                    });
                    break;
                case "liveRoomAnnouce":  // 直播间公告
                    String content = jsonObject.get("content").getAsString();
                    ThreadUtils.runOnMain(() -> {
                        if (listener != null) {
                            listener.onAnnouncement(content);
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.d("LiveWebSocket::::", "切换商品异常了" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d("LiveWebSocket::::", "onClose");
    }

    @Override
    public void onError(Exception ex) {
        Log.d("LiveWebSocket::::", "onError");
        ex.printStackTrace();
    }
}
