/*
 * Handles the share choices for a general page: WeChat mini-program share, moments share and
 * saving a share image. When shareType is "AD" and shareTexts[0] is non-blank, WeChat share and
 * local save first ask getShareInfoByUrl about that URL. They use the returned title and image,
 * falling back to the constructor's title and thumbnail when the response is null. Otherwise those
 * values are used directly. shareTexts[0] is the URL sent to the server and shared to moments.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;

import vip.jpark.app.baseui.ui.model.ShareModel;
import vip.jpark.app.baseui.widget.html.SelectTypeDialog;
import vip.jpark.app.baseui.widget.html.ShareImgActivity;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

class ShareInfoActions implements SelectTypeDialog.OnShareTypeListener {
    final SelectTypeDialog dialog;
    final String[] shareTexts;
    final String pagePath;
    final String thumbUrl;
    final String shareTitle;
    final JSInterface jsInterface;
    final String shareType;

    ShareInfoActions(JSInterface jsInterface, String shareTitle, String thumbUrl, String[] shareTexts, String shareType, String pagePath, SelectTypeDialog dialog) {
        this.jsInterface = jsInterface;
        this.shareTitle = shareTitle;
        this.thumbUrl = thumbUrl;
        this.shareTexts = shareTexts;
        this.shareType = shareType;
        this.pagePath = pagePath;
        this.dialog = dialog;
    }

    @Override
    public void onWeChatShare() {
        final ShareHelper helper = new ShareHelper((Activity) this.jsInterface.context);
        // The fallback array is title, thumbnail URL and a fixed shop name, in the same layout as
        // modelTexts below.
        String[] defaultTexts = new String[]{this.shareTitle, this.thumbUrl, "ExampleShop"};
        // shareTexts needs at least one element, since index 0 is read without a length check.
        if (StringUtils.isNotBlank(this.shareTexts[0]) && StringUtils.isNotBlank(this.shareType) && this.shareType.equals("AD")) {
            RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/share/getShareInfoByUrl");
            builder.setContext(this.jsInterface.activity);
            builder.addParam("url", this.shareTexts[0]);
            builder.execute(new ContextCallback<ShareModel>(this.jsInterface.activity){

                @Override
                public void onSuccess(ShareModel shareModel) {
                    if (shareModel != null) {
                        String[] modelTexts = new String[]{shareModel.shareTitle, shareModel.shareUrl, "ExampleShop"};
                        // The server's shareUrl takes the first argument, the slot that thumbUrl
                        // fills in the fallback, while pagePath stays the page argument.
                        helper.shareMiniProgramPage(shareModel.shareUrl, pagePath, modelTexts);
                    } else {
                        helper.shareMiniProgramPage(thumbUrl, pagePath, defaultTexts);
                    }
                }
            });
        } else {
            helper.shareMiniProgramPage(this.thumbUrl, this.pagePath, defaultTexts);
        }
    }

    @Override
    public void onFriendShare() {
        ShareHelper helper = new ShareHelper((Activity) this.jsInterface.context);
        // A blank first text is replaced in the array itself, so later calls on this object see
        // the default URL.
        if (StringUtils.isBlank(this.shareTexts[0])) {
            this.shareTexts[0] = "https://www.shop.example/";
        }
        // Moments gets title, link and title again.
        String[] texts = new String[]{this.shareTitle, this.shareTexts[0], this.shareTitle};
        helper.shareByTypeAndUrl(2, texts, this.thumbUrl);
    }

    @Override
    public void onLocalSave() {
        // A fresh ShareModel carries intro and shareCodeUrl into ShareImgActivity.startWithModel
        // under the id "-2".
        ShareModel shareModel = new ShareModel();
        if (StringUtils.isNotBlank(this.shareTexts[0]) && StringUtils.isNotBlank(this.shareType) && this.shareType.equals("AD")) {
            RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/share/getShareInfoByUrl");
            builder.setContext(this.jsInterface.activity);
            builder.addParam("url", this.shareTexts[0]);
            builder.execute(new ContextCallback<ShareModel>(this.jsInterface.activity){

                @Override
                public void onSuccess(ShareModel model) {
                    // The server title becomes intro and its shareUrl becomes shareCodeUrl. A null
                    // response falls back to shareTitle and thumbUrl.
                    if (model != null) {
                        shareModel.intro = model.shareTitle;
                        shareModel.shareCodeUrl = model.shareUrl;
                    } else {
                        shareModel.intro = shareTitle;
                        shareModel.shareCodeUrl = thumbUrl;
                    }
                    ShareImgActivity.startWithModel(jsInterface.context, "-2", pagePath, shareModel);
                    // The dialog is dismissed only after the activity has been started, in both
                    // paths.
                    dialog.dismiss();
                }
            });
        } else {
            shareModel.intro = this.shareTitle;
            shareModel.shareCodeUrl = this.thumbUrl;
            ShareImgActivity.startWithModel(this.jsInterface.context, "-2", this.pagePath, shareModel);
            this.dialog.dismiss();
        }
    }
}
