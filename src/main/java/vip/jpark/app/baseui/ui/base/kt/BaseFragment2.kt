package vip.jpark.app.baseui.ui.base.kt

import android.content.Context

/**
 * Fragment base of the Kotlin MVP screens, the twin of [BaseActivity]: the common BaseFragment
 * (layout, init hooks, events, lazy load), whose presenter may be a BasePresenter2; such a
 * presenter is attached to this fragment when it is created and cleared when it is destroyed.
 */
abstract class BaseFragment2<P> : vip.jpark.app.common.base.BaseFragment<P>(), BaseView {

    val presenter: P?
        get() = mPresenter

    override val context2: Context
        get() = mContext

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
