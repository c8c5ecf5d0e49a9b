/*
 * Binds live-room rows whose layout depends on liveStatus: 0 shows the living indicator with
 * enabled audience and like counts, 2 shows the finished label with the counts disabled, and any
 * other value shows the waiting label and, for scheduled rooms, a countdown to the start time.
 * Each bind first hides the status views because holders are recycled, then loads images with
 * Glide options built once in the constructor. Countdowns are kept both in a shared
 * CompositeDisposable, which disposeTimers disposes, and in the item view's tag so a recycled row
 * can cancel its old one.
 */
package vip.jpark.app.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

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
import vip.jpark.app.live.ui.LiveListActivity;
import vip.jpark.app.live.utils.LiveRoomHelper;
import vip.jpark.app.res.DrawableIds;
import vip.jpark.app.res.DrawableRes;
import vip.jpark.app.res.LayoutIds;
import vip.jpark.app.res.ResourceIds2;
import vip.jpark.app.res.StringRes;

public final class LiveListAdapter extends BaseQuickAdapter<LiveRoomData, BaseViewHolder> {
    /**
     * Once disposed, RxJava disposes anything later added at once, so countdowns started after
     * disposeTimers stop immediately.
     */
    CompositeDisposable disposables=new CompositeDisposable();
    private RequestOptions avatarOptions;

    private RequestOptions coverOptions;
    private RequestOptions finishedOptions;
    private RequestOptions waitingOptions;
    private RequestOptions livingOptions;
    /**
     * Parses liveTime as year-month-day with 24-hour time in the device's default time zone; one
     * instance is reused across binds on the UI thread.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public LiveListAdapter(LiveListActivity context, List<LiveRoomData> data) {
        super(LayoutIds.live_list_item, data);

        // Built once and reused on every bind; each status has its own placeholder and error image
        // for the cover view.
        avatarOptions = new RequestOptions()
                .placeholder(DrawableIds.ic_avatar_placeholder)
                .error(DrawableIds.ic_avatar_placeholder);
        coverOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerInside();

        finishedOptions = new RequestOptions()
                .placeholder(DrawableIds.live_ic_bg_live_finish)
                .error(DrawableIds.live_ic_bg_live_finish);
        waitingOptions = new RequestOptions()
                .placeholder(DrawableIds.live_ic_bg_wait_to_live)
                .error(DrawableIds.live_ic_bg_wait_to_live);
        livingOptions = new RequestOptions()
                .placeholder(DrawableIds.live_ic_living_placeholder)
                .error(DrawableIds.live_ic_living_placeholder);
    }


    @Override
    protected void convert(final BaseViewHolder helper, LiveRoomData item) {
        // Reset every status view first, since a recycled holder may still show views set up for
        // its previous item's status.
        helper.setVisible(ResourceIds2.livingLl,false);

        helper.setVisible(ResourceIds2.liveFinishTv,false);
        helper.setVisible(ResourceIds2.waitToLiveTv,false);
        helper.setVisible(ResourceIds2.audienceCountTv,false);
        helper.setVisible(ResourceIds2.likeCountTv,false);

        helper.setVisible(ResourceIds2.goodsTv,false);
        // setGone with false hides the time label; only the countdown branch below shows it again.
        helper.setGone(ResourceIds2.liveTimeTv,false);

        switch (item.liveStatus) {
            case 0: {
                helper.setVisible(ResourceIds2.livingLl,true);
                helper.setVisible(ResourceIds2.audienceCountTv,true);
                helper.setVisible(ResourceIds2.likeCountTv,true);

                helper.setVisible(ResourceIds2.goodsTv,true);
                helper.getView(ResourceIds2.audienceCountTv).setEnabled(true);
                helper.getView(ResourceIds2.likeCountTv).setEnabled(true);
                Glide.with(mContext)
                        .load(DrawableRes.live_ic_living)
                        .apply(coverOptions)
                        .into((ImageView) helper.getView(ResourceIds2.livingAnimIv));
                helper.getView(ResourceIds2.audienceCountTv).setEnabled(true);
                helper.getView(ResourceIds2.likeCountTv).setEnabled(true);
                if(!TextUtils.isEmpty(item.bannerUrl))
                    Glide.with(mContext)
                            .asBitmap()
                            .load(item.bannerUrl)
                            .apply(livingOptions)
                            .into((ImageView) helper.getView(ResourceIds2.videoIv));
                break;
            }
            case 2: {
                helper.setVisible(ResourceIds2.liveFinishTv,true);
                helper.setVisible(ResourceIds2.audienceCountTv,true);
                helper.setVisible(ResourceIds2.likeCountTv,true);
                helper.setVisible(ResourceIds2.goodsTv,true);
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.bannerUrl)
                        .apply(finishedOptions)
                        .into((ImageView) helper.getView(ResourceIds2.videoIv));
                // Counts stay visible but disabled here, while status 0 enables them.
                helper.getView(ResourceIds2.audienceCountTv).setEnabled(false);
                helper.getView(ResourceIds2.likeCountTv).setEnabled(false);
                break;
            }
            default: {
                helper.setVisible(ResourceIds2.waitToLiveTv, true);
                helper.setVisible(ResourceIds2.goodsTv,true);


                Glide.with(mContext)
                        .asBitmap()
                        .load(item.bannerUrl)
                        .apply(waitingOptions)
                        .into((ImageView) helper.getView(ResourceIds2.videoIv));
                helper.setImageResource(ResourceIds2.videoIv, DrawableIds.live_ic_bg_wait_to_live);
                try{
                // A countdown is considered only when liveTimeOption is exactly "1" and liveTime
                // is set; a ParseException below leaves the time label hidden from the reset.
                if("1".equals(item.liveTimeOption)&&item.liveTime!=null){
                    // Cancel a countdown left on this recycled item view
                    Object timeCountObj=helper.itemView.getTag();
                    // Disposing first keeps two timers from writing to the same recycled label.
                    if(timeCountObj instanceof Disposable){
                        Disposable timeCount= (Disposable) timeCountObj;
                        timeCount.dispose();
                        helper.itemView.setTag(null);
                    }

                    long now=(new Date()).getTime();
                    Date liveTime=   dateFormat.parse(item.liveTime);

                    // Milliseconds until start: a liveTime of 20:00:05 with now at 20:00:00 gives
                    // 5000, over 1000, so a countdown starts; a time at most one second ahead or
                    // already past shows the over-time text instead.
                    long delta=liveTime.getTime()-now;
                    if(delta>1000){
                        helper.setGone(ResourceIds2.liveTimeTv,true);
                      Disposable disposable= LiveRoomHelper.startCountdown(helper.getView(ResourceIds2.liveTimeTv),delta);
                      disposables.add(disposable);
                      // The tag lets the next bind of this view find and dispose this countdown.
                      helper.itemView.setTag(disposable);
                    }else{
                        helper.setGone(ResourceIds2.liveTimeTv,true);
                        helper.setText(ResourceIds2.liveTimeTv,StringRes.live_over_spe_live_time);
                    }

                }}catch (ParseException parseException){
                    parseException.printStackTrace();
                }

                break;
            }
        }

        // The avatar loads for every status and falls back to the avatar placeholder when userUrl
        // is missing or fails.
        Glide.with(mContext)
                .asBitmap()
                .load(item.userUrl)
                .apply(avatarOptions)
                .into((ImageView) helper.getView(ResourceIds2.photoIv));

        // Runs after the status branch for every status; Glide cancels an earlier request into the
        // same ImageView, so with a non-empty bannerUrl this request and its options decide the
        // cover.
        if (! TextUtils.isEmpty(item.bannerUrl)) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.bannerUrl)
                    .apply(finishedOptions)
                    .into((ImageView) helper.getView(ResourceIds2.videoIv));

        }

        helper.setText(ResourceIds2.nameTv, item.roomname);

        String name = item.nickname;
        if (!TextUtils.isEmpty(name)) {
            if (name.matches("")) {
                name = name.replaceAll("", "$1****$2");
            }
            helper.setText(ResourceIds2.titleTv, String.format("", name));
        }
        // An empty viewingNumber is passed as "0"; other values go through
        // AppUtils.formatCountText.
        helper.setText(ResourceIds2.audienceCountTv, String.format("",
                TextUtils.isEmpty(item.viewingNumber) ? "0" : AppUtils.formatCountText(item.viewingNumber)));

        helper.setText(ResourceIds2.likeCountTv, String.format("",
                !TextUtils.isEmpty(item.thumbupqty) ? AppUtils.formatCountText(item.thumbupqty) : "0"));

        // Reassigned on every bind, so a tap opens the goods list for the room currently bound to
        // this holder.
        helper.getView(ResourceIds2.goodsTv).setOnClickListener(v -> {
            LiveGoodsListActivity.start(mContext, item.roomid);
        });
    }
    /**
     * Stops every countdown started so far through the shared CompositeDisposable.
     */
    public void disposeTimers(){
        disposables.dispose();
    }
}
