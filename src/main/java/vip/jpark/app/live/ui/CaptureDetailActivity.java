/*
 * Shows one streamer's profile as a list header and pages through that streamer's live rooms below
 * it. initData reads the CaptureDataDeliver parcel from the intent, fills the header, wires the
 * follow button and asks the presenter for page 1. The presenter answers through showLiveRooms or
 * onError, and both hand off to the RecyclerContainer delegate. getData, getItemLayout,
 * setItemView and handleItemClick implement IPage, the interface this activity passes to
 * RecyclerContainer, and each row is drawn by its liveStatus. Start countdowns for upcoming rooms
 * are Disposables kept both in the composite and as the row's view tag, so recycling a row or
 * destroying the activity stops them.
 */
package vip.jpark.app.live.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.CaptureDataDeliver;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.live.utils.LiveApi;
import vip.jpark.app.live.utils.LiveRoomHelper;
import vip.jpark.app.live.utils.LiveRoomLauncher;
import vip.jpark.app.res.DrawableIds;
import vip.jpark.app.res.DrawableRes;
import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;
import vip.jpark.app.res.StringRes;
import vip.jpark.app.live.model.ToggleState;
import vip.jpark.app.live.presenter.LiveRoomListPresenterImpl;
import vip.jpark.app.live.presenter.LiveRoomListView;

/**
 * 主播详情：头部展示主播信息，列表展示其直播
 */
@Route(path = "/live/live_capture_detail")
public class CaptureDetailActivity extends BaseActivity<LiveRoomListPresenterImpl> implements LiveRoomListView, IPage {

    private EasyTitleBar titleBar;
    /**
     * Glide options are built once in initRequestOptions and reused for every row. Each
     * placeholder and error pair gives the drawable shown while a banner loads or after it fails,
     * one pair per row state.
     */
    private RequestOptions avatarOptions;
    private RequestOptions livingIconOptions;
    private RequestOptions finishOptions;
    private RequestOptions waitOptions;
    private RequestOptions livingPlaceholderOptions;
    /**
     * dateTimeFormat parses server times written as yyyy-MM-dd HH:mm:ss, and dateFormat prints the
     * parsed Date back as the day only for tv_date.
     */
    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat dateFormat;
    /**
     * Streamer data taken from the intent. updateAttentionState rewrites its attentionStatus, so
     * the field also holds the current follow state that the click handler reads.
     */
    private CaptureDataDeliver captureData;
    private View headerView;
    private ImageView attentionImage;
    private RecyclerContainer<LiveRoomData> listContainer;

    /**
     * Collects every row countdown started in setItemView so onDestroy can dispose any that are
     * still running.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps the icon and captureData.attentionStatus in step. The follow button reads
     * attentionStatus on each tap to choose between follow and unfollow, so skipping this write
     * after a success would send the same request again on the next tap.
     */
    private void updateAttentionState(boolean isFollowing) {
        attentionImage.setImageResource(isFollowing ? DrawableIds.attention_bg : DrawableIds.attention_un_bg);
        captureData.attentionStatus = isFollowing ? "1" : "0";
    }

    private void initTitleBar() {
        titleBar = findViewById(ResourceIds2.titleBar);
    }

    /**
     * Must run before any row is bound, because setItemView uses these options and formats.
     * initView calls it before it creates the list container.
     */
    private void initRequestOptions() {
        avatarOptions = new RequestOptions()
                .placeholder(DrawableIds.ic_avatar_placeholder)
                .error(DrawableIds.ic_avatar_placeholder);
        livingIconOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerInside();
        finishOptions = new RequestOptions()
                .placeholder(DrawableIds.live_ic_bg_live_finish)
                .error(DrawableIds.live_ic_bg_live_finish);
        waitOptions = new RequestOptions()
                .placeholder(DrawableIds.live_ic_bg_wait_to_live)
                .error(DrawableIds.live_ic_bg_wait_to_live);
        livingPlaceholderOptions = new RequestOptions()
                .placeholder(DrawableIds.live_ic_living_placeholder)
                .error(DrawableIds.live_ic_living_placeholder);
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Returns without drawing when the parcel or the inflated header is missing. Counts pass
     * through AppUtils.formatWan, and the live total is wrapped in parentheses, so 12 shows as
     * "(12)".
     */
    private void bindHeaderView() {
        if (null == captureData || null == headerView) {
            return;
        }
        TextView tv_name = headerView.findViewById(ResourceIds2.tv_name);
        TextView tv_fans = headerView.findViewById(ResourceIds2.tv_fans);
        TextView tv_likes = headerView.findViewById(ResourceIds2.tv_likes);
        TextView tv_profie = headerView.findViewById(ResourceIds2.tv_profie);
        TextView tv_video_nums = headerView.findViewById(ResourceIds2.tv_video_nums);
        ImageView iv_avatar = headerView.findViewById(ResourceIds2.iv_avatar);

        tv_name.setText(captureData.userName);
        ImageLoader.loadAvatar(mContext, captureData.userAvatarUrl, iv_avatar);
        tv_profie.setText("个人介绍：" + captureData.remark);
        tv_fans.setText("粉丝 " + AppUtils.formatWan(captureData.totalAttention));
        tv_likes.setText("赞 " + AppUtils.formatWan(captureData.totalThumbUpQty));
        tv_video_nums.setText(String.format("(%d)", captureData.totalLiveSum));
    }

    /**
     * EventBus delivers ToggleState on the main thread, so the header icon and the stored follow
     * state can be changed directly here; enabled true means followed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(ToggleState checkEvent) {
        updateAttentionState(checkEvent.enabled);
    }

    /**
     * Loads one page of rooms for captureData.userId, so captureData must already be set. The
     * result comes back through showLiveRooms or onError.
     */
    @Override
    public void getData(int page) {
        mPresenter.loadLiveRooms(captureData.userId, page);
    }

    @Override
    public int getItemLayout() {
        return LayoutRes.live_list_item;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.live_activity_capture_detail;
    }


    /**
     * Untyped IPage callback. It narrows the item to LiveRoomData and forwards it to the typed
     * overload at the end of the class.
     */
    @Override
    public void handleItemClick(Object item, View view, BaseQuickAdapter adapter, int position) {
        handleItemClick((LiveRoomData) item, view, adapter, position);
    }

    /**
     * The header and follow button are set up only when the intent carries extras, but page 1 is
     * requested either way.
     */
    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            captureData = getIntent().getExtras().getParcelable("CAPTURE_DETAIL_DATA");
            bindHeaderView();
            initAttentionButton(headerView);
        }
        getData(1);
    }


    /**
     * Relies on titleBar, which initView finds through initTitleBar.
     */
    @Override
    public void initEvent() {
        // 主菜单
        titleBar.setRightImageClickListener(v -> MainMenuDialog.showDialog(mContext));
        // 客服
        titleBar.setRightTwoImageClickListener(v -> {
            ToastUtil.show("客服");
            CustomerServiceUtils.openCustomerService(mContext);
        });
    }

    /**
     * Builds the list container, with its empty view, header, spacing and recycle hook, before any
     * data arrives.
     */
    @Override
    public void initView() {
        transparentStatusBar();
        initTitleBar();
        initRequestOptions();
        // The delegate shows this view when a load yields no rows.
        View noDataView = View.inflate(mContext, LayoutRes.live_empty_layout, null);
        headerView = View.inflate(mContext, LayoutRes.live_capture_detail_header, null);

        listContainer = new RecyclerContainer<>(mContext, this);
        // Every child gets a 10 dp top gap, including the header, because decorations apply to
        // every child view of the RecyclerView.
        listContainer.getDelegate().getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = ScreenUtils3.dp2px(mContext, 10f);
            }
        });
        listContainer.getDelegate().setEmptyView(noDataView);

        // The header is added as an adapter header, so it scrolls together with the rooms.
        listContainer.getDelegate().getAdapter().addHeaderView(headerView);

        // A row's tag holds its running countdown. Disposing it on recycle stops the timer from
        // writing into a view that is reused for another room.
        listContainer.getDelegate().getRecyclerView().setRecyclerListener(holder -> {
            // 条目回收时取消其倒计时
            final View itemView = holder.itemView;
            final Object tag = itemView.getTag();
            if (tag instanceof Disposable) {
                ((Disposable) tag).dispose();
                itemView.setTag(null);
            }
        });
    }

    /**
     * Clearing the composite disposes every countdown that was added to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Lets the delegate show its error state for the failed page.
     */
    @Override
    public void onError() {
        listContainer.getDelegate().handleError();
    }

    @Override
    public void setItemView(BaseViewHolder helper, Object item) {
        setItemView(helper, (LiveRoomData) item);
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    /**
     * Sets the initial icon from attentionStatus. Only "1" counts as followed, so null or any
     * other value shows the unfollowed image.
     */
    private void initAttentionButton(View headerView) {
        attentionImage = headerView.findViewById(ResourceIds2.ivAttention);
        boolean isFollowed = "1".equals(captureData.attentionStatus);
        updateAttentionState(isFollowed);
        attentionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again on each tap, because a successful request flips it.
                boolean isFollowed = "1".equals(captureData.attentionStatus);
                // Only the follow branch uses this array holding userId.
                JsonArray param = new JsonArray();
                param.add(captureData.userId);
                if (isFollowed) {
                    // 取消关注
                    LiveApi.cancelLiveAttention(mContext, captureData.userId, new CallbackBase<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.show("已取消");
                            updateAttentionState(false);
                        }
                    });
                } else {
                    // The follow branch sends the array with 1. Only onSuccess changes the icon
                    // and stored state, so a failed call leaves both as they were.
                    LiveApi.cancelContentAttention(mContext, param, 1, new CallbackBase<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.show("关注成功");
                            updateAttentionState(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes the page to the delegate, which fills the adapter or shows the empty view.
     */
    @Override
    public void showLiveRooms(List<LiveRoomData> itemBeans) {
        listContainer.getDelegate().handleData(itemBeans);
    }

    /**
     * Rows are recycled, so every status view is hidden and tv_date is cleared before the switch
     * turns on what this status needs. In this adapter, setVisible false makes a view INVISIBLE
     * and keeps its space, while setGone false makes it GONE.
     */
    public void setItemView(BaseViewHolder helper, LiveRoomData item) {
        helper.setVisible(ResourceIds2.livingLl, false);
        helper.setVisible(ResourceIds2.liveFinishTv, false);
        helper.setVisible(ResourceIds2.waitToLiveTv, false);
        helper.setVisible(ResourceIds2.audienceCountTv, false);
        helper.setVisible(ResourceIds2.likeCountTv, false);
        helper.setVisible(ResourceIds2.goodsTv, false);
        helper.setGone(ResourceIds2.liveTimeTv, false);
        helper.setGone(ResourceIds2.tv_date, true);
        // A missing or malformed liveTime leaves tv_date empty.
        helper.setText(ResourceIds2.tv_date, "");
        if (!TextUtils.isEmpty(item.liveTime)) {
            try {
                helper.setText(ResourceIds2.tv_date, dateFormat.format(dateTimeFormat.parse(item.liveTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Status 0 draws the living look and 2 the finished look. Every other value falls to the
        // waiting look.
        switch (item.liveStatus) {
            case 0: {
                helper.setVisible(ResourceIds2.livingLl, true);

                helper.setVisible(ResourceIds2.audienceCountTv, true);
                helper.setVisible(ResourceIds2.likeCountTv, true);
                helper.setVisible(ResourceIds2.goodsTv, true);

                // audience count
                helper.getView(ResourceIds2.audienceCountTv).setEnabled(true);
                // like count
                helper.getView(ResourceIds2.likeCountTv).setEnabled(true);

                // play living gif
                Glide.with(mContext)
                        .load(DrawableRes.live_ic_living)
                        .apply(livingIconOptions)
                        .into((ImageView) helper.getView(ResourceIds2.livingAnimIv));

                helper.getView(ResourceIds2.audienceCountTv).setEnabled(true);
                helper.getView(ResourceIds2.likeCountTv).setEnabled(true);

                // With no bannerUrl, any pending Glide request on the reused ImageView is cleared
                // before the placeholder is set, so an older row's banner can't land here later.
                if (!TextUtils.isEmpty(item.bannerUrl)) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(item.bannerUrl)
                            .apply(livingPlaceholderOptions)
                            .into((ImageView) helper.getView(ResourceIds2.videoIv));
                } else {
                    Glide.with(mContext).clear((View) helper.getView(ResourceIds2.videoIv));
                    helper.setImageResource(ResourceIds2.videoIv, DrawableIds.live_ic_living_placeholder);
                }
                break;
            }
            // Finished rooms show their counts disabled, and they show the end day in place of the
            // start day.
            case 2: {
                helper.setVisible(ResourceIds2.liveFinishTv, true);
                helper.setVisible(ResourceIds2.audienceCountTv, true);
                helper.setVisible(ResourceIds2.likeCountTv, true);
                helper.setVisible(ResourceIds2.goodsTv, true);

                Glide.with(mContext)
                        .asBitmap()
                        .load(item.bannerUrl)
                        .apply(finishOptions)
                        .into((ImageView) helper.getView(ResourceIds2.videoIv));

                helper.getView(ResourceIds2.audienceCountTv).setEnabled(false);
                helper.getView(ResourceIds2.likeCountTv).setEnabled(false);

                // 结束时间按 yyyy-MM-dd 显示
                if (!TextUtils.isEmpty(item.endTime)) {
                    try {
                        helper.setText(ResourceIds2.tv_date, dateFormat.format(dateTimeFormat.parse(item.endTime)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                break;
            }
            // Waiting rooms show no counts. The explicit setImageResource right after the request
            // puts the waiting background in place at once.
            default: {
                helper.setVisible(ResourceIds2.waitToLiveTv, true);
                helper.setVisible(ResourceIds2.goodsTv, true);
                // 即将开播
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.bannerUrl)
                        .apply(waitOptions)
                        .into((ImageView) helper.getView(ResourceIds2.videoIv));
                helper.setImageResource(ResourceIds2.videoIv, DrawableIds.live_ic_bg_wait_to_live);

                try {
                    // A countdown is shown only when liveTimeOption is "1" and a start time
                    // exists. Otherwise liveTimeTv stays gone from the reset above.
                    if ("1".equals(item.liveTimeOption) && item.liveTime != null) { // 选择显示开播时间
                        // 当前时间
                        Date date = new Date();
                        long currentTime = date.getTime();
                        // A rebound row may still carry a timer from its earlier room. Disposing
                        // it first keeps two countdowns from writing into the same TextView.
                        final Object preTag = helper.itemView.getTag();
                        if (preTag instanceof Disposable) {
                            ((Disposable) preTag).dispose();
                            helper.itemView.setTag(null);
                        }

                        // Milliseconds until the start. A start 90 seconds after now gives 90000,
                        // which starts a countdown.
                        final long liveTime = dateTimeFormat.parse(item.liveTime).getTime() - currentTime;

                        // A result of 1000 or less, for example 800 or a negative value once the
                        // start has passed, shows the fixed over-time text in place of a
                        // countdown.
                        if (liveTime > 1000) { // 时间大于1s，才显示倒计时
                            helper.setGone(ResourceIds2.liveTimeTv, true);

                            Disposable itemClock = LiveRoomHelper.startCountdown(helper.getView(ResourceIds2.liveTimeTv), liveTime);
                            // The same Disposable goes into the composite for onDestroy and onto
                            // the row tag for the recycle listener and for the next bind.
                            disposables.add(itemClock);
                            helper.itemView.setTag(itemClock);
                        } else { // 时间已经过了
                            helper.setGone(ResourceIds2.liveTimeTv, true);

                            helper.setText(ResourceIds2.liveTimeTv, StringRes.live_over_spe_live_time);
                        }
                    }
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                break;
            }
        }
        Glide.with(mContext)
                .asBitmap()
                .load(item.userUrl)
                .apply(avatarOptions)
                .into((ImageView) helper.getView(ResourceIds2.photoIv));

        // Glide cancels an earlier request on the same ImageView, so this load, using the
        // finished placeholders, runs only for a finished room with a non-empty bannerUrl.
        if (item.liveStatus == 2 && !TextUtils.isEmpty(item.bannerUrl)) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.bannerUrl)
                    .apply(finishOptions)
                    .into((ImageView) helper.getView(ResourceIds2.videoIv));
        }

        // Numbers of 11 digits that start with 1 are masked in the middle. For example,
        // 13800001111 becomes 138****1111: the regex replaces the first 10 digits, and the last
        // digit stays unchanged.
        helper.setText(ResourceIds2.nameTv, item.roomname);
        String nick = item.nickname;
        if (!TextUtils.isEmpty(nick)) {
            if (nick.matches("^1\\d{10}$")) nick = nick.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
            // title
            helper.setText(ResourceIds2.titleTv, String.format("%s", nick));
        }

        // audience count
        helper.setText(ResourceIds2.audienceCountTv, String.format("%s人围观", TextUtils.isEmpty(item.viewingNumber) ? "0" : AppUtils.formatCountText(item.viewingNumber)));
        // like count
        helper.setText(ResourceIds2.likeCountTv, String.format("%s人点赞", !TextUtils.isEmpty(item.thumbupqty) ? AppUtils.formatCountText(item.thumbupqty) : "0"));

        // Opens the goods list for this row's roomid, whatever its status.
        helper.getView(ResourceIds2.goodsTv).setOnClickListener(view -> LiveGoodsListActivity.start(mContext, item.roomid));
    }

    /**
     * Any row tap joins the room through LiveRoomLauncher, without checking liveStatus.
     */
    public void handleItemClick(LiveRoomData item, View view, BaseQuickAdapter adapter, int position) {
        LiveRoomLauncher.joinLiveRoom(mContext, item);
    }
}
