/*
 * Room-level actions for reply screens: fetching and liking a room, loading quick replies and
 * following a user.
 */
package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;

/**
 * 回复主体
 */
public interface ReplyPresenter extends BaseContract.BasePresenter<ReplyView> {
    void fetchRoom(String roomId);

    void likeRoom(String roomId);

    void fetchQuickReplies();

    void setFollow(String userId, boolean follow);
}
