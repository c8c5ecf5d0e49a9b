/*
 * Displays a room's data, its quick reply list and the follow state, which arrives as a nullable
 * boxed Boolean.
 */
package vip.jpark.app.live.presenter;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.live.widget.liveroom.ItemReply;

/**
 * 回复视图
 */
public interface ReplyView extends BaseContract.BaseView {
    void showRoomData(LiveRoomData info);

    void showReplyList(List<ItemReply> replies);

    void showFollowState(Boolean status);
}
