/*
 * Creates a new DetailImageAdapter each time it is invoked as a zero-argument function.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.mall.adapter.DetailImageAdapter

object MallAdapterFactory : Function0<DetailImageAdapter> {
    override fun invoke(): DetailImageAdapter {
        return DetailImageAdapter()
    }
}
