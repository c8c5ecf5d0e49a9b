/*
 * Shows a confirm dialog telling the viewer the host has closed the live room, and returns it
 * already shown. Its button runs the given listener when there is one; otherwise it finishes the
 * context if that is an Activity and does nothing for any other context.
 */
package vip.jpark.app.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import vip.jpark.app.common.widget.CommonDialog;

public class LiveClosedDialog {
    public static CommonDialog showLiveClosedDialog(final Context context, final View.OnClickListener clickListener) {
        CommonDialog.ConfirmDialog builder = new CommonDialog.ConfirmDialog(context);
        builder.setMessage("主播已经关闭直播间了~");
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                } else {
                    if(context instanceof Activity){
                        ((Activity) context).finish();
                    }
                }
            }
        });
        CommonDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
