/*
 * Turns the server reply to the code request into a group-share page URL and shares it with the
 * share title and the goods image.
 */
package vip.jpark.app.mall.ui.detail

import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.config.ApiUrls
import vip.jpark.app.net.CallbackBase

class ShareLinkCallback internal constructor(private val listener: ShareActionListener) : CallbackBase<String>() {

    override fun onSuccess(s: String?) {
        // Strip the quotes around the returned mini-program code
        var path = s!!.replace("\"", "")
        // Query values come from the presenter's groupNo and the cached user id and photo; a null
        // presenter yields groupNo=null.
        path =
            "${ApiUrls.getDefaultUrl()}jpark-uniapp/#/pages/dianzhu/redEnvelopes/groupShare?groupNo=${listener.showShareDialogAction.activity.presenter?.groupNo}&userId=${UserCache.getInstance().userId}&mpCode=$path&share=true&photo=${UserCache.getInstance().userImg}"
        listener.shareHelper.shareByTypeAndUrl(
            2,
            arrayOf(listener.shareTitle, path, ""),
            listener.showShareDialogAction.activity.presenter?.goodsModel?.masterPicUrl
        )
    }
}
