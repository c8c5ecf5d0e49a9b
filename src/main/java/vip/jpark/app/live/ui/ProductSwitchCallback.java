/*
 * Continues showGoods after LiveApi.checkProductInRoom succeeds. It hands a JumpDetailCallback to
 * the activity's runAfterCheck, which opens the product's room detail. It then starts
 * LiveApi.enterShopping for the room at once, without waiting for that callback and ignoring its
 * result.
 */
package vip.jpark.app.live.ui;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.live.utils.LiveApi;

class ProductSwitchCallback extends CallbackBase<Object> {
  final LiveRoomActivity activity;
  final GoodsModel model;
  final String roomId;

  ProductSwitchCallback(LiveRoomActivity activity, GoodsModel model, String roomId) {
    this.activity = activity;
    this.model = model;
    this.roomId = roomId;
  }

  @Override public void onSuccess(Object obj) {
    activity.runAfterCheck(new JumpDetailCallback(ProductSwitchCallback.this));
    LiveApi.enterShopping(activity.getContext(), roomId, new CallbackBase<Object>() {
      @Override public void onSuccess(Object obj) {

      }
    });
  }
}
