/*
 * Bottom-anchored dialog with a save action and a cancel action. Cancel only closes the dialog.
 * setSaveClickListener attaches the caller's handler to save; the dialog closes first and the
 * click is then forwarded.
 */
package vip.jpark.app.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vip.jpark.app.anim.AppStyles;
import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;

/**
 * 下载Dialog
 */

public final class DownloadDialog extends Dialog {

    /**
     * Kept as a field so setSaveClickListener can attach its handler after construction; until
     * then, tapping save does nothing.
     */
    private TextView saveView;

    public DownloadDialog(Context context) {
        super(context, AppStyles.DownloadDialog);
        View rootView = LayoutInflater.from(context)
                .inflate(LayoutRes.layout_download_dialog, null);
        saveView = rootView.findViewById(ResourceIds.saveTv);
        rootView.findViewById(ResourceIds.cancelTv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        setContentView(rootView);
        Window window = getWindow();
        // getWindow can return null, and the layout settings are then skipped.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Full width, height fitting the content.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Each call replaces the previous save handler.
     */
    public void setSaveClickListener(final View.OnClickListener clickListener) {
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's handler runs; with a null handler, save
                // just closes it.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

    }
}
