/*
 * Shows a dialog at the bottom of the screen with three share choices and a close button, and
 * passes each choice to an OnShareTypeListener supplied by the caller. The constructor inflates
 * the layout, routes every clickable view to this dialog's onClick and sizes the window. The owner
 * then calls setListener and the hide methods. onClick picks a branch by view id: close dismisses
 * the dialog, and each of the three share ids calls its listener method without dismissing.
 */
package vip.jpark.app.baseui.widget.html;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.StyleRes;
import vip.jpark.app.colors.ViewIds;

/**
 * @description 选择分享类型
 *
 */
public class SelectTypeDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {

    /**
     * Must be set through setListener before any share option is clicked, because onClick calls it
     * without a null check.
     */
    private OnShareTypeListener listener;
    TextView shareFriendView;
    TextView shareLocalView;

    public SelectTypeDialog(Context context) {
        super(context, StyleRes.BottomDialog);
        View dialogView = LayoutInflater.from(context).inflate(LayoutRes.layout_dialog_select_type, null);
        dialogView.findViewById(ViewIds.closeIv).setOnClickListener(this);
        dialogView.findViewById(ViewIds.shareWx).setOnClickListener(this);

        shareFriendView = dialogView.findViewById(ViewIds.shareFriend);
        shareLocalView = dialogView.findViewById(ViewIds.shareLocal);
        shareFriendView.setOnClickListener(this);
        shareLocalView.setOnClickListener(this);
        setContentView(dialogView);

        // Anchors the dialog to the bottom edge at full width, with its height following the
        // content; this step is skipped if the dialog has no window.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setListener(OnShareTypeListener listener) {
        this.listener = listener;
    }

    /**
     * GONE rather than INVISIBLE, so the option's space collapses and the remaining options close
     * up around it.
     */
    public void hideShareFriend() {
        shareFriendView.setVisibility(View.GONE);
    }

    public void hideShareLocal() {
        shareLocalView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.closeIv) {
            dismiss();
        } else if (v.getId() == ViewIds.shareWx) {
            listener.onWeChatShare();
        } else if (v.getId() == ViewIds.shareFriend) {
            listener.onFriendShare();
        } else if (v.getId() == ViewIds.shareLocal) {
            listener.onLocalSave();
        }
    }

    public interface OnShareTypeListener {

        void onWeChatShare();

        void onFriendShare();

        void onLocalSave();

    }
}
