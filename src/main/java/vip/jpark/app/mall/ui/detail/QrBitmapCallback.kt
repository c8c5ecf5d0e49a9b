/*
 * Once the QR code dialog has rendered its bitmap, shares it as a mini-program card using the
 * listener's path and title, then closes the dialog.
 */
package vip.jpark.app.mall.ui.detail

import android.graphics.Bitmap
import vip.jpark.app.baseui.widget.QrCodeDialog

class QrBitmapCallback internal constructor(private val listener: ShareActionListener, private val dialog: QrCodeDialog) :
    QrCodeDialog.OnBitmapListener {
    override fun onBitmapReady(bitmap: Bitmap) {
        listener.shareHelper.shareMiniProgramCard(bitmap, listener.sharePath, listener.shareTitle, "")
        dialog.dismiss()

    }
}
