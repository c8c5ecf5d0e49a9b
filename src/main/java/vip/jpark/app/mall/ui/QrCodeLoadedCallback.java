/*
 * Waits for the QR code dialog to produce its bitmap, shares that bitmap as a mini program card
 * with the path and title held by the ShareDialogListener, then dismisses the dialog.
 */
package vip.jpark.app.mall.ui;

import android.graphics.Bitmap;

import vip.jpark.app.baseui.widget.QrCodeDialog;

 class QrCodeLoadedCallback implements QrCodeDialog.BitmapCallback {
     final ShareDialogListener shareDialogListener;
     final QrCodeDialog qrDialog;

     QrCodeLoadedCallback(ShareDialogListener shareDialogListener, QrCodeDialog qrDialog) {
         this.shareDialogListener = shareDialogListener;
        this.qrDialog = qrDialog;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The share call comes before dismiss and passes an empty string as the last argument.
        this.shareDialogListener.shareHelper.shareMiniProgramCard(bitmap, this.shareDialogListener.miniProgramPath, this.shareDialogListener.shareTitle, "");
        this.qrDialog.dismiss();
    }
}
