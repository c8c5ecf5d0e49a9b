/*
 * Extends the goods detail screen with group buying (拼团): buying at the group price, joining an
 * open group, or buying alone at the label price. showGoodsDetail turns on the group-buy bar when
 * the goods has group-buy entries and they are not sold out. It lists open groups and runs a
 * countdown for the latest one. The single-buy, start-group and join actions set groupBuyMode and
 * groupNo, then open the SKU dialog. A purchase from that dialog reaches checkSkuAndAddToCart,
 * which asks the server whether the SKU was taken off sale before opening ConfirmOrderActivity.
 * groupBuyMode, groupNo, activityId and payActivityId are fields shared between these steps. A
 * payment-success event sets paySucceeded, and the next showGoodsDetail shows a group-finish
 * dialog.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.share.ShareManager;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.PriceTextUtil;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.GroupBuyAdapter;
import vip.jpark.app.mall.callback.StringCallback;
import vip.jpark.app.mall.dialog.GroupBuyDialog;
import vip.jpark.app.mall.dialog.GroupBuyFinishDialog;
import vip.jpark.app.core.event.GroupBuyCountdownFinishEvent;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.bean.GroupBuyPaySuccEvent;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

/**
 * 商品详情-拼团
 */
@Route(path = "/module_mall/group_buy")
public class GroupBuyActivity extends GoodsDetailActivity implements StringCallback {
    ImageView groupBuyTipImage;
    LinearLayout groupBuyTipLayout;
    TextView groupBuyTipContent;
    TextView groupBuyTipButton;
    RecyclerView groupBuyRecycler;
    View groupBuyLayout;
    TextView priceTypeView;

    TextView groupBuyTitleView;
    TextView groupBuyMoreView;

    View groupBuyView, commentBuyView;
    private GroupBuyAdapter groupBuyAdapter;
    /**
     * Backing list of groupBuyAdapter. showGoodsDetail creates it anew and fills it with the open
     * groups.
     */
    private List<GroupBuyDto> groupMembers;
    private GroupBuyDialog groupBuyDialog;
    //左面按钮文本
    TextView singleBuyView;
    //拼团按钮
    TextView groupBuyButton;
    /**
     * Drives the countdown in the tip banner. It is cancelled before being replaced and again in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * true buys at the activity price under activityId. false buys alone at the SKU's regular
     * price with payActivityId 0.
     */
    private boolean groupBuyMode = true;//默认为团购
    /**
     * null starts a new group. onResult sets it to an existing group's number so the order joins
     * that group.
     */
    private String groupNo;

    private int activityId;//活动id
    private int payActivityId;//支付活动id 0为普通购买，activityId为团购

    /**
     * Set on the main thread by GroupBuyPaySuccEvent. showGoodsDetail clears it after showing the
     * finish dialog, so the dialog appears once per event.
     */
    public boolean paySucceeded = false;
    //参团成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupBuyPaySucc(GroupBuyPaySuccEvent event) {
        LogUtils.info("GroupBuyPaySuccEvent--------");
        paySucceeded = true;
    }
    @Override
    public void onResult(String args) {
        // Joining an existing group switches to group mode, remembers the group number, and opens
        // the SKU dialog as type 2. Goods with stockNum 0 only get a sold-out toast.
        if (goodsModel.stockNum != 0) {
            groupBuyMode = true;
            groupNo = args;
            skuDialog.setType(2, 0);
        } else {
            Toast.makeText(mContext, "商品已售罄", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void findViews() {
        super.findViews();
        groupBuyView = findViewById(MallViewIds.groupbuy);
        groupBuyTipLayout = findViewById(MallViewIds.groupbuyTipLl);
        groupBuyTipImage = findViewById(MallViewIds.groupbuyTipPic);
        groupBuyTipContent = findViewById(MallViewIds.groupbuyTipContent);
        groupBuyTipButton = findViewById(MallViewIds.groupbuyTipTv);
        groupBuyTitleView = findViewById(MallViewIds.groupbuyTitleTv);
        groupBuyMoreView = findViewById(MallViewIds.groupbuyMoreTv);
        groupBuyRecycler = findViewById(MallViewIds.groupbuyRv);
        priceTypeView = findViewById(MallViewIds.priceTypeTv);
        commentBuyView = findViewById(MallViewIds.commentBuy);
        groupBuyLayout = findViewById(MallViewIds.groupBuyLl);
        singleBuyView = findViewById(MallViewIds.singleBuyTv);
        groupBuyButton = findViewById(MallViewIds.groupBuyTv);
    }

    @Override
    public void requestGoodsDetail() {
        if (mPresenter != null) {
            // The detail is requested with type 3, and comments are requested as the first page of
            // 20.
            mPresenter.loadGoodsDetail(goodsId, 3, roomId);
            mPresenter.loadCommentRecords(goodsId, 1, 20, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner countdown and the adapter's per-row timers so their ticks no longer
        // update views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (groupBuyAdapter != null)
            groupBuyAdapter.cancelTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume. checkSkuAndAddToCart sets it to true only on the group-mode
        // purchase path.
        Constants.enabled = false;
    }

    public static void launch(Context context, Long goodsId) {
        Intent intent = new Intent(context, GroupBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("goods_id", goodsId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onSkuChanged(SkuItemModel item, int number, int buyAction) {
        // buyAction 1 adds to cart. Any other value goes through the purchase path below.
        if (buyAction == 1) {
            addToCart(item, number);
        } else checkSkuAndAddToCart(item, number);
    }

    @Override
    public void checkSkuAndAddToCart(SkuItemModel skuItemModel, int addnum) {
        // The group path runs when isGroupBuy is "1", there is at least one group-buy entry, and
        // either stockNum <= 0 or the first entry's currentStock is not 0. For example, stockNum 5
        // with currentStock 0 falls through to the parent's purchase.
        if ("1".equals(goodsModel.isGroupBuy) && goodsModel.groupBuyBase != null && goodsModel.groupBuyBase.groupBuyGoodsDtos != null &&
                goodsModel.groupBuyBase.groupBuyGoodsDtos.size() > 0 && (goodsModel.stockNum <= 0 || goodsModel.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock != 0)) {//商品拼团商品且未抢光
            // A token is required before any order is built. Otherwise the user is sent to login
            // and nothing else happens.
            if (!PreferencesManager.peekInstance().hasToken()) {
                ToastUtil.show("您尚未登陆，请登录");
                Navigator.openLogin();
                return;
            }
            ArrayList<CartOrderModel> orders = new ArrayList<>();
            CartOrderModel item = new CartOrderModel();
            item.areatype = 0;
            item.setid = goodsModel.shopId;
            item.goodsUrl = goodsModel.masterPicUrl;
            item.goodsName = goodsModel.goodsName;
            item.givePoint = goodsModel.givePoint;
            item.addnum = addnum;
            item.actId = skuItemModel.actId;

            item.skuId = skuItemModel.skuId;
            item.propsel = skuItemModel.name;
            item.id = goodsModel.id;
            orders.add(item);
            boolean singleBuy = false;
            // Group mode pays with the activity price and activityId. Single mode pays with the
            // SKU price, activity id 0 and the singleBuy flag.
            if (groupBuyMode) {
                payActivityId = activityId;
                item.labelPrice = skuItemModel.activityPrice;
                Constants.enabled = true;
            } else {
                payActivityId = 0;
                item.labelPrice = skuItemModel.price;
                singleBuy = true;
            }
            // Order total is unit price times quantity. For example, "99.5" × 2 gives "199.0".
            BigDecimal total = new BigDecimal(item.labelPrice).multiply(new BigDecimal(addnum));

            // Copied because singleBuy is reassigned above, so the callback cannot capture it
            // directly.
            final boolean singleBuyFinal = singleBuy;

            // The body sent is {"shopGoodsSkuDtos":[{"shopGoodsId":actId,"skuId":skuId}]}.
            JsonObject map = new JsonObject();
            JsonArray array = new JsonArray();
            JsonObject innerMap = new JsonObject();
            innerMap.addProperty("shopGoodsId", skuItemModel.actId);
            innerMap.addProperty("skuId", skuItemModel.skuId);
            array.add(innerMap);

            map.add("shopGoodsSkuDtos", array);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map.toString());//json转成RequestBody
            RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
            builder.setContext(getContext());
            builder.setBody(body);
            builder.execute(new CallbackBase<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // true means the SKU is off sale, so only a toast is shown. The payActivityId
                    // field is read when this callback runs, not when the request is sent.
                    if (aBoolean) {
                        ToastUtil.show("商品已下架！");
                    } else
                        ConfirmOrderActivity.startWithOptions(getContext(), orders, 0, 0, String.valueOf(total), null, payActivityId, groupNo, singleBuyFinal, 3, "", recruitLevel,orderSourcePageType,sourceParam);
                }
            });
        } else
            super.checkSkuAndAddToCart(skuItemModel, addnum);
    }

    @Override
    public void showGoodsDetail(GoodsModel model) {
        super.showGoodsDetail(model);
        // The outer test skips goods whose first entry has currentStock 0 while stockNum is above
        // 0. The inner test also requires isGroupBuy to be "1".
        if (model.groupBuyBase != null && model.groupBuyBase.groupBuyGoodsDtos != null &&
                model.groupBuyBase.groupBuyGoodsDtos.size() > 0 && !(model.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock == 0 && model.stockNum > 0))
            if ("1".equals(model.isGroupBuy) && model.groupBuyBase != null && model.groupBuyBase.groupBuyGoodsDtos != null && model.groupBuyBase.groupBuyGoodsDtos.size() > 0) {
                final GroupBuyGoodsBean bean = model.groupBuyBase.groupBuyGoodsDtos.get(0);
                final List<GroupBuyGoodsBean> beans = model.groupBuyBase.groupBuyGoodsDtos;
                groupMembers = new ArrayList<>();
                // A fresh adapter and list are created on every detail load, so rows from an
                // earlier load are not kept.
                groupBuyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                groupBuyAdapter = new GroupBuyAdapter(groupMembers, this);
                groupBuyRecycler.setAdapter(groupBuyAdapter);
                // 列表项回收时停止其倒计时
                groupBuyRecycler.setRecyclerListener(holder -> {
                    Object o = holder.itemView.getTag();
                    if (o instanceof CountDownTimer)
                        ((CountDownTimer) o).cancel();
                });

                // Hides the normal activity, coupon and comment-buy areas, and shows the
                // two-button group-buy bar.
                goodsActivityLayout.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
                commentBuyView.setVisibility(View.GONE);
                groupBuyLayout.setVisibility(View.VISIBLE);
                skuDialog.onStockChanged(true);


                // A new dialog listing every open group is built on each detail load. The 'more'
                // link opens it.
                groupBuyDialog = new GroupBuyDialog(mContext, this);
                groupBuyDialog.setGroupBuys(model.groupBuyDtos);

                groupMembers.clear();
                groupMembers.addAll(model.groupBuyDtos);
                groupBuyAdapter.notifyDataSetChanged();

                activityId = model.groupBuyBase.activityId;

                // The banner shows only when at least one group is open and stockNum is not 0.
                if (groupMembers.size() > 0 && model.stockNum != 0) {//如果有拼团信息且没有售完
                    groupBuyView.setVisibility(View.VISIBLE);
                    groupBuyTitleView.setText(groupMembers.size() + "人正在拼单，可直接参与");
                    groupBuyTipLayout.setVisibility(View.VISIBLE);
                    // The banner features the last group in the list.
                    final GroupBuyDto info = groupMembers.get(groupMembers.size() - 1);
                    ImageLoader.loadAvatar(mContext, info.userPicUrl, groupBuyTipImage);
                    groupBuyTipButton.setOnClickListener(view -> onResult(info.groupNo));
                    // If the logged-in user created that group, the button changes to an invite
                    // that shares a link carrying the groupNo. This replaces the join listener.
                    if (UserCache.getInstance().isLoggedIn() && info.createBy.equals(UserCache.getInstance().getUserId())) {
                        groupBuyTipButton.setText("邀请好友");
                        groupBuyTipButton.setOnClickListener(view -> ShareManager.shareInviate(mContext, ApiUrls.getDefaultUrl() + "jpark-h5-shop/#/inviate?groupNo=" + info.groupNo));
                    }
                    // Members still needed equals the group size minus members joined. For
                    // example, 5 and 3 give "还差2人".
                    final String remainText = "还差" + (info.groupMemberNumber - info.groupMemberJoined) + "人";

                    // Placeholder text shown until the first timer tick replaces "00:00:00.0".
                    SpanUtils spanUtils = SpanUtils.with(groupBuyTipContent);
                    spanUtils.append("剩余");
                    spanUtils.append("00:00:00.0");
                    spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
                    spanUtils.append(",");
                    spanUtils.append(remainText);
                    spanUtils.create();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    try {
                        // The countdown length is groupEndTime minus the server-supplied
                        // currentTime, with a tick every 100 ms. A non-positive length or a parse
                        // failure hides the banner.
                        long millifinish = DateUtils.parseDateTime(info.currentTime);
                        long endTimeDiff = DateUtils.parseDateTime(info.groupEndTime) - millifinish;
                        if (endTimeDiff > 0) {
                            countDownTimer = new CountDownTimer(endTimeDiff, 100) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String remainTime = AppUtils2.formatHmsMillis(millisUntilFinished, 4, 0);
                                    SpanUtils spanUtils = SpanUtils.with(groupBuyTipContent);
                                    spanUtils.append("剩余");
                                    spanUtils.append(remainTime);
                                    spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
                                    spanUtils.append(",");
                                    spanUtils.append(remainText);
                                    spanUtils.create();
                                }

                                @Override
                                public void onFinish() {
                                    // At zero, the banner is hidden, GroupBuyCountdownFinishEvent
                                    // is posted, and the group list dialog is closed.
                                    groupBuyTipLayout.setVisibility(View.GONE);
                                    EventBusUtils.post(new GroupBuyCountdownFinishEvent());
                                    groupBuyDialog.cancel();
                                }
                            };
                            countDownTimer.start();
                        } else {
                            groupBuyTipLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        groupBuyTipLayout.setVisibility(View.GONE);
                    }
                } else {
                    groupBuyView.setVisibility(View.GONE);
                    groupBuyTipLayout.setVisibility(View.GONE);
                }

                // A labelPrice containing "~" or "-" is shown whole. Otherwise strings[0] and
                // strings[1] are used as the integer and fractional parts, with "单独购买" on the next
                // line.
                if (!model.labelPrice.contains("~") && !model.labelPrice.contains("-")) {
                    String[] strings = StringUtils.splitDecimal(model.labelPrice);
                    SpanUtils spanUtils = SpanUtils.with(singleBuyView);
                    spanUtils.append("¥");
                    spanUtils.setFontSize(10, true);
                    spanUtils.append(strings[0]);
                    spanUtils.setFontSize(16, true);
                    spanUtils.append(".");
                    spanUtils.appendLine(strings[1]);
                    spanUtils.setFontSize(12, true);
                    spanUtils.append("单独购买");
                    spanUtils.create();
                } else {
                    SpanUtils spanUtils = SpanUtils.with(singleBuyView);
                    spanUtils.append("¥");
                    spanUtils.setFontSize(10, true);
                    spanUtils.appendLine(model.labelPrice);
                    spanUtils.setFontSize(16, true);
                    spanUtils.append("单独购买");
                    spanUtils.create();
                }

                // The start-group button always splits activityPrice into two parts the same way.
                String[] strings = StringUtils.splitDecimal(model.activityPrice);
                SpanUtils spanUtils = SpanUtils.with(groupBuyButton);
                spanUtils.append("¥");
                spanUtils.setFontSize(10, true);
                spanUtils.append(strings[0]);
                spanUtils.setFontSize(16, true);
                spanUtils.append(".");
                spanUtils.appendLine(strings[1]);
                spanUtils.setFontSize(12, true);
                spanUtils.append("发起拼单");
                spanUtils.create();

                priceTypeView.setText("拼团价");
                // The sold count comes from the first group-buy entry and defaults to 0.
                stockText.setText("已拼: 0件");
                if (model.groupBuyBase.groupBuyGoodsDtos != null && model.groupBuyBase.groupBuyGoodsDtos.size() > 0) {
                    stockText.setText("已拼: " + bean.saleCount + "件");
                }
                priceText.setText(PriceTextUtil.formatPriceWithSymbol(model.activityPrice, 0.667F));
                // Single buy clears groupNo and opens the SKU dialog for a non-group purchase.
                singleBuyView.setOnClickListener(view -> {
                    groupBuyMode = false;
                    groupNo = null;
                    skuDialog.showWithType(2, true, 0);
                });
                groupBuyButton.setOnClickListener(view -> {
                    // Starting a group uses group mode with groupNo null, so a new group is
                    // created rather than an existing one joined.
                    groupBuyMode = true;
                    groupNo = null;
                    skuDialog.setType(2, 0);
                });
                groupBuyMoreView.setOnClickListener(view -> groupBuyDialog.show());

                // When the first entry has no stock left, a sold-out label appears and both
                // buttons are disabled and dimmed to 30%.
                if (bean.currentStock == 0) {
                    soldOutText.setVisibility(View.VISIBLE);
                    singleBuyView.setEnabled(false);
                    groupBuyButton.setEnabled(false);
                    singleBuyView.setAlpha(0.3f);
                    groupBuyButton.setAlpha(0.3f);
                }
                // After a payment-success event, the finish dialog shows the last group's missing
                // member count and remaining milliseconds. leftMillis stays 0 if either time fails
                // to parse.
                if (paySucceeded && groupMembers.size() > 0 && goodsModel.stockNum != 0) {
                    GroupBuyDto info = groupMembers.get(groupMembers.size() - 1);
                    int groupBuyMember = (info.groupMemberNumber - info.groupMemberJoined);
                    long leftMillis = 0;
                    try {
                        long millifinish = DateUtils.parseDateTime(info.currentTime);
                        long period = DateUtils.parseDateTime(info.groupEndTime) - millifinish;
                        leftMillis = period;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    new GroupBuyFinishDialog(mContext,groupBuyMember,leftMillis,info).show();
                    paySucceeded = false;
                }
            }
    }

    @Override
    public void onSkuSelected(SkuItemModel goodModel) {

    }

}
