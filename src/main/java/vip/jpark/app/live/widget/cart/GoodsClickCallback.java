/*
 * When fired, opens the goods detail in the dialog for the stored id, reading the item at the
 * stored position from the dialog's goods list at that moment.
 */
package vip.jpark.app.live.widget.cart;

import vip.jpark.app.live.callback.SimpleCallback;

class GoodsClickCallback implements SimpleCallback {
    final MoreGoodsDialog dialog;
    final String goodsId;
    final int position;

    GoodsClickCallback(MoreGoodsDialog dialog, String goodsId, int position) {
        this.dialog = dialog;
        this.goodsId = goodsId;
        this.position = position;
    }

    @Override
    public void onAction() {
        dialog.openGoodsDetail(goodsId, dialog.goods.get(position));
    }
}
