package vip.jpark.app.live.ui;

import vip.jpark.app.live.callback.SimpleCallback;

/**
 * Opens the room detail of the checked product, using the owner's model and roomId.
 */
class JumpDetailCallback implements SimpleCallback {
  final ProductSwitchCallback owner;

  JumpDetailCallback(ProductSwitchCallback owner) {
    this.owner = owner;
  }

  @Override public void onAction() {
    owner.model.jumpRoomDetail(owner.roomId);
  }
}
