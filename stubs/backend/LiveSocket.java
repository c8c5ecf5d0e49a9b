/*
 * Stand-in for the live-room websocket of the app's real backend server (see StubBackend), at
 * ws://127.0.0.1:PORT/jf-jpark-websocket/soket/{roomid}/{sid}. It sends the room events that
 * live/utils/LiveWebSocketClient handles, as JSON objects with "method" and "roomid": "online" and
 * "outline" (onlineCount) as viewers come and go, and the ones the HTTP side raises - "thumbUp"
 * (thumbUpNumber), "changeProduct"/"topProduct" (products), "closeRoom" (msg), "shopping" (msg),
 * "addLiveAttention" (msg), "checkLiveStreamsOnline" (liveStreamsOnline) - plus the room notice
 * ("liveRoomAnnouce", content) on joining.
 */
package backend;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class LiveSocket extends WebSocketServer {
    private final Map<String, Set<WebSocket>> rooms = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Store store;

    private LiveSocket(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    /** Guards start and stop; not the server itself, whose own thread locks it while starting. */
    private final Object lifecycle = new Object();
    private boolean running;

    /** The socket server for this address; its port is opened on the first {@link #port()}. */
    static LiveSocket create(InetAddress loopback) {
        return new LiveSocket(new InetSocketAddress(loopback, 0));
    }

    void attach(Store store) {
        this.store = store;
    }

    int port() {
        synchronized (lifecycle) {
            if (!running) {
                running = true;
                start();
                try {
                    started.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return getPort();
        }
    }

    void close() {
        synchronized (lifecycle) {
            if (!running) {
                return;
            }
            running = false;
            try {
                stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    int online(String roomId) {
        Set<WebSocket> in = rooms.get(roomId);
        return in == null ? 0 : in.size();
    }

    /** Sends one event to everyone in the room. */
    void send(String roomId, JsonObject event) {
        Set<WebSocket> in = rooms.get(roomId);
        if (in == null) {
            return;
        }
        String text = event.toString();
        for (WebSocket c : in) {
            if (c.isOpen()) {
                c.send(text);
            }
        }
    }

    private static String roomOf(WebSocket conn) {
        Object room = conn.getAttachment();
        return room == null ? null : room.toString();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] seg = handshake.getResourceDescriptor().split("\\?")[0].split("/");
        int at = -1;
        for (int i = 0; i < seg.length; i++) {
            if ("soket".equals(seg[i])) {
                at = i;
            }
        }
        if (at < 0 || at + 1 >= seg.length) {
            conn.close(1008, "unknown path");
            return;
        }
        String roomId = seg[at + 1];
        conn.setAttachment(roomId);
        rooms.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(conn);
        send(roomId, Store.o("method", "online", "roomid", roomId, "onlineCount", online(roomId)));
        Store st = store;
        if (st != null) {
            synchronized (st) {
                JsonObject room = Store.find(Store.arr(st.seed, "liveRooms"), "roomid", roomId);
                String notice = room == null ? null : Store.str(room, "announcement");
                if (notice != null && !notice.isEmpty()) {
                    conn.send(Store.o("method", "liveRoomAnnouce", "roomid", roomId, "content", notice).toString());
                }
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String roomId = roomOf(conn);
        if (roomId == null) {
            return;
        }
        Set<WebSocket> in = rooms.get(roomId);
        if (in != null) {
            in.remove(conn);
        }
        send(roomId, Store.o("method", "outline", "roomid", roomId, "onlineCount", online(roomId)));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // The app only listens on this socket; a text from a client is its keep-alive and is answered in kind.
        conn.send(Store.o("method", "pong", "roomid", String.valueOf(roomOf(conn))).toString());
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[stub-backend] live socket: " + ex);
        started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
