/*
 * Returns a fresh empty GroupBuyDto list on each invoke, so callers never share one.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.common.bean.mall.GroupBuyDto

object GroupBuyListFactory : Function0<ArrayList<GroupBuyDto>> {
    override fun invoke(): ArrayList<GroupBuyDto> {
        return ArrayList()
    }

}
