/*
 * Runs once the recommendation-code request from ShareDialogActions.onFriendShare succeeds. It
 * closes the share-type dialog, then shows a confirm dialog whose positive button hands the
 * returned ShareModel to MomentsShareClickListener. That listener reads actions and helper from
 * this object when clicked.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;
import android.view.View;

import vip.jpark.app.baseui.ui.model.ShareModel;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.net.ContextCallback;

class ShareCodeCallback extends ContextCallback<ShareModel> {
    final ShareDialogActions actions;
    final ShareHelper helper;

    ShareCodeCallback(ShareDialogActions shareDialogActions, Context context, ShareHelper shareHelper) {
        super(context);
        this.actions = shareDialogActions;
        this.helper = shareHelper;
    }

    @Override
    public void onSuccess(ShareModel shareModel) {
        // The share-type dialog is dismissed before the new dialog is built, so the two are never
        // shown together.
        actions.dialog.dismiss();
        // The layout is inflated against jsInterface.activity, not the context passed to the
        // constructor.
        View view = View.inflate(this.actions.jsInterface.activity, LayoutRes.dialog_share_info, null);
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this.actions.jsInterface.activity);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setTitle("去朋友圈分享");
        dialog.setNegativeButton("取消", "#333333", null);
        dialog.setPositiveButton("打开朋友圈", "#FF6B00", new MomentsShareClickListener(this, shareModel));
        dialog.show();
    }
}
