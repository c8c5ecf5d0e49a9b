package vip.jpark.app.live.ui;

import vip.jpark.app.live.callback.SimpleCallback;

/**
 * Opens the room detail of the checked product, using the owner's model and roomId.
 * 回调
 */
class JumpDetailCallback implements SimpleCallback {
  final ProductSwitchCallback owner;

    final GoodsLoadCallback loadCallback;

  JumpDetailCallback(ProductSwitchCallback owner) {
    this.owner = owner;
    this.loadCallback = null;
  }

    JumpDetailCallback(GoodsLoadCallback loadCallback) {
        this.owner = null;
        this.loadCallback = loadCallback;
    }

    /**
     * Last step of the goods flow: opens the detail for the model and room id held by the load
     * callback.
     */
  @Override public void onAction() {
    if (owner != null) {
    owner.model.jumpRoomDetail(owner.roomId);
      return;
    }
        this.loadCallback.model.jumpRoomDetail(this.loadCallback.roomId);
  }
}
