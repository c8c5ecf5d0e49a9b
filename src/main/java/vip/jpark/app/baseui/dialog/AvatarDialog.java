/*
 * Shows a three-option photo dialog (take photo, choose photo, cancel) and reports the chosen
 * option to an optional callback. createView inflates the layout, routes all three entries to this
 * dialog's own onClick and sets the width to 95%. Each click dismisses the dialog first and then
 * calls the matching callback method, if a callback is set.
 */
package vip.jpark.app.baseui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog2;

public class AvatarDialog extends BaseDialog2 implements View.OnClickListener {

    /**
     * One method per option; each is called only after the dialog has been dismissed.
     */
    public interface AvatarCallback {
        void onTakePhoto();

        void onSelectPhoto();

        void onCancel();
    }

    private AvatarCallback callback;

    public AvatarDialog(Activity context) {
        super(context);
    }

    public void setCallback(AvatarCallback callback) {
        this.callback = callback;
    }

    /**
     * No setup runs here; the width scale is set in createView instead.
     */
    @Override
    public void initDialog() {

    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.avatar_dialog, null);
        view.findViewById(ViewIds.tvTakePhoto).setOnClickListener(this);
        view.findViewById(ViewIds.tvSelectPhoto).setOnClickListener(this);
        view.findViewById(ViewIds.tvCancel).setOnClickListener(this);
        setWidthScale(0.95f);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; any id other than the three wired entries does
        // nothing.
        int id = v.getId();
        if (id == ViewIds.tvTakePhoto) {
            dismiss();
            //拍照
            if (callback != null) {
                callback.onTakePhoto();
            }
        } else if (id == ViewIds.tvSelectPhoto) {
            dismiss();
            if (callback != null) {
                callback.onSelectPhoto();
            }
        } else if (id == ViewIds.tvCancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }
}
