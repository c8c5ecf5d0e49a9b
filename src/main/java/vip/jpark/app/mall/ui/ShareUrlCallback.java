/*
 * Turns the mini program code returned by the friend-share request into a group share link, then
 * shares it by type 2 together with the goods' main picture.
 */
package vip.jpark.app.mall.ui;

import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.net.CallbackBase;

class ShareUrlCallback extends CallbackBase<String> {
    final ShareDialogListener shareDialogListener;

    ShareUrlCallback(ShareDialogListener shareDialogListener) {
        this.shareDialogListener = shareDialogListener;
    }

    @Override
    public void onSuccess(String result) {
        // Removes every double quote, so a reply sent as a JSON string such as "abc" becomes abc
        // before it goes into the link.
        String code = result.replace("\"", "");
        // The link joins the default API base URL with the group number, user id, code and user
        // image as query values, each appended as it is.
        String MINIPROGRAM_URL_SUFFIX = ApiUrls.getDefaultUrl() + "mall-uniapp/#/pages/dianzhu/redEnvelopes/groupShare?groupNo=" + this.shareDialogListener.activity.groupNo + "&userId=" + UserCache.getInstance().getUserId() + "&mpCode=" + code + "&share=true&photo=" + UserCache.getInstance().getUserImg();
        this.shareDialogListener.shareHelper.shareByTypeAndUrl(2, new String[]{this.shareDialogListener.shareTitle, MINIPROGRAM_URL_SUFFIX, ""}, this.shareDialogListener.activity.goodsModel.masterPicUrl);
    }
}
