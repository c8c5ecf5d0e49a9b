/*
 * Lists open group-buy teams. Each row shows how many members are still needed, the host avatar
 * and name, a join or invite button, and a live countdown to the group's end. Each countdown is a
 * CountDownTimer stored in countDownTimers, keyed by the hash code of the row's time view, so a
 * rebound row can cancel its old timer before starting a new one. When a timer finishes, it shows
 * the ended text and posts a GroupBuyEndEvent on the default EventBus. cancelAllTimers stops every
 * stored timer.
 */
package vip.jpark.app.mall.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.core.event.GroupBuyEndEvent;
public class SpellRedPackAdapter extends BaseQuickAdapter<GroupBuyDto, BaseViewHolder> {
    /**
     * A raw SparseArray that holds CountDownTimer values. Putting a new timer under an existing
     * key overwrites the old entry, and no entry is ever removed.
     */
    private SparseArray countDownTimers = new SparseArray();

    public SpellRedPackAdapter(List<GroupBuyDto> data) {
        super(MallLayouts.item_spell_red_pack_detail, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, GroupBuyDto item) {
        // A team needing 5 members with 3 joined shows "还差2人成团".
        int numDiff = item.groupMemberNumber - item.groupMemberJoined;
        helper.setText(MallViewIds.tv_num,"还差" + numDiff + "人成团");

        ImageView iv_pic = helper.getView(MallViewIds.iv_pic);
        ImageLoader.loadAvatar(mContext,item.userPicUrl,iv_pic);

        helper.setText(MallViewIds.tv_name,item.userName);
        // Clicks on tv_go are routed through the base adapter's child-click listener rather than
        // handled here.
        helper.addOnClickListener(MallViewIds.tv_go);
        // An isJoin of 1 shows the invite label; any other value shows the join label.
        if(item.isJoin == 1){
            helper.setText(MallViewIds.tv_go,"去邀请");
        }else{
            helper.setText(MallViewIds.tv_go,"去拼");
        }

        // 复用的条目先停止旧的倒计时
        CountDownTimer oldTimer = (CountDownTimer) countDownTimers.get(helper.getView(MallViewIds.tv_time).hashCode());
        // The key is the hash code of this holder's time view, so rebinding the same holder finds
        // and cancels the timer started by its previous bind.
        if (oldTimer != null) {
            oldTimer.cancel();
        }

        try {
            long currentTime = DateUtils.parseDateTime(item.currentTime);
            long parseDateTime = DateUtils.parseDateTime(item.groupEndTime);
            // The remaining time is the item's end time minus the item's own current time, so the
            // device clock does not change the length. For example, 90 seconds apart gives a 90000
            // ms countdown.
            long countDown = parseDateTime - currentTime;
            if(countDown > 0) {
                // The timer ticks every 100 ms and rewrites the time text through the captured
                // holder.
                CountDownTimer countDownTimer = new CountDownTimer(countDown,100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeStr = AppUtils2.formatHmsMillis(millisUntilFinished, 4, 0);
                        helper.setText(MallViewIds.tv_time,"距离结束" + timeStr);
                    }

                    @Override
                    public void onFinish() {
                        helper.setText(MallViewIds.tv_time,"已结束");
                        // Every timer that finishes posts its own event.
                        EventBus.getDefault().post(new GroupBuyEndEvent());
                    }
                };

                helper.itemView.setTag(countDownTimer);
                // The timer is also stored as the row's tag before it starts.
                countDownTimer.start();

                //记录 countDownTimers 限时结束
                countDownTimers.put(helper.getView(MallViewIds.tv_time).hashCode(), countDownTimer);
            }else{
                // A gap of zero or less shows the ended text at once and starts no timer.
                helper.setText(MallViewIds.tv_time,"已结束");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // If either time fails to parse, the row shows the ended text and no timer is created.
            helper.setText(MallViewIds.tv_time,"已结束");
        }


    }



    /**
     * This method walks every key and cancels its timer, but removes nothing, so the cancelled
     * timers stay in the array.
     */
    public void cancelAllTimers() {
        if (countDownTimers == null || countDownTimers.size() == 0) {
            return;
        }
        for (int i = 0; i < countDownTimers.size(); i++) {
            int key = countDownTimers.keyAt(i);
            CountDownTimer countDownTimer = (CountDownTimer) countDownTimers.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

}
