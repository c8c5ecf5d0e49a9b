/*
 * Response handler that accepts any result and does nothing on success.
 */
package vip.jpark.app.live.presenter

import vip.jpark.app.net.CallbackBase

/**
 * 点赞请求的空回调
 */
class EquipmentCallback : CallbackBase<Any?>() {
    override fun onSuccess(o: Any?) {}
}
