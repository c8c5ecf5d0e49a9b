/*
 * Carries out choices made in the share-type dialog. onWeChatShare opens a QR code dialog with the
 * goods image and prices, whose bitmap QrBitmapCallback shares; onFriendShare requests a code from
 * the server and hands the reply to ShareLinkCallback, which builds and shares a link. The
 * internal fields are read back by those callbacks.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.baseui.widget.QrCodeDialog
import vip.jpark.app.baseui.widget.html.SelectTypeDialog
import vip.jpark.app.common.share.ShareHelper
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.net.RequestBuilder2

class ShareActionListener internal constructor(internal val showShareDialogAction: ShowShareDialogAction,
                                               private val activityPrice: String,
                                               private val labelPrice: String, internal val shareHelper: ShareHelper,
                                               internal val sharePath: String, internal val shareTitle: String) :
    SelectTypeDialog.OnShareTypeListener {
    override fun onLocalSave() {

    }

    override fun onWeChatShare() {
        val dialog = QrCodeDialog(
            showShareDialogAction.activity.getActivityContext(),
            showShareDialogAction.activity.presenter?.goodsModel?.masterPicUrl,
            activityPrice, labelPrice
        )
        dialog.setOnBitmapListener(QrBitmapCallback(this, dialog))
        dialog.show()

    }

    override fun onFriendShare() {
        val builder = RequestBuilder2.get("jf-jpark-app-web-api/wechat/maCode/getCodeUnlimitBytes")
        builder.setContext(showShareDialogAction.activity.getActivityContext())
        builder.addParam("pagePath", "pages/redEnvelope/redEnvelopeDetail")
        // The scene value joins a fixed tag, the presenter's groupNo and the shop platform id with
        // commas; a null presenter puts the text "null" in place of groupNo.
        builder.addParam(
            "scene",
            "goRedD," + showShareDialogAction.activity.presenter?.groupNo + "," + UserCache.getInstance().shopPlatformId
        )
        builder.execute(ShareLinkCallback(this))
    }
}
