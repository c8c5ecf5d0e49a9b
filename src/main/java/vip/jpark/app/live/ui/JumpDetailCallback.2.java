package vip.jpark.app.live.ui;

import vip.jpark.app.live.callback.SimpleCallback;

/**
 * 回调
 */
class JumpDetailCallback implements SimpleCallback {

    final GoodsLoadCallback loadCallback;

    JumpDetailCallback(GoodsLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Last step of the goods flow: opens the detail for the model and product id held by the load
     * callback.
     */
    @Override
    public void onAction() {
        this.loadCallback.model.jumpRoomDetail(this.loadCallback.productId);
    }
}
