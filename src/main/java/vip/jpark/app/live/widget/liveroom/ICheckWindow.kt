/*
 * Contract for a host context that runs the given callback after its own check.
 */
package vip.jpark.app.live.widget.liveroom

import vip.jpark.app.live.callback.SimpleCallback

/**
 * 检查交给实现方（宿主 Context）处理，与视图解耦
 */
interface ICheckWindow {

    fun runAfterCheck(simpleCallback: SimpleCallback?)
}
