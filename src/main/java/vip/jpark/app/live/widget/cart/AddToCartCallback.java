/*
 * Shows a toast when the add-to-cart request succeeds, then calls LiveApi.enterShopping with the
 * host dialog's activity and room id, with a callback that ignores the result.
 */
package vip.jpark.app.live.widget.cart;

import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.live.utils.LiveApi;

class AddToCartCallback extends CallbackBase<Object> {
   final MoreGoodsDialog host;

   AddToCartCallback(MoreGoodsDialog dialog) {
      this.host = dialog;
   }

   public void onSuccess(Object data) {
      ToastUtil.show("添加购物车成功");
      LiveApi.enterShopping(this.host.activity, this.host.roomId, new CallbackBase<Object>() {
         public void onSuccess(Object data) {
         }
      });
   }
}
