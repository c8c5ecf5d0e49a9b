package vip.jpark.app.baseui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.StyleRes;
import vip.jpark.app.colors.ViewIds;

/**
 * Bottom sheet with two ways to share an H5 page: as a mini-program page (WeChat friend) or as a
 * link with its code (moments). A choice goes to the listener and closes the sheet.
 */
public class ShareBottomDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {

    private ShareItemListener listener;

    public ShareBottomDialog(Context context) {
        super(context, StyleRes.BottomDialog);
        View dialogView = LayoutInflater.from(context).inflate(LayoutRes.layout_dialog_select_type, null);
        dialogView.findViewById(ViewIds.closeIv).setOnClickListener(this);
        dialogView.findViewById(ViewIds.shareWx).setOnClickListener(this);
        dialogView.findViewById(ViewIds.shareFriend).setOnClickListener(this);
        dialogView.findViewById(ViewIds.shareLocal).setVisibility(View.GONE);
        setContentView(dialogView);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setShareItemListener(ShareItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != ViewIds.closeIv && listener != null) {
            if (v.getId() == ViewIds.shareWx) {
                listener.onPageShare();
            } else if (v.getId() == ViewIds.shareFriend) {
                listener.onTypeShare();
            }
        }
        dismiss();
    }

    public interface ShareItemListener {

        /** Share as a mini-program page. */
        void onPageShare();

        /** Share the link (to moments). */
        void onTypeShare();
    }
}
