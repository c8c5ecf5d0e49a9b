/*
 * Static helpers that take a LiveRoomView2. As written, every state query returns false and every
 * action returns without doing anything.
 */
package vip.jpark.app.live.widget.liveroom;

public final class LiveRoomActionsKt {

	public static boolean isPlaying(LiveRoomView2 liveRoom) {
		return false;
	}

	public static boolean isFullscreen(LiveRoomView2 liveRoom) {
		return false;
	}

	public static boolean isLandscape(LiveRoomView2 liveRoom) {
		return false;
	}

	public static void enterFullscreen(LiveRoomView2 liveRoom) {
	}

	public static void exitFullscreen(LiveRoomView2 liveRoom) {
	}

	public static void setMuted(LiveRoomView2 liveRoom, boolean muted) {
	}
}
