/*
 * Receives live-room events: goods list changes, shopping and announcement messages, thumb-up
 * counts sent as strings, follow changes, the stream going online or offline, audience counts and
 * the room closing.
 */
package vip.jpark.app.live.callback;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface GoodsActionListener {
    void onGoodsListChanged(String roomId, List<GoodsModel> goods);

    void onShopping(String message);

    void onThumbUp(String roomId, String count);

    void onAnnouncement(String content);

    void onAttentionChanged(String message);

    void onStreamOnline();

    void onOnlineCountChanged(int count);

    void onRoomClosed(String roomId, String message);

    void onStreamOffline();

}
