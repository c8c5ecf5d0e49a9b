/*
 * Base for dialog fragments that shapes the dialog window from overridable properties. A subclass
 * supplies either a layout id or a custom view. onViewCreated removes the title, applies the
 * cancel rules and a back-key handler, then calls initViews. onStart, after the dialog is shown,
 * sets a transparent background, an optional animation, and the width, height, dim and gravity.
 * Cached views are cleared when the view is destroyed.
 */
package vip.jpark.app.common.widget.dialog

import android.app.DialogFragment
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

abstract class BaseDialogFragment : DialogFragment() {
    //是否可以触摸外部消失
    protected open val isCanceledOnTouchOutside: Boolean
        get() = true

    val screenWidth: Int
        get() {
            val size = Point()
            // defaultDisplay may be null, in which case the width is reported as 0.
            activity!!.windowManager.defaultDisplay?.getSize(size) ?: return 0
            return size.x
        }

    //如果设置该值，Dialog的宽度为设置值
    //如果不设置，则为全屏宽度
    //可在子类重写该值
    protected open val dialogWidth: Int
        get() = -1

    //如果设置该值，Dialog的高度为设置值
    //默认使用包裹宽高
    //可在子类重写该值
    protected open val dialogHeight: Int
        get() = -1

    //设置Dialog显示时是否有动画
    //可在子类重写该值
    protected open val animationStyle: Int
        get() = 0

    //设置对齐
    //可在子类重写该值
    protected open val gravity: Int
        get() = Gravity.CENTER

    open val dimAmount: Float
        get() = 0.55f

    protected abstract val layoutId: Int

    /**
     * 在dialog窗口脱离时释放点击监听
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // A no-op listener is wrapped and subscribed to the dialog window's detach event, which
        // drops its delegate.
        val lis = DetachingClickListener(EmptyClickListener)
        dialog?.let { lis.bindToDialog(it) }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A positive layoutId wins; otherwise the custom view is used, and null means there is no
        // content view.
        return if (layoutId > 0) {
            inflater.inflate(layoutId, container, false)
        } else if (createCustomView() != null) {
            createCustomView()
        } else {
            null
        }
    }

    protected abstract fun createCustomView(): View?

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        //在onStart中调整dialog的宽高参数
        super.onStart()
        // Runs after super.onStart, which shows the dialog, so the attributes are applied to a
        // live window each time the fragment starts.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                //设置全透明背景
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // A value of 0 keeps the window's default animations.
                if (animationStyle > 0)
                    window.setWindowAnimations(animationStyle)
                //设置窗口参数
                val wlp = window.attributes
                // The default of -1 equals MATCH_PARENT, so the dialog spans the screen width
                // unless a subclass overrides it.
                wlp.width = dialogWidth
                // Only a positive height is used; anything else wraps the content.
                if (dialogHeight > 0) {
                    wlp.height = dialogHeight
                } else {
                    wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                wlp.dimAmount = dimAmount
                wlp.gravity = gravity
                window.attributes = wlp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //去除dialog的原声顶部
        val dialog = dialog
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back key and outside taps follow the fragment's isCancelable and
            // isCanceledOnTouchOutside.
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            dialog.setOnKeyListener { _, keyCode, event ->
                //设置返回键监听
                var result = false
                // When the fragment is not cancelable, back-key down events are consumed; every
                // other key event is left to the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN && !this@BaseDialogFragment.isCancelable)
                        result = true
                }
                result
            }
        }
        initViews(view)
    }

    abstract fun initViews(view: View)

    /**
     * 清除缓存中的 view.
     */
    open fun clearCachedViews() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    /**
     * Empty delegate for the detaching wrapper created in onActivityCreated.
     */
    private object EmptyClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {

        }
    }

    private var viewCache: HashMap<*, *>? = null
}
