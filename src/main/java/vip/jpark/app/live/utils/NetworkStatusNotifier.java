package vip.jpark.app.live.utils;

/**
 * Told by the pusher when its network gets poor, recovers or reconnects; the room's socket is
 * then connected again so the room events keep coming.
 */
public class NetworkStatusNotifier {
    private static final NetworkStatusNotifier INSTANCE = new NetworkStatusNotifier();

    public static NetworkStatusNotifier getInstance() {
        return INSTANCE;
    }

    public void onNetworkChanged() {
        LiveSocketManager.getInstance().reconnect();
    }
}
