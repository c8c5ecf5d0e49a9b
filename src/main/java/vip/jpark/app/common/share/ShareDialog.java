/*
 * Shows a bottom share sheet with four share targets and a cancel button, turns the tapped target
 * into an integer type and passes it to a ShareListener before closing. The shareMode field
 * decides which of the three listener callbacks receives that type. ShareDialogBuilder copies the
 * listener and mode onto a new dialog, so both must be set on the builder before create() is
 * called.
 */
package vip.jpark.app.common.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.common.widget.dialog.CommonDialog;

public class ShareDialog extends CommonDialog.BaseDialog2 implements View.OnClickListener {

    /**
     * Chooses which listener callback onClick uses; it stays 0 unless the builder sets it, and any
     * value other than 0, 1, 2, 3 or 5 reaches no callback, although the dialog still closes.
     */
    int shareMode = 0;

    /**
     * Each callback receives the same type code from onClick; which one fires depends only on
     * shareMode, not on the tapped button.
     */
    public interface ShareListener {

        void onDefault(int type);

        void onShareSelected(int type);

        void onOther(int type);
    }

    /**
     * Set only by ShareDialogBuilder.create(); a share tap calls it without a null check, so a
     * dialog with a routing mode needs a listener.
     */
    ShareListener listener;

    public ShareDialog(Context c) {
        super(c);
    }


    @Override
    public View createView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.share_bottom_dialog, null);
        view.findViewById(ResourceIds.shareWxTv).setOnClickListener(this);
        view.findViewById(ResourceIds.sharePyqTv).setOnClickListener(this);
        view.findViewById(ResourceIds.shareWeiBoTv).setOnClickListener(this);
        view.findViewById(ResourceIds.shareQqTv).setOnClickListener(this);
        view.findViewById(ResourceIds.cancelTv).setOnClickListener(this);
        // Widens the sheet to 95% of the scale base that CommonDialog uses.
        this.setWidthScale(0.95f);
        return view;
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Cancel returns before any callback runs; every other tap reaches the switch and then
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.cancelTv) {
            dismiss();
            return;
        }
        // 1: WeChat, 2: WeChat Moments, 3: QQ; Weibo keeps 0
        int type = 0;
        if (v.getId() == ResourceIds.shareWxTv) {
            type = 1;
        } else if (v.getId() == ResourceIds.sharePyqTv) {
            type = 2;
        } else if (v.getId() == ResourceIds.shareWeiBoTv) {
        } else if (v.getId() == ResourceIds.shareQqTv) {
            type = 3;
        }
        // modes 0 and 3 go to onDefault, 1 and 5 to onShareSelected, 2 to onOther
        switch (shareMode) {

            case 0:
                listener.onDefault(type);
                break;
            case 3:
                listener.onDefault(type);
                break;
            case 1:
                listener.onShareSelected(type);
                break;
            case 2:
                listener.onOther(type);
                break;
            case 5:
                listener.onShareSelected(type);
                break;
        }
        dismiss();
    }


    /**
     * Collects the context, listener and mode, then hands them to a new dialog in create(); the
     * context must be set first, since the constructor receives it.
     */
    public static class ShareDialogBuilder {
        ShareListener listener;
        Context context;
        int shareMode;

        public ShareDialog create() {
            ShareDialog dialog = new ShareDialog(context);
            dialog.listener = listener;
            dialog.shareMode = shareMode;
            return dialog;
        }

        public ShareDialogBuilder setListener(ShareListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialogBuilder setShareMode(int shareMode) {
            this.shareMode = shareMode;
            return this;
        }

        public ShareDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
