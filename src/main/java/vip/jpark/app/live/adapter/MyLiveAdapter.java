/*
 * Binds the user's own live rooms into cards. convert fills in the category, title and counts, and
 * cancels any countdown still tied to the recycled row. It then picks one state in a fixed order:
 * live now, awaiting review, refused, approved and scheduled, finished. Each state loads the
 * banner through Glide with its own placeholder and shows only that state's views. A scheduled
 * room's countdown Disposable is stored in the row's itemView tag, so a later bind can cancel it,
 * and in disposables, which disposeTimers disposes all at once.
 */
package vip.jpark.app.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.live.ui.LiveGoodsListActivity;
import vip.jpark.app.live.utils.LiveRoomHelper;
import vip.jpark.app.res.DrawableRes;
import vip.jpark.app.res.DrawableIds;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;
import vip.jpark.app.res.StringRes;

public class MyLiveAdapter extends BaseQuickAdapter<LiveRoomData, BaseViewHolder> implements LifecycleObserver {
    /**
     * Used only for the live animation: automatic disk caching with centerInside scaling.
     */
    private RequestOptions coverOptions;
    /**
     * Banner placeholder and error image for rooms that are live now.
     */
    private RequestOptions livingOptions;
    /**
     * Shared by the awaiting-review, refused and scheduled states.
     */
    private RequestOptions waitingOptions;
    /**
     * Banner placeholder and error image for finished rooms.
     */
    private RequestOptions finishedOptions;

    /**
     * Parses liveTime in the device's default time zone; a string that does not fit this pattern
     * throws ParseException, which convert catches.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Collects every countdown started by convert; once disposeTimers has disposed it,
     * CompositeDisposable disposes any countdown added later at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Builds the four Glide option sets once, so convert reuses them for every row.
     */
    public MyLiveAdapter(List<LiveRoomData> data, LifecycleOwner lifecycle) {
        super(LayoutRes.live_my_item, data);
        coverOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerInside();
        livingOptions = new RequestOptions().placeholder(DrawableIds.live_ic_living_placeholder)
                .error(DrawableIds.live_ic_living_placeholder);
        waitingOptions = new RequestOptions().placeholder(DrawableIds.live_ic_bg_wait_to_live)
                .error(DrawableIds.live_ic_bg_wait_to_live);
        finishedOptions = new RequestOptions().placeholder(DrawableIds.live_ic_bg_live_finish)
                .error(DrawableIds.live_ic_bg_live_finish);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomData item) {
        // Category and counts are set for every state; an empty count string shows as 0, and other
        // values go through AppUtils.formatCountText.
        helper.setText(ResourceIds2.categoryTv, item.categoryname);
        //观看人数|点赞数
        String viewers = String.format("%s人围观", TextUtils.isEmpty(item.viewingNumber) ? "0" :
                AppUtils.formatCountText(item.viewingNumber));
        helper.setText(ResourceIds2.audienceCountTv, viewers);
        String thumpups = String.format("%s人点赞", TextUtils.isEmpty(item.thumbupqty) ? "0" :
                AppUtils.formatCountText(item.thumbupqty));
        helper.setText(ResourceIds2.likeCountTv, thumpups);

        helper.setText(ResourceIds2.titleTv, item.roomname);
        // The start tag and time text are hidden by default; only the scheduled branch shows them
        // again.
        helper.setGone(ResourceIds2.startTag, false);
        helper.setGone(ResourceIds2.liveTimeTv, false);
        // A recycled row may still own a countdown from its earlier room; disposing it stops that
        // countdown from writing into this room's time text.
        Object oldTask = helper.itemView.getTag();
        if (oldTask instanceof Disposable) {
            ((Disposable) oldTask).dispose();
            helper.itemView.setTag(null);
        }
        // liveStatus 0 is tested first, so a live room shows as live whatever its auditStatus.
        if (item.liveStatus == 0) {
            Glide.with(mContext).load(DrawableRes.live_ic_living).apply(coverOptions)
                    .into((ImageView) helper.getView(ResourceIds2.livingAnimIv));
            Glide.with(mContext).asBitmap().load(item.bannerUrl)
                    .apply(livingOptions)
                    .into((ImageView) helper.getView(ResourceIds2.videoIv));
            // Live rooms show the live indicator, counts and goods button, and hide the other
            // states' views.
            helper.setGone(ResourceIds2.livingLl, true);

            helper.setGone(ResourceIds2.audienceCountTv, true);
            helper.setGone(ResourceIds2.likeCountTv, true);
            helper.setGone(ResourceIds2.goodsTv, true);
            helper.setGone(ResourceIds2.liveExamineIv, false);
            helper.setGone(ResourceIds2.liveReadyIv, false);
            helper.setGone(ResourceIds2.liveRefuseLl, false);
            helper.setGone(ResourceIds2.liveEndTv, false);
        } else if (item.auditStatus == 0) {
            // auditStatus 0: the examine icon marks a room waiting for review, and the counts are
            // hidden.
            Glide.with(mContext).asBitmap().load(item.bannerUrl)
                    .apply(waitingOptions)
                    .into((ImageView) helper.getView(ResourceIds2.videoIv));
            helper.setGone(ResourceIds2.goodsTv, true);
            helper.setGone(ResourceIds2.liveExamineIv, true);

            helper.setGone(ResourceIds2.audienceCountTv, false);
            helper.setGone(ResourceIds2.likeCountTv, false);
            helper.setGone(ResourceIds2.livingLl, false);
            helper.setGone(ResourceIds2.liveReadyIv, false);
            helper.setGone(ResourceIds2.liveRefuseLl, false);
            helper.setGone(ResourceIds2.liveEndTv, false);
        } else if (item.auditStatus == 2) {
            Glide.with(mContext).asBitmap().load(item.bannerUrl)
                    .apply(waitingOptions)
                    .into((ImageView) helper.getView(ResourceIds2.videoIv));
            // auditStatus 2: shows the refusal box with auditOpinion after the "拒绝原因：" prefix.
            helper.setGone(ResourceIds2.liveRefuseLl, true);
            helper.setGone(ResourceIds2.goodsTv, true);
            helper.setText(ResourceIds2.liveRefuseTv, "拒绝原因：" + item.auditOpinion);

            helper.setGone(ResourceIds2.audienceCountTv, false);
            helper.setGone(ResourceIds2.likeCountTv, false);
            helper.setGone(ResourceIds2.livingLl, false);
            helper.setGone(ResourceIds2.liveReadyIv, false);
            helper.setGone(ResourceIds2.liveExamineIv, false);
            helper.setGone(ResourceIds2.liveEndTv, false);
        } else if (item.auditStatus == 1 && item.liveStatus == 1) {
            // Approved but not started: the ready icon and start tag show, and the time text shows
            // only when liveTimeOption is "1" and liveTime is set.
            Glide.with(mContext).asBitmap().load(item.bannerUrl)
                    .apply(waitingOptions)
                    .into((ImageView) helper.getView(ResourceIds2.videoIv));
            helper.setGone(ResourceIds2.goodsTv, true);
            helper.setGone(ResourceIds2.liveReadyIv, true);
            helper.setGone(ResourceIds2.startTag, true);
            try {
                if ("1".equals(item.liveTimeOption) && item.liveTime != null) {
                    Object tag = helper.itemView.getTag();
                    if (tag instanceof Disposable) {
                        ((Disposable) tag).dispose();
                        helper.itemView.setTag(null);
                    }
                    // Milliseconds until the scheduled start; for example, a start at 10:00:00
                    // with now at 09:59:30 gives 30000, which starts a countdown.
                    long currentTime = (new Date()).getTime();
                    //预约时间大于当前的时间
                    long liveTimeDiff = dateFormat.parse(item.liveTime).getTime() - currentTime;
                    // More than one second left starts a countdown; one second or less, or a time
                    // already past, shows the live_over_spe_live_time text instead.
                    if (liveTimeDiff > 1000) {
                        helper.setGone(ResourceIds2.liveTimeTv, true);
                        TextView liveTimeTv = helper.getView(ResourceIds2.liveTimeTv);
                        // The Disposable is kept in disposables and in the row tag, so both
                        // disposeTimers and the next bind of this row can stop it.
                        Disposable countDownTask = LiveRoomHelper.startCountdown(liveTimeTv, liveTimeDiff);
                        disposables.add(countDownTask);
                        //用来取消任务
                        helper.itemView.setTag(countDownTask);
                    } else {
                        //预约时间小于当前的时间
                        helper.setGone(ResourceIds2.liveTimeTv, true);
                        helper.setText(ResourceIds2.liveTimeTv, StringRes.live_over_spe_live_time);
                    }

                }
            } catch (ParseException e) {
                // A malformed liveTime only prints the stack trace; the time text stays hidden
                // from the default set above.
                e.printStackTrace();
            }

            helper.setGone(ResourceIds2.audienceCountTv, false);
            helper.setGone(ResourceIds2.likeCountTv, false);
            helper.setGone(ResourceIds2.livingLl, false);
            helper.setGone(ResourceIds2.liveExamineIv, false);
            helper.setGone(ResourceIds2.liveRefuseLl, false);
            helper.setGone(ResourceIds2.liveEndTv, false);
        } else if (item.liveStatus == 2) {
            // liveStatus 2: finished rooms keep the counts visible beside the live_finish text.
            Glide.with(mContext).asBitmap().load(item.bannerUrl)
                    .apply(finishedOptions)
                    .into((ImageView) helper.getView(ResourceIds2.videoIv));
            helper.setGone(ResourceIds2.goodsTv, true);
            helper.setGone(ResourceIds2.liveEndTv, true);
            helper.setText(ResourceIds2.liveEndTv, mContext.getString(StringRes.live_finish));
            helper.setGone(ResourceIds2.audienceCountTv, true);
            helper.setGone(ResourceIds2.likeCountTv, true);
            helper.setGone(ResourceIds2.livingLl, false);
            helper.setGone(ResourceIds2.liveExamineIv, false);
            helper.setGone(ResourceIds2.liveRefuseLl, false);
            helper.setGone(ResourceIds2.liveReadyIv, false);
        }
        // The listener is set on every bind, so it always opens the goods list for the room now
        // shown in this row.
        helper.getView(ResourceIds2.goodsTv).setOnClickListener(v -> {
            LiveGoodsListActivity.start(mContext, item.roomid);
        });
    }

    /**
     * Stops every countdown started so far; the composite stays disposed, so countdowns added
     * later are cancelled as soon as they are added.
     */
    public void disposeTimers() {
        disposables.dispose();
    }
}
