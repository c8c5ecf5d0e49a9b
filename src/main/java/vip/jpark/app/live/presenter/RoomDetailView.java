/*
 * View contract that displays the goods of one live room.
 */
package vip.jpark.app.live.presenter;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * 直播间具体
 */
public interface RoomDetailView extends BaseContract.BaseView {
    void showGoods(List<GoodsModel> models);
}
