/*
 * Builds two confirmation dialogs from CommonDialog.ConfirmDialog. The first offers to dial a
 * customer service number. The second asks the user to confirm cancelling an after-sales request
 * and passes the confirmation to a caller-supplied callback.
 */
package vip.jpark.app.home.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.dialog.callback.ActionCallback;

public class CustomerServiceDialogs {
    public static void showCustomerServiceDialog(Context context) {
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setTitle("拨打客服电话");
        dialog.setMessage("400-1234-567");
        // A null listener on the cancel button gives no extra action beyond the dialog's own
        // handling.
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an
                // activity.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "400-1234-567"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    public static void showCancelOrderDialog(Context context, ActionCallback callback) {
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.setTitle("确认该订单取消申请售后?");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes confirm do nothing.
                if(callback != null){
                    callback.execute();
                }
            }
        });
        dialog.show();
    }
}
