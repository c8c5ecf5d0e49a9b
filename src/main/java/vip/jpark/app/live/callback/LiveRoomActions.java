/*
 * Static entry points that show, hide or update live-room actions for a GoodsActionListener,
 * optionally narrowed by a condition, a target string or a goods list.
 */
package vip.jpark.app.live.callback;

import java.util.List;

public final class LiveRoomActions {
    public static void showActions(GoodsActionListener listener) {

    }

    public static void showActionsFor(GoodsActionListener listener, String condition) {

    }

    /**
     * The goods parameter is a raw List, so its element type is not checked at compile time.
     */
    public static void showActionsWithList(GoodsActionListener listener, String text, List goods) {

    }

    public static void hideActions(GoodsActionListener listener) {

    }

    public static void hideActionsFor(GoodsActionListener listener, String target) {

    }

    public static void updateActions(GoodsActionListener listener, String condition) {

    }
}
