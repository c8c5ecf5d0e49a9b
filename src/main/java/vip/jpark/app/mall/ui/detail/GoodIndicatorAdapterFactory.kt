/*
 * Supplies a new GoodIndicatorAdapter on each invoke, usable wherever a zero-argument factory is
 * expected.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.mall.adapter.GoodIndicatorAdapter

object GoodIndicatorAdapterFactory : Function0<GoodIndicatorAdapter> {
    override fun invoke(): GoodIndicatorAdapter {
        return GoodIndicatorAdapter()
    }
}
