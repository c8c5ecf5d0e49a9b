package vip.jpark.app.common.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewTreeObserver

/**
 * Wrapper that drops its delegate once the dialog's window is detached.
 */
class DetachingClickListener(private var delegate: DialogInterface.OnClickListener?) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        delegate?.onClick(di, i)
    }

    /**
     * Binds the listener to specified dialog's window decor view by subscribing to
     * [ViewTreeObserver.OnWindowAttachListener] event.
     */
    fun bindToDialog(dialog: Dialog) {
        dialog.window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
            override fun onWindowAttached() {
                //nothing to do
            }

            override fun onWindowDetached() {
                // After detach, every onClick is a no-op and this wrapper no longer references the
                // delegate. If the window or decor view is null, no listener is added and the
                // delegate is kept.
                delegate = null
            }
        })
    }
}
