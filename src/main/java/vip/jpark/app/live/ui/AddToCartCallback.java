/*
 * Shows an added-to-cart toast when the request succeeds; the constructor keeps no reference to
 * the activity.
 */
package vip.jpark.app.live.ui;

import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;

class AddToCartCallback extends CallbackBase<Object> {


    AddToCartCallback(LiveGoodsListActivity activity) {
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.show("添加购物车成功");
    }
}
