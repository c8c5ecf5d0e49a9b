/*
 * Lists group-buy teams inside an AlertDialog. Each row shows the missing member count, avatar,
 * name, a join or invite button and a countdown. The adapter holds the dialog so button actions
 * close it before acting. Each row keeps its running timer only in the row view's tag, so within
 * this adapter a timer is cancelled only when its row is rebound.
 */
package vip.jpark.app.mall.adapter;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.share.ShareManager;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.callback.StringCallback;
import vip.jpark.app.core.event.GroupBuyEndEvent;
import vip.jpark.app.mall.ui.GroupBuyActivity;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.mall.MallLayouts;

public class GroupBuyDialogAdapter extends BaseQuickAdapter<GroupBuyDto, BaseViewHolder> {
    private StringCallback listener;
    private AlertDialog dialog;

    public GroupBuyDialogAdapter(AlertDialog dialog, List<GroupBuyDto> data, StringCallback listener) {
        super(MallLayouts.item_groupbuy_dialog, data);
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyDto item) {
        int count = item.groupMemberNumber - item.groupMemberJoined;
        // For example, 4 needed and 1 joined gives 还差3人.
        helper.setText(MallViewIds.numTv, "还差" + count + "人");
        TextView assembleTv = helper.getView(MallViewIds.assembleTv);
        // The first bind saves the layout's original button label in the tag, and later binds
        // restore it. That way a recycled row that showed 邀请好友 returns to the default label.
        if (assembleTv.getTag() == null) {
            assembleTv.setTag(assembleTv.getText());
        } else {
            assembleTv.setText((CharSequence) assembleTv.getTag());
        }
        // Default action for every row: close the dialog, then pass the group number to the
        // callback.
        helper.getView(MallViewIds.assembleTv).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onResult(item.groupNo);

        });
        // For the logged-in user's own group the label becomes 邀请好友. The share action replaces the
        // default click only when the context is a GroupBuyActivity, and it uses the web URL base
        // with groupNo appended.
        if (UserCache.getInstance().isLoggedIn() && item.createBy.equals(UserCache.getInstance().getUserId())) {
            helper.setText(MallViewIds.assembleTv, "邀请好友");
            if (mContext instanceof GroupBuyActivity) {
                GroupBuyActivity activity = (GroupBuyActivity) mContext;
                helper.getView(MallViewIds.assembleTv).setOnClickListener(v -> {
                    dialog.dismiss();
                    ShareManager.shareInviate(mContext, ApiUrls.getWebUrl() + "jpark-h5-shop/#/inviate?groupNo=" + item.groupNo);
                });

            }


        }

        ImageView avatar = helper.getView(MallViewIds.picSdv);
        ImageLoader.loadAvatar(mContext, item.userPicUrl, avatar);
        helper.setText(MallViewIds.nameTv, item.userName);

        // Cancels and clears a timer left on a recycled row before starting a new one, so only one
        // timer updates each time view.
        if (helper.itemView.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) helper.itemView.getTag()).cancel();
            helper.itemView.setTag(null);
        }

        try {
            // Remaining time comes from server timestamps; a non-positive or unparsable difference
            // shows 已结束 and starts no timer.
            long current = DateUtils.parseDateTime(item.currentTime);
            long end = DateUtils.parseDateTime(item.groupEndTime);
            long diff = end - current;
            if (diff > 0) {
                // Counts down from server times in 100 ms ticks. At zero a showing dialog closes
                // and GroupBuyEndEvent is posted.
                CountDownTimer timer = new CountDownTimer(diff, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String s = AppUtils2.formatHmsMillis(millisUntilFinished, 4, 0);
                        helper.setText(MallViewIds.timeTv, "剩余" + s);
                    }

                    @Override
                    public void onFinish() {
                        if (!dialog.isShowing()) {
                            return;
                        }
                        dialog.dismiss();
                        EventBus.getDefault().post(new GroupBuyEndEvent());
                    }
                };
                helper.itemView.setTag(timer);
                timer.start();
            } else {
                helper.setText(MallViewIds.timeTv, "已结束");
            }

        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(MallViewIds.timeTv, "已结束");
        }

    }

}
