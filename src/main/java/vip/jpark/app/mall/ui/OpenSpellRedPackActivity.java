/*
 * Full-screen page for opening one group's red pack, chosen by the groupNo intent extra. initData
 * loads the group's members and prizes. It closes the page on an empty id, an error, or a response
 * with no members; otherwise showRedPackInfo fills the prize and avatar views. Back is blocked, so
 * apart from those early exits the page closes only when the open button's award request returns
 * true, which opens a web page for the group and finishes. initEvent needs openGiftTv already
 * bound by initView.
 */
package vip.jpark.app.mall.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.SpellRedPackBean;
import vip.jpark.app.common.bean.mall.SpellRedPackRsp;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.RoundImageView;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.MallViewIds;

@Route(path = "/module_mall/open_red_pack")
public class OpenSpellRedPackActivity extends BaseActivity {
    /**
     * Read once in initData, then reused by the award request and the web page link.
     */
    private String groupNo;

    @Override
    public int getLayoutId() {
        return vip.jpark.app.mall.MallLayouts.activity_open_spell_red_pack;
    }

    @Override
    public void initData() {
        groupNo = getIntent().getStringExtra("groupNo");
        if (TextUtils.isEmpty(groupNo)) {
            finish();
            return;
        }
        // This request shows no toast on failure; onError just closes the page.
        RequestBuilder2.get("jf-jpark-app-web-api/GroupRedPacketsBuy/getGroupBuyAndGoodsInfoByGroupNo")
                .setContext(mContext)
                .noToast()
                .addParam("groupNo", groupNo)
                .execute(new CallbackBase<SpellRedPackRsp>() {
                    @Override
                    public void onSuccess(SpellRedPackRsp rsp) {
                        // At least one member is required, because showRedPackInfo reads
                        // mainGroupBuys.get(0).
                        if (rsp != null && rsp.mainGroupBuys != null && rsp.mainGroupBuys.size() > 0) {
                            showRedPackInfo(rsp);
                            return;
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }
                });
    }

    /**
     * Does not call super, so the back key neither closes nor finishes this page.
     */
    @Override
    public void onBackPressed() {
        // 此界面不允许返回
    }

    private ImageView giftImage1;// 奖品图片
    private TextView openGiftTv;// 开奖按钮
    private RoundImageView head1;// 头像1
    private RoundImageView head2;// 头像2
    private RoundImageView head3;// 头像3
    private RoundImageView head4;// 头像4
    private TextView redPackMoney2;// 金额2
    private TextView redPackMoney3;// 金额3
    private TextView redPackMoney4;// 金额4

    @Override
    public void initEvent() {
        // 开奖
        openGiftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestBuilder2.post("jf-jpark-app-web-api/GroupRedPacketsBuy/groupRedawarding")
                        .setContext(getContext())
                        .addParam("groupNo", groupNo)
                        .execute(new ContextCallback<Boolean>(mContext) {
                            @Override
                            public void onSuccess(Boolean rsp) {
                                // On true, the link carries the group number, the user id and
                                // token from UserCache, a comefrom value of 1, and the status bar
                                // height converted from px to dp. The page then navigates and
                                // finishes. On false, only a toast is shown and the page stays
                                // open.
                                if (rsp) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("flag_url", ApiUrls.getDefaultUrl() + "jpark-uniapp/#/pages/dianzhu/redEnvelopes/groupShare?comefrom=" + 1 + "&height=" + ScreenUtils3.px2dp(ImmersionBar.getStatusBarHeight(mContext)) + "&groupNo=" + groupNo + "&userId=" + UserCache.getInstance().getUserId() + "&token=" + UserCache.getInstance().getToken());
                                    Navigator.navigate("/baseui/day_url_activity", bundle);
                                    finish();
                                    return;
                                }
                                ToastUtil.showText("开奖失败");
                            }
                        });
            }
        });
    }

    @Override
    public void initView() {
        giftImage1 = (ImageView) findViewById(MallViewIds.iv_gift1);
        redPackMoney2 = (TextView) findViewById(MallViewIds.tv_redPackMoney2);
        redPackMoney3 = (TextView) findViewById(MallViewIds.tv_redPackMoney3);
        redPackMoney4 = (TextView) findViewById(MallViewIds.tv_redPackMoney4);
        head1 = (RoundImageView) findViewById(MallViewIds.iv_head1);
        head2 = (RoundImageView) findViewById(MallViewIds.iv_head2);
        head3 = (RoundImageView) findViewById(MallViewIds.iv_head3);
        head4 = (RoundImageView) findViewById(MallViewIds.iv_head4);
        openGiftTv = (TextView) findViewById(MallViewIds.tv_openGift);
    }

    private void showRedPackInfo(SpellRedPackRsp rsp) {
        List<String> awardGoodsNameList = rsp.awardGoodsNameList;
        // The prize list is used only when it has exactly 4 entries. The first is loaded as an
        // image into giftImage1 and the other three are set as text; any other size leaves those
        // views unchanged.
        if (awardGoodsNameList != null && awardGoodsNameList.size() == 4) {
            ImageLoadUtil.loadCachedImage(giftImage1, rsp.awardGoodsNameList.get(0));
            redPackMoney2.setText(rsp.awardGoodsNameList.get(1));
            redPackMoney3.setText(rsp.awardGoodsNameList.get(2));
            redPackMoney4.setText(rsp.awardGoodsNameList.get(3));
        }
        List<SpellRedPackBean> mainGroupBuys = rsp.mainGroupBuys;
        // This repeats the caller's check, so the method does not read an empty or null list.
        if (mainGroupBuys == null || mainGroupBuys.size() <= 0) {
            return;
        }
        // Moves the first member whose role contains the leader marker to the front; for example,
        // [A, B(leader), C] becomes [B, A, C]. The break stops the for-each loop right after the
        // list changes, so the iterator is not advanced over the modified list.
        for (SpellRedPackBean bean : mainGroupBuys) {
            final String groupBuyRole = bean.groupBuyRole;
            // 如果有团长的话，把团长放到第一个位置
            if (groupBuyRole != null && groupBuyRole.contains("团长")) {
                mainGroupBuys.remove(bean);
                mainGroupBuys.add(0, bean);
                break;
            }
        }
        // Up to four avatars fill head1 to head4 in list order. With three members, head4 is left
        // untouched.
        ImageLoadUtil.loadAvatar(mContext, mainGroupBuys.get(0).userPicUrl, head1);
        if (mainGroupBuys.size() > 1) {
            ImageLoadUtil.loadAvatar(mContext, mainGroupBuys.get(1).userPicUrl, head2);
        }
        if (mainGroupBuys.size() > 2) {
            ImageLoadUtil.loadAvatar(mContext, mainGroupBuys.get(2).userPicUrl, head3);
        }
        if (mainGroupBuys.size() > 3) {
            ImageLoadUtil.loadAvatar(mContext, mainGroupBuys.get(3).userPicUrl, head4);
        }
    }
}
