/*
 * Live-room actions keyed by room id: loading goods, liking, starting and closing the live,
 * fetching quick replies, replacing products and following a user by id.
 */
package vip.jpark.app.live.presenter;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * 直播间商品主体
 */
public interface GoodsPresenter extends BaseContract.BasePresenter<GoodsView> {
    void loadGoods(String roomId);

    void likeRoom(String roomId);

    void startLive(String roomId);

    void closeLive(String roomId);

    void fetchQuickReplies();

    void changeProducts(String roomId, List<GoodsModel> list);

    void setFollow(String userId, boolean follow);
}
