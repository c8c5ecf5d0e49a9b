/*
 * Binds live-room records to a paging item. Each item shows a banner, or a placeholder chosen by
 * status, plus a viewer count, one of three status labels, the host avatar, the room name and a
 * title built from the host nickname. Clicking an item asks DataCache for a RoomNavigator
 * asynchronously. The callback passes the navigator and the bound record to openLiveRoom, which
 * opens the room with the adapter's context. Both RequestOptions fields are built once with the
 * adapter and reused on every bind.
 */
package vip.jpark.app.mall.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.cache.DataCache;
import vip.jpark.app.anim.DrawableRes;
import vip.jpark.app.anim.ResIds;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.im.RoomNavigator;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallStrings;
import vip.jpark.app.mall.MallViewIds;

public final class HotLiveAdapter extends BaseQuickAdapter<LiveRoomData, BaseViewHolder> {

    /**
     * Every avatar load shares these options, and the same placeholder resource covers both the
     * loading and the failed state.
     */
    private RequestOptions avatarOptions = new RequestOptions()
            .placeholder(ResIds.ic_avatar_placeholder)
            .error(ResIds.ic_avatar_placeholder);

    /**
     * Only the animated live icon uses these options; centerInside scales it to fit its view
     * without cropping.
     */
    private RequestOptions liveIconOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerInside();

    public HotLiveAdapter() {
        super(MallLayouts.pageritem_hot_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveRoomData item) {

        ImageView picIv = helper.getView(MallViewIds.picIv);
        // A banner URL always takes priority. Only when it is blank does liveStatus pick a
        // placeholder: 0 gives the living image, 1 the waiting image, and any other value,
        // including 2, the ended image.
        if (StringUtils.isNotBlank(item.bannerUrl)) {
            ImageLoader.loadImageWithFade(mContext, item.bannerUrl, picIv);
        } else {//加载占位图
            if (item.liveStatus == 0) {
                picIv.setImageResource(MallDrawables.live_ic_living_placeholder);
            } else if (item.liveStatus == 1) {
                picIv.setImageResource(MallDrawables.ic_live_list_placeholder_start);
            } else {
                picIv.setImageResource(MallDrawables.ic_live_list_placeholder_end);
            }
        }
        // A null or empty viewingNumber shows as "0人"; a value of "1234" shows as "1234人".
        helper.setText(MallViewIds.countTv, String.format("%s人", TextUtils.isEmpty(item.viewingNumber) ? "0" : item.viewingNumber));
        // Every case sets all four status views because holders are recycled. A status outside 0
        // to 2 matches no case and leaves the visibilities from the previous bind.
        switch (item.liveStatus) {
            case 0:
                //直播中
                helper.setGone(MallViewIds.waitToLiveTv, false);
                helper.setGone(MallViewIds.livingTv, true);
                helper.setGone(MallViewIds.liveFinishTv, false);
                // The viewer count is visible while live and after the stream ends, and hidden
                // only while waiting to start.
                helper.setGone(MallViewIds.countTv, true);
                //刷新一次动画
                Glide.with(mContext)
                        .load(DrawableRes.live_ic_living)
                        .apply(liveIconOptions)
                        .into((ImageView) helper.getView(MallViewIds.liveIv));
                break;
            case 1:
                //待开播
                helper.setGone(MallViewIds.waitToLiveTv, true);
                helper.setGone(MallViewIds.livingTv, false);
                helper.setGone(MallViewIds.liveFinishTv, false);
                helper.setGone(MallViewIds.countTv, false);
                break;
            case 2:
                //已结束
                helper.setGone(MallViewIds.waitToLiveTv, false);
                helper.setGone(MallViewIds.livingTv, false);
                helper.setGone(MallViewIds.liveFinishTv, true);
                helper.setGone(MallViewIds.countTv, true);
                // The ended label text is read from string resources on every bind of an ended
                // room.
                helper.setText(MallViewIds.liveFinishTv, mContext.getString(MallStrings.live_finish));
                break;
        }

        //头像
        Glide.with(mContext)
                .asBitmap()
                .load(item.userUrl)
                .apply(avatarOptions)
                .into((ImageView) helper.getView(MallViewIds.photoIv));

        //房间名称
        helper.setText(MallViewIds.nameTv, item.roomname);
        //用户昵称
        String nickName = item.nickname;
        if (!TextUtils.isEmpty(nickName)) {
            // A nickname of exactly 11 digits starting with 1 is masked. For "13812345678" the
            // groups match 138 and 567, and the unmatched trailing 8 stays, so the result is
            // "138****5678".
            if (nickName.matches("^1\\d{10}$")) {
                nickName = nickName.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
            }
            // The title becomes, for example, "138****5678的直播间"; an empty nickname clears the
            // title instead.
            helper.setText(MallViewIds.titleTv, String.format("%s的直播间", nickName));
        } else {
            helper.setText(MallViewIds.titleTv, "");
        }

        // The navigator is resolved at click time, not at bind time. The lambda captures this
        // bind's item, so the room opened is the one the row showed when it was bound.
        helper.itemView.setOnClickListener(v -> {
            DataCache.fetch(
                    RoomNavigator.class,
                    asyncResult -> openLiveRoom(item, asyncResult));
        });
    }


    /**
     * This method delegates to the navigator fetched from DataCache and supplies the adapter's
     * context along with the clicked record.
     */
    public void openLiveRoom(LiveRoomData item, RoomNavigator paramNoticeBack) {
        paramNoticeBack.openLiveRoom(mContext, item);
    }


}
