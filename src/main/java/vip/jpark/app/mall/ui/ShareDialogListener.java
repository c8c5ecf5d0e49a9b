/*
 * Reacts to the choice made in the share-type dialog opened by
 * SpellRedPackBuyActivity.refreshRelevanceGoods. The WeChat option builds a QrCodeDialog from the
 * goods picture and the two prices and passes its bitmap to QrCodeLoadedCallback. The friend
 * option requests a mini program code for the current group and passes the reply to
 * ShareUrlCallback. Both callbacks read shareHelper, shareTitle and miniProgramPath back from this
 * listener.
 */
package vip.jpark.app.mall.ui;

import vip.jpark.app.baseui.widget.QrCodeDialog;
import vip.jpark.app.baseui.widget.html.SelectTypeDialog;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.net.RequestBuilder2;

class ShareDialogListener implements SelectTypeDialog.OnShareTypeListener {
     final SpellRedPackBuyActivity activity;
     final String activityPrice;
     final String labelPrice;
     final ShareHelper shareHelper;
     final String miniProgramPath;
     final String shareTitle;

    ShareDialogListener(SpellRedPackBuyActivity activity, String activityPrice, String labelPrice, ShareHelper shareHelper, String miniProgramPath, String shareTitle) {
        this.activity = activity;
        this.activityPrice = activityPrice;
        this.labelPrice = labelPrice;
        this.shareHelper = shareHelper;
        this.miniProgramPath = miniProgramPath;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onWeChatShare() {
        // The callback is set before show, so it is in place before the dialog renders and reports
        // its bitmap.
        QrCodeDialog qrCodeDialog = new QrCodeDialog(this.activity.mContext, this.activity.goodsModel.masterPicUrl, this.activityPrice, this.labelPrice);
        qrCodeDialog.setCallback(new QrCodeLoadedCallback(this, qrCodeDialog));
        qrCodeDialog.show();
    }

    @Override
    public void onFriendShare() {
        RequestBuilder2 request = RequestBuilder2.get("mall-app-web-api/wechat/maCode/getCodeUnlimitBytes");
        request.setContext(this.activity.mContext);
        request.addParam("pagePath", "pages/redEnvelope/redEnvelopeDetail");
        // scene is a comma-joined string made of a fixed tag, the activity's groupNo at tap time
        // and the shop platform id; for example, groupNo G1 with platform id 7 gives
        // "goRedD,G1,7".
        request.addParam("scene", "goRedD," + this.activity.groupNo + "," + UserCache.getInstance().getShopPlatformId());
        request.execute(new ShareUrlCallback(this));
    }

    @Override
    public void onLocalSave() {
    }
}
