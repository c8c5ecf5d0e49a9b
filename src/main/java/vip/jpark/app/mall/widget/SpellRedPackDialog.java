/*
 * Shows a non-cancelable dialog after a group-buy red packet is sent: prize details, up to four
 * member avatars, the number of places still open, a live countdown to the group's end and two
 * share buttons. The constructor fills everything from the SpellRedPackRsp. It moves the group
 * leader to the front of mainGroupBuys, so index 0 supplies the first avatar, the open places, the
 * times and the group number used by both share paths. The countdown is an RxJava interval held in
 * disposable and stopped by dismiss. One share path renders a QR card and sends a mini-program
 * card; the other fetches a mini-program code from the server and shares a web link.
 */
package vip.jpark.app.mall.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import vip.jpark.app.baseui.widget.QrCodeDialog;
import vip.jpark.app.common.bean.mall.SpellRedPackBean;
import vip.jpark.app.common.bean.mall.SpellRedPackRsp;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.TimeFormatUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.StyleRes;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

/**
 * 拼团发红包成功展示弹窗
 */
public class SpellRedPackDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * View references resolved once in the constructor; the countdown and the data binding update
     * them.
     */
    private final ImageView closeView;
    private final ImageView giftImage;
    private final TextView redPackMoney2View;
    private final TextView redPackMoney3View;
    private final TextView redPackMoney4View;
    private final ImageView headImage1;
    private final ImageView headImage2;
    private final ImageView headImage3;
    private final ImageView headImage4;
    private final TextView numText;
    private final TextView hourText;
    private final TextView minuteText;
    private final TextView secondText;
    private final TextView shareFriendText;
    private final TextView shareMomentsText;
    /**
     * Used for avatar loading, the QR dialog and sharing. Both share paths cast it to Activity, so
     * the dialog must be created with an Activity context.
     */
    private Context context;
    /**
     * Kept for the click handlers, which read the goods info, the prize list and the first
     * member's group number.
     */
    private SpellRedPackRsp redPackRsp;
    /**
     * Countdown subscription. It stays null unless members are present, because only then does
     * startCountdown run.
     */
    private Disposable disposable;

    public SpellRedPackDialog(Context context, SpellRedPackRsp model) {
        super(context, StyleRes.AppDialogStyle);
        this.context = context;
        this.redPackRsp = model;
        View view = LayoutInflater.from(context)
                .inflate(MallLayouts.layout_dialog_spell_red_pack, null);
        closeView = view.findViewById(MallViewIds.iv_close);
        giftImage = view.findViewById(MallViewIds.iv_gift1);
        redPackMoney2View = view.findViewById(MallViewIds.tv_redPackMoney2);
        redPackMoney3View = view.findViewById(MallViewIds.tv_redPackMoney3);
        redPackMoney4View = view.findViewById(MallViewIds.tv_redPackMoney4);
        headImage1 = view.findViewById(MallViewIds.iv_head1);
        headImage2 = view.findViewById(MallViewIds.iv_head2);
        headImage3 = view.findViewById(MallViewIds.iv_head3);
        headImage4 = view.findViewById(MallViewIds.iv_head4);
        numText = view.findViewById(MallViewIds.tv_num);

        LinearLayout timeLayout = view.findViewById(MallViewIds.ll_time);
        hourText = view.findViewById(MallViewIds.tv_hour);
        minuteText = view.findViewById(MallViewIds.tv_min);
        secondText = view.findViewById(MallViewIds.tv_second);
        LinearLayout shareLayout = view.findViewById(MallViewIds.ll_share);
        shareFriendText = view.findViewById(MallViewIds.tv_share_friend);
        shareMomentsText = view.findViewById(MallViewIds.tv_share_moments);

        closeView.setOnClickListener(this);
        shareFriendText.setOnClickListener(this);
        shareMomentsText.setOnClickListener(this);

        //红包礼物展示
        if (model.awardGoodsNameList != null && model.awardGoodsNameList.size() == 4) {
            ImageLoadUtil.loadCachedImage(giftImage, model.awardGoodsNameList.get(0));
            redPackMoney2View.setText(model.awardGoodsNameList.get(1));
            redPackMoney3View.setText(model.awardGoodsNameList.get(2));
            redPackMoney4View.setText(model.awardGoodsNameList.get(3));
        }
        //拼团成员列表 倒计时
        if (model.mainGroupBuys != null && model.mainGroupBuys.size() > 0) {
            // Moves the first member whose role contains the leader text to the front, reordering
            // the caller's list in place. The break right after the edit matters: continuing a
            // for-each over a list that was just modified would throw
            // ConcurrentModificationException.
            for (SpellRedPackBean bean : model.mainGroupBuys) {
                if (bean.groupBuyRole != null && bean.groupBuyRole.contains("团长")) {
                    model.mainGroupBuys.remove(bean);
                    model.mainGroupBuys.add(0, bean);
                    break;
                }
            }
            // Avatars fill the slots in list order, up to four; further members are not shown.
            ImageLoadUtil.loadAvatar(this.context, model.mainGroupBuys.get(0).userPicUrl, headImage1);
            if (model.mainGroupBuys.size() > 1) {
                ImageLoadUtil.loadAvatar(this.context, model.mainGroupBuys.get(1).userPicUrl, headImage2);
            }
            if (model.mainGroupBuys.size() > 2) {
                ImageLoadUtil.loadAvatar(this.context, model.mainGroupBuys.get(2).userPicUrl, headImage3);
            }
            if (model.mainGroupBuys.size() > 3) {
                ImageLoadUtil.loadAvatar(this.context, model.mainGroupBuys.get(3).userPicUrl, headImage4);
            }
            // The open places are the first member's groupMemberNumber minus groupMemberJoined;
            // e.g. 5 and 3 give 2.
            numText.setText("还差" + (model.mainGroupBuys.get(0).groupMemberNumber - model.mainGroupBuys.get(0).groupMemberJoined) + "个名额，赶快邀请好友来拼单吧！");
            long current, end;
            current = end = 0;
            // Both times are parsed with the same pattern and the default zone, so only their
            // difference counts. Example: current 12:00:00 and end 12:01:30 give 90 seconds. If a
            // parse throws, the values not yet parsed stay 0, so the difference comes out zero or
            // negative, which startCountdown treats as one second.
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                current = ft.parse(model.mainGroupBuys.get(0).currentTime).getTime();
                end = ft.parse(model.mainGroupBuys.get(0).groupEndTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startCountdown((end - current) / 1000);
        }

        // Back presses and outside taps do not close it; only the close icon and a successful
        // moments share call dismiss.
        setCancelable(false);
        setContentView(view);
    }

    @Override
    public void dismiss() {
        // Disposing the subscription stops the once-a-second updates after the dialog is gone.
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MallViewIds.iv_close) {
            dismiss();
        } else if (v.getId() == MallViewIds.tv_share_friend) {
            // Uses the first member's group number, which is the leader's after the constructor's
            // reordering. Both share paths read index 0 of mainGroupBuys and awardGoodsNameList,
            // so these lists must be non-empty here.
            final String title = "超值，一起来拆奖【" + redPackRsp.goodsInfoDto.goodsName + "】";
            final String shareLink = "pages/redEnvelope/redEnvelopeDetail?groupNo=" + redPackRsp.mainGroupBuys.get(0).groupNo;
            final ShareHelper shareHelper = new ShareHelper((Activity) context);
            // QrCodeDialog is built from the gift image URL and the two prices. Once it delivers
            // its bitmap, the bitmap is shared as a mini-program card pointing at the group detail
            // page; the QR dialog closes, while this dialog stays open.
            QrCodeDialog dialog = new QrCodeDialog(context, redPackRsp.awardGoodsNameList.get(0), redPackRsp.goodsInfoDto.activityPrice, redPackRsp.goodsInfoDto.labelPrice);
            dialog.setCallback(new QrCodeDialog.BitmapCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    shareHelper.shareMiniProgramCard(bitmap, shareLink, title, "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (v.getId() == MallViewIds.tv_share_moments) {
            // Asks the server for a mini-program code for the same page. The scene string joins a
            // fixed prefix, the group number and the shop platform id with commas.
            RequestBuilder2 builder2 = RequestBuilder2.get("jf-acme-app-web-api/wechat/maCode/getCodeUnlimitBytes");
            builder2.setContext(context);
            builder2.addParam("pagePath", "pages/redEnvelope/redEnvelopeDetail");
            builder2.addParam("scene", "goRedD," + redPackRsp.mainGroupBuys.get(0).groupNo + "," + UserCache.getInstance().getShopPlatformId());
            builder2.execute(new CallbackBase<String>() {
                @Override
                public void onSuccess(String resp) {
                    // Quotes are stripped from the response before it goes into the link as
                    // mpCode.
                    String ossUrl = resp.replace("\"", "");
                    String title = "超值，一起来拆奖【" + redPackRsp.goodsInfoDto.goodsName + "】";

                    // The link carries the group number, the user id, the code address and the
                    // user's photo as query parameters.
                    String shareLink = ApiUrls.getDefaultUrl() + "acme-uniapp/"
                            + "#/pages/dianzhu/redEnvelopes/groupShare"
                            + "?" + "groupNo=" + redPackRsp.mainGroupBuys.get(0).groupNo
                            + "&userId=" + UserCache.getInstance().getUserId()
                            + "&mpCode=" + ossUrl
                            + "&share=true"
                            + "&photo=" + UserCache.getInstance().getUserImg()
                            ;
                    // Closing this dialog happens only here in onSuccess, after the share has been
                    // dispatched.
                    new ShareHelper((Activity) context).dispatchShare(2, new String[]{title, shareLink, ""}, redPackRsp.awardGoodsNameList.get(0), false);
                    SpellRedPackDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * @param duration 倒计时时长
     */
    private void startCountdown(long duration) {
        // Non-positive durations become 1, so the timer still emits once. interval starts at 0,
        // take keeps offsetSecond ticks and map counts down, so 3 yields 3, 2, 1 and never 0.
        final long offsetSecond = duration <= 0 ? 1 : duration;
        disposable = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(offsetSecond)
                .map(aLong -> offsetSecond - aLong)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The formatted text is split on colons, and its three parts fill hour,
                        // minute and second. observeOn puts this work on the main thread, where
                        // the views may be touched.
                        String timeStr = TimeFormatUtil.formatDuration(aLong);
                        String[] split = timeStr.split(":");
                        hourText.setText(split[0]);
                        minuteText.setText(split[1]);
                        secondText.setText(split[2]);
                    }
                });
    }

}
