/*
 * Receives the channel picked in a ShareDialog and forwards the page's share content to
 * ShareHelper. The JSInterface supplies the context. Sharing only happens when that context is an
 * Activity, because ShareHelper is built from one.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;

import vip.jpark.app.common.share.ShareDialog;
import vip.jpark.app.common.share.ShareHelper;

class JsShareCallback implements ShareDialog.ShareListener {
    final String[] texts;
    final String[] urls;
    final JSInterface jsInterface;

    JsShareCallback(JSInterface jsInterface, String[] texts, String[] urls) {
        this.texts = texts;
        this.urls = urls;
        this.jsInterface = jsInterface;
    }

    @Override
    public void onShareSelected(int type) {
        // With any other kind of context the selection is dropped without feedback.
        if (jsInterface.context instanceof Activity) {
            ShareHelper helper = new ShareHelper((Activity) jsInterface.context);
            // Types 1 and 3 get the texts array; every other type gets the urls array.
            if (type == 3 || type == 1) {
                helper.shareByType(type, texts);
            } else {
                helper.shareByType(type, urls);
            }
        }
    }

    /**
     * The default and other choices do nothing.
     */
    @Override
    public void onDefault(int type) {

    }

    @Override
    public void onOther(int type) {

    }
}
