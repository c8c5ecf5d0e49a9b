/*
 * Runs after a product check succeeds for one goods item. It sends an enter-shopping request for
 * the activity's current room and ignores the reply. It then hands itself, wrapped in a
 * JumpDetailCallback, to the activity's runAfterCheck.
 */
package vip.jpark.app.live.ui;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.live.utils.LiveApi;

/**
 * 回调
 */
class GoodsLoadCallback extends CallbackBase<Object> {

    final PCLiveRoomActivity activity;
    final GoodsModel model;
    final String roomId;

    GoodsLoadCallback(PCLiveRoomActivity activity, GoodsModel model, String roomId) {
        this.activity = activity;
        this.model = model;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(Object o) {
        // The room id comes from activity.roomData.roomid, not from the roomId field.
        LiveApi.enterShopping(activity.mContext, activity.roomData.roomid, new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object info) {
            }
        });
        activity.runAfterCheck(new JumpDetailCallback(this));
    }
}
