/*
 * Lists open group-buy teams, at most two rows, each with the missing member count, the leader's
 * avatar and name, a join or invite button and a live countdown. Countdowns are CountDownTimer
 * instances kept in a SparseArray keyed by the hash code of the row's time view. Rebinding a row
 * cancels its previous timer, and cancelTimers stops them all. A finished countdown posts
 * GroupBuyEndEvent on EventBus, and a join tap hands the group number to the StringCallback.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.share.ShareManager;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.callback.StringCallback;
import vip.jpark.app.core.event.GroupBuyEndEvent;
public class GroupBuyAdapter extends BaseQuickAdapter<GroupBuyDto, BaseViewHolder> {
    private StringCallback listener;
    /**
     * A raw SparseArray of CountDownTimer keyed by the time TextView's hashCode, so each recycled
     * view has at most one tracked timer.
     */
    private SparseArray timers;

    public GroupBuyAdapter(List<GroupBuyDto> data, StringCallback listener) {
        super(MallLayouts.item_groupbuy_detail, data);
        this.listener = listener;
        timers = new SparseArray();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyDto item) {
        // For example, 5 members needed and 3 joined gives 还差2人拼成, with the color set right after
        // 2人 is appended.
        int count = item.groupMemberNumber - item.groupMemberJoined;
        SpanUtils spanUtils = SpanUtils.with(helper.getView(MallViewIds.numTv));
        spanUtils.append("还差");
        spanUtils.append(count + "人");
        spanUtils.setForegroundColor(Color.parseColor("#F44C41"));
        spanUtils.append("拼成");
        spanUtils.create();
        ImageView avatar = helper.getView(MallViewIds.picSdv);
        ImageLoader.loadAvatar(mContext, item.userPicUrl, avatar);
        helper.setText(MallViewIds.nameTv, item.userName);
        // For the logged-in user's own group the button reads 去邀请 and shares an invite link ending
        // in the groupNo. For any other group the tap forwards groupNo to the listener.
        if (UserCache.getInstance().isLoggedIn() && item.createBy.equals(UserCache.getInstance().getUserId())) {
            helper.setText(MallViewIds.assembleTv, "去邀请");
            helper.getView(MallViewIds.assembleTv).setOnClickListener(v -> {
                ShareManager.shareInviate(mContext, ApiUrls.getDefaultUrl() + "jpark-h5-shop/#/inviate?groupNo=" + item.groupNo);
            });

        } else {
            helper.getView(MallViewIds.assembleTv).setOnClickListener(v -> {
                listener.onResult(item.groupNo);
            });
        }

        // Cancels the timer a recycled view is still running, so two timers never write to the
        // same TextView.
        Object oldTimer = timers.get(helper.getView(MallViewIds.timeTv).hashCode());
        if (oldTimer != null) {
            ((CountDownTimer) oldTimer).cancel();
        }
        try {
            // Remaining time comes from the server's current time, not the device clock. For
            // example, an end of 12:00:00 and a current time of 11:58:30 give 90000 ms.
            long current = DateUtils.parseDateTime(item.currentTime);
            long end = DateUtils.parseDateTime(item.groupEndTime);
            long diff = end - current;
            if (diff > 0) {
                CountDownTimer timer = new CountDownTimer(diff, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String s = AppUtils2.formatHmsMillis(millisUntilFinished, 4, 0);
                        helper.setText(MallViewIds.timeTv, "剩余" + s);
                    }

                    @Override
                    public void onFinish() {
                        helper.setText(MallViewIds.timeTv, "已结束");
                        EventBus.getDefault().post(new GroupBuyEndEvent());
                    }
                };
                // The timer is kept both on the row view and in timers, but only the map entry is
                // read here for cancelling.
                helper.itemView.setTag(timer);
                timer.start();
                timers.put(helper.getView(MallViewIds.timeTv).hashCode(), timer);
            } else {
                helper.setText(MallViewIds.timeTv, "已结束");
            }

        } catch (Exception e) {
            // A time that fails to parse is shown as an ended group, and no timer starts.
            e.printStackTrace();
            helper.setText(MallViewIds.timeTv, "已结束");
        }

    }

    /**
     * Call this when the hosting screen goes away; otherwise the timers keep ticking, updating
     * views and posting end events after the list is gone.
     */
    public void cancelTimers() {
        if (timers == null || timers.size() == 0) {
            return;
        }
        for (int i = 0; i < timers.size(); i++) {
            CountDownTimer timer = (CountDownTimer) timers.get(timers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }

    }

    @Override
    public int getItemCount() {
        // Caps the list at two rows whatever the data size; for example, 5 teams show only the
        // first 2.
        return getData().size() <= 2 ? getData().size() : 2;
    }

}
