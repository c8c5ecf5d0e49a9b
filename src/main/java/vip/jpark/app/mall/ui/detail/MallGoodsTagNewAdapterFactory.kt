/*
 * Zero-argument factory yielding a separate MallGoodsTagNewAdapter instance per invoke call.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.mall.adapter.MallGoodsTagNewAdapter

object MallGoodsTagNewAdapterFactory : Function0<MallGoodsTagNewAdapter> {
    override fun invoke(): MallGoodsTagNewAdapter {
        return MallGoodsTagNewAdapter()
    }
}
