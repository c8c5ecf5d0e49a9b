/*
 * When invoked, gathers a title, prices and a page path from the activity's current goods and
 * group, shows the share-type dialog without the local-save option, and attaches a
 * ShareActionListener holding those values and a new ShareHelper.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.baseui.widget.html.SelectTypeDialog
import vip.jpark.app.common.share.ShareHelper

class ShowShareDialogAction internal constructor(internal val activity: GoodsDetailKtxActivity) : Function0<Unit> {

    override fun invoke() {
        val title =
            "超值，一起来拆奖【" + activity.presenter?.goodsModel?.goodsName + "】"
        // Missing prices become empty strings, while the title and path just embed "null" for
        // missing values.
        val activityPrice =
            activity.presenter?.goodsModel?.activityPrice ?: ""
        val labelPrice =
            activity.presenter?.goodsModel?.labelPrice ?: ""
        val path =
            "pages/redEnvelope/redEnvelopeDetail?groupNo=" + activity.presenter?.groupNo

        val selectTypeDialog = SelectTypeDialog(activity.getActivityContext())
        selectTypeDialog.hideShareLocal()
        selectTypeDialog.show()
        val shareHelper = ShareHelper(activity.getActivityContext())
        selectTypeDialog.setListener(
            ShareActionListener(
                this, activityPrice, labelPrice,
                shareHelper, sharePath = path, shareTitle = title
            )
        )
    }
}
