/*
 * Keeps one process-wide websocket client for the live room, created lazily by getInstance.
 * connect builds or resumes that client for a URL, and reconnect re-runs connect with the stored
 * URL. buildSocketUrl derives the ws address from the web base URL. The listener field routes room
 * messages to LiveRoomActions, and updateListener installs or removes it according to the
 * FloatWindowManager view state.
 */
package vip.jpark.app.live.utils;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.bean.ReservedBeanZ;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.live.bean.ViewInState;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.callback.GoodsActionListener;
import vip.jpark.app.live.callback.LiveRoomActions;

public class LiveSocketManager {
    private LiveWebSocketClient client;
    /**
     * Starts empty, so the first connect with a non-empty URL takes the rebuild branch.
     */
    private String url = "";
    private static LiveSocketManager instance;

    private LiveSocketManager() {
    }

    /**
     * Builds the client for the stored url without opening it. connect calls connect() on it
     * straight after.
     */
    private void createClient() {
        if (TextUtils.isEmpty(url))
            return;
        try {
            URI uri = new URI(url);
            client = new LiveWebSocketClient(uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public static LiveSocketManager getInstance() {
        if (instance == null) {
            instance = new LiveSocketManager();
        }
        return instance;
    }

    /**
     * A different url drops the old client, after calling close() when isClosed() is false, and builds a new
     * one. For the same url, the existing client is kept, and isOpen(), isClosed(), reconnect() and connect() decide how it
     * resumes. An empty or unparseable url leaves client null. Any exception thrown here is only
     * printed.
     */
    public void connect(String url) {
        try {
            if (!this.url.equals(url)) {
                if (client != null) {
                    if (!client.isClosed()) {
                        client.close();
                    }
                    client = null;
                }
                // Stored before createClient because createClient reads this field rather than
                // taking a parameter.
                this.url = url;
                createClient();
                client.connect();
            } else {
                // For the same URL: an open client is left alone, a closed one is reconnected, and
                // one that was never opened is connected.
                if (!client.isOpen()) {
                    if (client.isClosed()) {
                        client.reconnect();
                    } else {
                        client.connect();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a client exists. A URL that failed to parse therefore never gets retried
     * here.
     */
    public void reconnect() {
        if (client != null && !TextUtils.isEmpty(url)) {
            connect(url);
        }
    }

    /**
     * Drops the last character, so the base is expected to end in "/"; an empty base throws
     * StringIndexOutOfBoundsException. An https base becomes ws, not wss, because the first
     * replacement already removes "http". The {roomid} and {sid} placeholders are filled by
     * buildSocketUrl.
     */
    private static String buildSocketUrlTemplate() {
        String baseUrl = ApiUrls.getWebUrl();
        baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        String value = baseUrl.replaceFirst("https", "ws").replaceFirst("http", "ws");
        return String.format("%s/jf-jpark-websocket/soket/{roomid}/{sid}", value);
    }

    /**
     * Plain text replacement. A null roomID or sid throws NullPointerException.
     */
    public static String buildSocketUrl(String roomID, String sid) {
        return LiveSocketManager.buildSocketUrlTemplate()
                .replace("{roomid}", roomID)
                .replace("{sid}", sid);
    }

    /**
     * Has no effect while client is null. A later connect with a different URL builds a new client
     * that does not carry this listener.
     */
    public void setListener(GoodsActionListener listener) {
        if (client != null) {
            client.setListener(listener);
        }
    }

    /**
     * Room events go to LiveRoomActions with this listener passed as the first argument.
     * Online-count and thumb-up events are ignored.
     */
    private GoodsActionListener listener = new GoodsActionListener() {
        @Override
        public void onStreamOnline() {
            LiveRoomActions.hideActions(this);
        }

        @Override
        public void onOnlineCountChanged(int count) {
        }

        @Override
        public void onAttentionChanged(String message) {
            LiveRoomActions.hideActionsFor(this, message);
        }

        @Override
        public void onGoodsListChanged(String roomId, List<GoodsModel> goods) {
            LiveRoomActions.showActionsWithList(this, roomId, goods);
        }

        @Override
        public void onStreamOffline() {
            LiveRoomActions.showActions(this);
        }

        @Override
        public void onShopping(String message) {
            LiveRoomActions.updateActions(this, message);
        }

        @Override
        public void onThumbUp(String roomId, String count) {
        }

        @Override
        public void onAnnouncement(String content) {
            LiveRoomActions.showActionsFor(this, content);
        }

        @Override
        public void onRoomClosed(String roomId, String message) {
            EventBus.getDefault().post(new ReservedBeanZ());
            LogUtils.info("小窗口---关闭直播间");
            if (FloatWindowManager.getInstance().getViewState() == ViewInState.WINDOW) {
                LiveView liveView = FloatWindowManager.getInstance().getLiveView();
                // getLiveView is dereferenced without a check, so this relies on a LiveView
                // existing whenever the state is WINDOW.
                if (liveView.playerView != null) {
                    liveView.showTips();
                }
            }
        }
    };

    /**
     * In NORMAL state the client gets close() and loses its listener. In any other state it gets the
     * listener above.
     */
    public void updateListener() {
        // close() keeps the stored url, so a later connect with the same URL takes the resume
        // branch and calls reconnect().
        if (FloatWindowManager.getInstance().getViewState() == ViewInState.NORMAL) {
            if (client != null) {
                client.close();
                client.setListener(null);
            }
        } else {
            if (client != null) {
                client.setListener(listener);
            }
        }

    }
}
