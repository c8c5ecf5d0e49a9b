/*
 * Shows a queue of promotional images in a centred dialog, one at a time. showActivities stores
 * the list, sizes and shows the window, then loads the image at currentIndex. Tapping the close
 * icon moves on to the next image, or dismisses the dialog after the last one. Tapping the image
 * opens its androidPath through RouteUtils and then advances the same way. Both click paths share
 * currentIndex, which only ever moves forward.
 */
package vip.jpark.app.common.widget.dialog.member;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.List;

import vip.jpark.app.anim.AppStyles;
import vip.jpark.app.anim.DimenRes;
import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;

public class MemberActivityDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    ImageView closeView;
    ImageView imageView;
    List<ActivityModel> activities;
    /**
     * Index into activities of the image now on screen. Nothing resets it, so a second
     * showActivities call on the same dialog resumes from where the last one stopped.
     */
    int currentIndex = 0;

    public MemberActivityDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(LayoutRes.dialog_activity);
        setCanceledOnTouchOutside(false);
        closeView = findViewById(ResourceIds.closeIv);
        imageView = findViewById(ResourceIds.image);
        closeView.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    /**
     * The list must hold at least one entry, because loadCurrentImage reads
     * activities.get(currentIndex) right after show(). When there is no window, the method returns
     * before storing models, so activities stays null.
     */
    public void showActivities(List<ActivityModel> models) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        this.activities = models;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(AppStyles.style_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = getContext().getResources().getDimensionPixelOffset(DimenRes.app_dp_300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        show();
        loadCurrentImage();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.closeIv) {
            // With three models, close taps show indices 1 and then 2; a close tap on index 2
            // dismisses the dialog.
            if (currentIndex < activities.size() - 1) {
                currentIndex++;
                loadCurrentImage();
            } else {
                dismiss();
            }
        } else if (id == ResourceIds.image) {
            ActivityModel activityModel = activities.get(currentIndex);
            // An image with an empty androidPath ignores taps, and the dialog stays on that image.
            if (StringUtils.isNotEmpty(activityModel.androidPath)) {
                RouteUtils.openUrl(activityModel.androidPath, activity, activityModel.appConfig, activityModel.targetAppId, activityModel.originalId);
                if (currentIndex < activities.size() - 1) {
                    currentIndex++;
                    loadCurrentImage();
                } else {
                    dismiss();
                }
            }
        }
    }

    public void loadCurrentImage() {
        ImageLoader.loadImage(getContext(), activities.get(currentIndex).imgUrl, imageView);
    }
}
