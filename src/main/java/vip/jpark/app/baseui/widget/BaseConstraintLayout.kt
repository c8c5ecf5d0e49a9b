/*
 * Base for custom ConstraintLayout widgets: the constructor inflates the subclass's layout into
 * this view, then calls initViews and then initEvents. These hooks run before the subclass's own
 * property initializers, so subclass fields are not yet set when they run.
 */
package vip.jpark.app.baseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseConstraintLayout @JvmOverloads  constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        initViews()
        initEvents()
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun initEvents()


}
