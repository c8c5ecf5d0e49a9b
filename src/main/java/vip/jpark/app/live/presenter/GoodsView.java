/*
 * Display callbacks for the live room: goods pages, follow state, room info, quick replies,
 * whether the live started or failed to start, closure and recommended goods.
 */
package vip.jpark.app.live.presenter;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.live.widget.liveroom.ItemReply;

/**
 * 商品视图
 */
public interface GoodsView extends BaseContract.BaseView {
    void showGoodsPage(List<GoodsModel> models);

    /**
     * The follow state is a boxed Boolean, so a null value can be passed.
     */
    void showFollowState(Boolean status);

    void showRoomInfo(LiveRoomData data);

    void showReplies(List<ItemReply> replies);

    void onStartLiveFailed();

    void onLiveClosed();

    void onLiveStarted();

    void showRecommendedGoods(List<GoodsModel> goods);
}
