/*
 * Handles the positive button of the moments dialog that ShareCodeCallback shows. It passes a
 * caption to JSInterface.copyText, then calls ShareHelper.shareByTypeAndUrl with channel 2 and the
 * thumbnail. Data is read through callback.actions, the ShareDialogActions that started the flow.
 * The shared link is JSInterface.lastShareUrl extended with the code URL the server returned.
 */
package vip.jpark.app.baseui.ui.webview;

import android.view.View;

import vip.jpark.app.baseui.ui.model.ShareModel;
import vip.jpark.app.common.uitls.StringUtils;

class MomentsShareClickListener implements View.OnClickListener {
    final ShareCodeCallback callback;
    final ShareModel shareModel;

    MomentsShareClickListener(ShareCodeCallback shareCodeCallback, ShareModel shareModel) {
        this.callback = shareCodeCallback;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View view) {
        ShareModel model = shareModel;
        // When classifyType is 4 the share copy goes to copyText, otherwise the intro. Nothing is
        // copied when the model is null.
        if (model != null) {
            if (model.classifyType == 4) {
                callback.actions.jsInterface.copyText(model.shareCopy, false);
            } else {
                callback.actions.jsInterface.copyText(model.intro, false);
            }
        }
        if (model != null) {
            // The array holds caption, link and default text. A blank shareCopy falls back to
            // defaultText. With lastShareUrl "…?id=7" and shareCodeUrl "c1", the link is
            // "…?id=7&codeUrl=c1".
            String[] shareText = new String[]{StringUtils.isNotBlank(model.shareCopy) ? model.shareCopy : callback.actions.defaultText, callback.actions.jsInterface.lastShareUrl + "&codeUrl=" + model.shareCodeUrl, callback.actions.defaultText};
            // For type "3" the caption is always defaultText, whatever shareCopy holds.
            if (callback.actions.type.equals("3")) {
                callback.helper.shareByTypeAndUrl(2, new String[]{callback.actions.defaultText, callback.actions.jsInterface.lastShareUrl + "&codeUrl=" + model.shareCodeUrl, callback.actions.defaultText}, callback.actions.thumbUrl);
            } else {
                callback.helper.shareByTypeAndUrl(2, shareText, callback.actions.thumbUrl);
            }
        } else {
            // With no model, the dialog's original shareTexts are shared unchanged.
            callback.helper.shareByTypeAndUrl(2, callback.actions.shareTexts, callback.actions.thumbUrl);
        }
    }
}
