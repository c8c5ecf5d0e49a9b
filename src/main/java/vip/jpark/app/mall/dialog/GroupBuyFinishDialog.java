/*
 * Shows how many people a group buy still lacks and how long it has left, with views to share an
 * invite link. createContentView inflates the layout and registers this class as click listener
 * for four share views and the cancel view. It sets a 0.75 width scale and starts the countdown,
 * and a dismiss listener cancels the timer so it stops ticking once the dialog closes. When the
 * countdown ends, it posts GroupBuyFinishEvent and dismisses. Any share click builds the link from
 * groupBuy.groupNo, shares it and dismisses.
 */
package vip.jpark.app.mall.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.common.uitls.TimeFormatUtil;
import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.core.event.GroupBuyFinishEvent;
public class GroupBuyFinishDialog extends BaseDialog implements View.OnClickListener {

    // 拼图剩余人数
    private long leftNum;

    // 拼图剩余时间
    private long finishTime;

    private TextView leftNumView;

    private TextView finishTimeView;

    private GroupBuyDto groupBuy;

    private CountDownTimer countDown;


    /**
     * leftNum arrives as an int and is widened to long. finishTime is in milliseconds, the unit
     * CountDownTimer takes.
     */
    public GroupBuyFinishDialog(Context context, int leftNum, long finishTime, GroupBuyDto groupBuy) {
        super(context);
        this.leftNum = leftNum;
        this.finishTime = finishTime;
        this.groupBuy = groupBuy;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(this.context, MallLayouts.dialog_group_buy_finish, null);

        view.findViewById(MallViewIds.shareWxTv).setOnClickListener(this);
        view.findViewById(MallViewIds.sharePyqTv).setOnClickListener(this);
        view.findViewById(MallViewIds.shareWeiBoTv).setOnClickListener(this);
        view.findViewById(MallViewIds.shareQqTv).setOnClickListener(this);
        view.findViewById(MallViewIds.cancelIv).setOnClickListener(this);
        finishTimeView = view.findViewById(MallViewIds.tvFinishTime);
        leftNumView = view.findViewById(MallViewIds.tvLeftNum);

        setWidthScale(0.75f);
        setCanceledOnTouchOutside(false);

        showCountDown();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDown != null)
                    countDown.cancel();
            }
        });

        return view;
    }

    private void showCountDown() {
        // If finishTime is zero or below, no timer is created, so the time text keeps its layout
        // content and the dialog stays until closed by hand. countDown then stays null, which the
        // dismiss listener checks.
        if (finishTime > 0) {
            // Ticks every 100 ms, but only whole seconds are shown: 65,400 ms left passes 65
            // seconds to formatDuration, so the text changes about once every ten ticks.
            countDown = new CountDownTimer(finishTime, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeStr = TimeFormatUtil.formatDuration(millisUntilFinished / 1000);
                    SpanUtils.with(finishTimeView)
                            .append("人满发货·人不满退款·")
                            .append(timeStr)
                            .append("后结束")
                            .create();
                }

                @Override
                public void onFinish() {
                    // The event is posted before closing so other listeners learn the group buy
                    // has ended.
                    EventBusUtils.post(new GroupBuyFinishEvent());
                    dismiss();
                }
            };
            countDown.start();
        }

        // Only the count is coloured, because the colour span applies to the segment appended just
        // before it.
        SpanUtils.with(leftNumView)
                .append("还差")
                .append(leftNum+"")
                .setForegroundColor(Color.parseColor("#FF4A6C"))
                .append("人")
                .create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes without sharing, and every other registered view falls through to the
        // share path.
        if (v.getId() == MallViewIds.cancelIv) {
            dismiss();
            return;
        }

        String webUrl = ApiUrls.getWebUrl();
        // The invite link is the configured web base plus a fixed path, with the group number as a
        // query parameter.
        String url = webUrl + "demo-h5-shop/#/inviate?groupNo=" + groupBuy.groupNo;
        String[] shareStrs = new String[3];
        shareStrs[0] = "每日拼一拼，优惠更多多";
        shareStrs[1] = url;
        shareStrs[2] = "只有你想不到的低价，没有我不敢卖的价格，今天你拼了吗？";

        String[] shareStrs2 = new String[3];
        shareStrs2[0] = "每日拼一拼，优惠更多多";
        shareStrs2[1] = url;
        shareStrs2[2] = "只有你想不到的低价，没有我不敢卖的价格，今天你拼了吗？";

        int shareType = 0;

        if (id == MallViewIds.shareWxTv) {
            shareType = 1;
        } else if (id == MallViewIds.sharePyqTv) {
            shareType = 2;
        } else if (id == MallViewIds.shareWeiBoTv) {
            // Weibo keeps share type 0
        } else if (id == MallViewIds.shareQqTv) {
            shareType = 3;
        }

        // The dialog's context must be an Activity, or this cast throws.
        ShareHelper shareHelper = new ShareHelper((Activity) this.context);

        // Share type is 1 for shareWxTv, 2 for sharePyqTv, 3 for shareQqTv and 0 for shareWeiBoTv.
        // Both arrays hold the same three strings, with the link in the middle slot.
        if (shareType == 3 || shareType == 1) {
            shareHelper.shareByType(shareType, shareStrs2);
        } else {
            shareHelper.shareByType(shareType, shareStrs);
        }
        dismiss();
    }

    @Override
    public void initData() {

    }
}
