/*
 * A presenter contract over a BaseView, whose detachView does nothing by default.
 */
package vip.jpark.app.baseui.ui.base.kt

interface Presenter<T : BaseView> {

    fun detachView() {}

}
