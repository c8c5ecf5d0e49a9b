package vip.jpark.app.baseui.ui.base.kt

import android.app.Activity
import android.content.Context

/**
 * Activity base of the Kotlin MVP screens: the common BaseActivity (layout, init hooks, events,
 * status view), whose presenter may be a BasePresenter2; such a presenter is attached to this
 * screen before the init hooks run and cleared when the screen is destroyed.
 */
abstract class BaseActivity<P> : vip.jpark.app.common.base.BaseActivity<P>(), BaseView {

    val presenter: P?
        get() = mPresenter

    override val context2: Context
        get() = this

    fun getActivityContext(): Activity = this

    @Suppress("UNCHECKED_CAST")
    override fun createPresent(): P? {
        val p = super.createPresent()
        (p as? BasePresenter2<BaseView>)?.attachView(this)
        return p
    }

    override fun onDestroy() {
        super.onDestroy()
        (mPresenter as? BasePresenter2<*>)?.clearView()
    }

    override fun onError() {}

    override fun onSuccess() {}
}
