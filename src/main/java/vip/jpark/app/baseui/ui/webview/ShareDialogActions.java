/*
 * Handles the three choices of a SelectTypeDialog for sharing the item itemId under baseUrl.
 * WeChat share first asks the server for shop-user info, then adds the shop id to the mini-program
 * link if the shop is active. Moments share adds the shop id to JSInterface.lastShareUrl and
 * requests a recommendation code, which ShareCodeCallback turns into a confirm dialog. Local save
 * opens either ShareImgActivity or a ShopShareDialog whose bitmap can be saved or sent to WeChat.
 * The type string picks branches, with "1" and "3" checked.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;
import android.graphics.Bitmap;

import vip.jpark.app.baseui.ui.model.ShopUserInfo;
import vip.jpark.app.baseui.widget.html.ImageSaveUtils;
import vip.jpark.app.baseui.widget.html.SelectTypeDialog;
import vip.jpark.app.baseui.widget.html.ShareImgActivity;
import vip.jpark.app.baseui.widget.html.ShopShareDialog;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

class ShareDialogActions implements SelectTypeDialog.OnShareTypeListener {
    final String baseUrl;
    final SelectTypeDialog dialog;
    final String itemId;
    final String thumbUrl;
    final String[] shareTexts;
    final String type;
    final JSInterface jsInterface;
    final String defaultText;

    ShareDialogActions(JSInterface jsInterface, String baseUrl, String itemId, String thumbUrl, String[] shareTexts, SelectTypeDialog dialog, String type, String defaultText) {
        this.jsInterface = jsInterface;
        this.baseUrl = baseUrl;
        this.itemId = itemId;
        this.thumbUrl = thumbUrl;
        this.shareTexts = shareTexts;
        this.dialog = dialog;
        this.type = type;
        this.defaultText = defaultText;
    }

    @Override
    public void onWeChatShare() {
        // jsInterface.context must be an Activity; the cast throws ClassCastException otherwise.
        ShareHelper helper = new ShareHelper((Activity) this.jsInterface.context);
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/contentRecommendation/getShopUserInfo");
        builder.setContext(this.jsInterface.context);
        builder.noToast();
        builder.execute(new CallbackBase<ShopUserInfo>(){

            @Override
            public void onSuccess(ShopUserInfo info) {
                // With baseUrl "p/goods", itemId "9" and an active shop id "5" the link is
                // "p/goods?id=9&shopUID=5". An inactive shop leaves "&shopUID=" with nothing after
                // it.
                String shareUrl = baseUrl + "?id=" + itemId + "&shopUID=";
                if (info.isActive == 1) {
                    shareUrl = shareUrl + info.id;
                }
                helper.shareMiniProgramPage(thumbUrl, shareUrl, shareTexts);
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // On error the shopUID parameter is left out entirely. Both paths dismiss the
                // dialog only after the share call.
                String shareUrl = ShareDialogActions.this.baseUrl + "?id=" + itemId;
                helper.shareMiniProgramPage(thumbUrl, shareUrl, shareTexts);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onFriendShare() {
        // The helper is created here so the ShareCodeCallback below can use it later.
        final ShareHelper helper = new ShareHelper((Activity) this.jsInterface.context);
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/contentRecommendation/getShopUserInfo");
        builder.setContext(this.jsInterface.context);
        builder.noToast();
        builder.execute(new CallbackBase<ShopUserInfo>(){

            @Override
            public void onSuccess(ShopUserInfo info) {
                if (info.isActive == 1) {
                    // MomentsShareClickListener later reads lastShareUrl to build the moments
                    // link. An inactive shop or an error leaves it unchanged.
                    jsInterface.lastShareUrl = jsInterface.lastShareUrl.concat("&shopId=").concat(info.id);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        // Type "3" uses the topic code endpoint and every other type the content recommendation
        // one. Both get the item id and baseUrl as pagePath.
        RequestBuilder2 builder2 = RequestBuilder2.get(this.type.equals("3") ? "jf-jpark-app-web-api/appTopic/topicRecommendationCode" : "jf-jpark-app-web-api/contentRecommendation/generateRecommendationCode");
        builder2.setContext(this.jsInterface.activity);
        builder2.addParam("id", this.itemId);
        builder2.addParam("pagePath", this.baseUrl);
        builder2.enableErrors();
        // When the code arrives, ShareCodeCallback dismisses this dialog and shows the moments
        // confirm dialog.
        builder2.execute(new ShareCodeCallback(this, this.jsInterface.activity, helper));
    }

    @Override
    public void onLocalSave() {
        // Both branches start an activity or show dialogs, so they are posted to the UI thread.
        this.jsInterface.activity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                // Type "1" opens ShareImgActivity. Other types build a ShopShareDialog from
                // baseUrl with "&source=1" appended.
                if (type.equals("1")) {
                    ShareImgActivity.start(jsInterface.context, itemId, baseUrl);
                    dialog.dismiss();
                } else {
                    ShopShareDialog shopShareDialog = new ShopShareDialog(jsInterface.context, itemId, baseUrl.concat("&source=1"));
                    shopShareDialog.show();
                    dialog.dismiss();
                    shopShareDialog.setListener(new ShopShareDialog.OnShareBitmapListener(){

                        @Override
                        public void onSaveLocal(Bitmap bitmap) {
                            // Saving asks for permission through ImageSaveUtils. After the success
                            // or failure toast, the shop dialog is closed.
                            ImageSaveUtils.requestPermissionAndSave((Activity) jsInterface.context, bitmap, new ImageSaveUtils.SaveCallback(){

                                @Override
                                public void onSuccess() {
                                    ToastUtil.show("保存图片成功");
                                    shopShareDialog.dismiss();
                                }

                                @Override
                                public void onFail() {
                                    ToastUtil.show("保存图片失败");
                                    shopShareDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onWeChatShare(Bitmap bitmap) {
                            // onWeChatShare passes 0 and onFriendShare passes 1 to shareImageToWx;
                            // neither of them dismisses the shop dialog.
                            new ShareHelper((Activity) jsInterface.context).shareImageToWx(0, bitmap);
                        }

                        @Override
                        public void onFriendShare(Bitmap bitmap) {
                            new ShareHelper((Activity) jsInterface.context).shareImageToWx(1, bitmap);
                        }
                    });
                }
            }
        });
    }
}
