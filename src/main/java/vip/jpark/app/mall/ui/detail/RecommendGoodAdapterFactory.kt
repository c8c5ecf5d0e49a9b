/*
 * Builds a fresh RecommendGoodAdapter whenever invoked; no instance is cached or reused.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.mall.adapter.RecommendGoodAdapter

object RecommendGoodAdapterFactory : Function0<RecommendGoodAdapter> {
    override fun invoke(): RecommendGoodAdapter {
        return RecommendGoodAdapter()
    }
}
