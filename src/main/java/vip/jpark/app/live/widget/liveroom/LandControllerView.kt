/*
 * Landscape controller view for a live room that reuses the LivePcRoomController behaviour with a
 * landscape layout. It stops the input method from switching to full-screen extract editing for
 * the real input field. After the send bar's first layout it shifts the bar's content right by the
 * status bar height, using a one-shot global layout listener.
 */
package vip.jpark.app.live.widget.liveroom

import android.app.Activity
import android.content.Context
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.uitls.LogUtils
import vip.jpark.app.res.LayoutRes

/**
 *    desc   : 横屏时使用的控制View
 */
class LandControllerView : LivePcRoomController {
    constructor(context: Context, roomData: LiveRoomData) : super(context, roomData) {
        // Both views come from the superclass and may be null; each step is skipped for a view
        // that is absent.
        _realInputEt?.let {
            it.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        }
        // The context is cast to Activity for the status bar lookup, so building this view with
        // any other context throws ClassCastException.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(context as Activity)
        _sendContainerCl?.let { layout ->
            layout.viewTreeObserver.addOnGlobalLayoutListener(OnTree(layout, statusBarHeight))
        }
    }

    override fun getLayoutId(): Int = LayoutRes.live_land_pc_live_room_controller_view

    /**
     * 首次布局后为发送栏左侧补上状态栏高度的内边距
     */
    class OnTree(val layout:ConstraintLayout,val statusBarHeight: Int) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregistering first makes the padding apply once; a listener left registered would
            // add the height again on every layout pass, e.g. 0 to 24 to 48 px.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            layout.setPadding(layout.paddingLeft.plus(statusBarHeight), layout.paddingTop,layout.paddingRight,layout.paddingBottom)
            LogUtils.info("LandControllerView-viewTreeObserver")
        }
    }

}
