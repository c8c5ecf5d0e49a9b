/*
 * Holds an optional view reference, which attachView sets and clearView nulls. detachView leaves
 * the reference in place. The status helpers send code 0 (content) or 1 (empty) only to views that
 * implement IStatusView and do nothing for any other view.
 */
package vip.jpark.app.baseui.ui.base.kt

import android.content.Context
import vip.jpark.app.common.base.status.IStatusView

open class BasePresenter2<T: BaseView> : Presenter<T> {
    var view: T? = null
        private set
    open fun attachView(view: T){
        this.view = view
    }

    /**
     * Throws NullPointerException if read when no view is attached.
     */
    val context: Context
        get() = view!!.context2

    override fun detachView() {
        super.detachView()
    }

    open fun clearView() {
        if (this.view != null) {
            this.view = null
        }
    }
    protected fun showContentStatus() {
        val view = this.view
        when (view) {
            is IStatusView -> view.setViewStatus(0)
            else -> {
            }
        }
    }

    protected fun showEmptyStatus() {
        val view = this.view
        when (view) {
            is IStatusView -> view.setViewStatus(1)
            else -> {
            }
        }
    }
}
