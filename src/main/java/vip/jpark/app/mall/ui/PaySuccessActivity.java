/*
 * Runs the screen shown after an order is paid: it reads order details from the launching intent,
 * fills the price and payment labels, and loads a two-column grid of hot goods. The hot-goods
 * request, whether it succeeds or fails, then starts the order-welfare request. On an API error
 * that request retries itself, and on success it may open several reward dialogs. For activityType
 * 10, initData also starts a group red-packet check that ends in either a red-packet dialog or a
 * refund dialog. The fields orderId, activityType, birthdayDialog and groupRedPackDialog are
 * shared across these callbacks, and the dialog fields are cleared by event subscribers and
 * onDestroy.
 */
package vip.jpark.app.mall.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.dialog.SpellResultDialog;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.mall.BirthdayGoodItemModel;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.CouponRedModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.bean.mall.JparkAmountModel;
import vip.jpark.app.common.bean.mall.RedPacketModel;
import vip.jpark.app.common.bean.mall.SpellRedPackBean;
import vip.jpark.app.common.bean.mall.SpellRedPackRsp;
import vip.jpark.app.common.bean.type.TabType;
import vip.jpark.app.common.http.refactor.bean.ApiHttpException;
import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.common.uitls.ConfirmOrderKt;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.uitls.WebUrlKt;
import vip.jpark.app.common.webview.agentwebx5.WebLogger;
import vip.jpark.app.live.widget.GridSpacingDecoration;
import vip.jpark.app.common.widget.dialog.ActivityAdDialog;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.bean.FlagHolder;
import vip.jpark.app.core.event.FullRedPackEvent;
import vip.jpark.app.core.event.GroupRedPackRefundEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.home.tab.TabTypeHolder;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.HomeShopAdapter;
import vip.jpark.app.mall.bean.DayFullModel;
import vip.jpark.app.mall.dialog.BirthdayBenefitsDialog;
import vip.jpark.app.mall.dialog.CouponSuccessDialog;
import vip.jpark.app.mall.dialog.PayRedMoneyDialog;
import vip.jpark.app.core.event.OrderSubmitSuccessEvent;
import vip.jpark.app.mall.widget.AmountDialog;
import vip.jpark.app.mall.widget.AmountResultDialog;
import vip.jpark.app.mall.widget.SpellRedPackDialog;

@Route(path = "/module_mall/pay_succ")
public class PaySuccessActivity extends BaseActivity {
    RecyclerView recyclerView;
    TextView priceView;
    TextView payWayView;
    TextView zeroBuyView;
    LinearLayout payTypeLayout;
    FrameLayout shopLayout;
    TextView shopDescView;
    TextView downView;
    HomeShopAdapter shopAdapter;
    /**
     * Starts empty for the adapter and is replaced by the server's hot list in showHotList.
     */
    ArrayList<GoodsModel> goodsList;
    /**
     * Read from the "order_id" extra and sent as the orderId parameter by the welfare, group
     * verification and group info requests.
     */
    String orderId;
    /**
     * Overwritten from "flag_order_type" with 1 as the fallback; -1 swaps the pay-type row for the
     * zero-buy label, and 2 adds a "xiaoge" entry when opening the order list.
     */
    int orderType = 1;

    /**
     * Read from the intent with 0 as the fallback; the value 10 enables the group red-packet
     * check, and the value is also copied into confirm-order calls and rebuilt carts.
     */
    int activityType;

    /**
     * Only 2 or 3 reveal the shop layout in initData; any other value hides it.
     */
    private int recruitLevel;

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_mall_pay_success;
    }


    /**
     * Navigates to the main route, then posts TabTypeHolder(HOME) and FlagHolder(true) to
     * whichever EventBus subscribers are registered at that moment, and closes this screen last.
     */
    public void backToMainAndFinish() {
        Navigator.navigate("/app/main_act");
        EventBus.getDefault().post(new TabTypeHolder(TabType.HOME));
        EventBus.getDefault().post(new FlagHolder(true));

        finish();
    }

    @Override
    public void initData() {
        // A missing string extra gives null, and string concatenation then prints "null" in the
        // labels below.
        String tagPayType = getIntent().getStringExtra("flag_pay_type");
        String tagTotalPrice = getIntent().getStringExtra("flag_total_price");
        orderId = getIntent().getStringExtra("order_id");
        orderType = getIntent().getIntExtra("flag_order_type", 1);
        recruitLevel = getIntent().getIntExtra("recruitLevel", 0);
        activityType = getIntent().getIntExtra("activityType", 0);
        WebLogger.log("dev", "订单编号：" + orderId + " activityType" + activityType);

        payWayView.setText("支付方式：" + tagPayType);
        priceView.setText("订单总额：" + tagTotalPrice);
        goodsList = new ArrayList<>();
        shopAdapter = new HomeShopAdapter(goodsList);
        recyclerView.setAdapter(shopAdapter);

        // Starts the request chain; issueOrderWelfare is only ever first called from this
        // request's callbacks.
        loadHotGoods("0");
        // A tap on a grid item opens goods detail using the item's shopId.
        shopAdapter.setListener(goodsModel -> {
            Navigator.openGoodsDetail(goodsModel.shopId);
        });
        if (orderType == -1) {
            zeroBuyView.setVisibility(View.VISIBLE);
            payTypeLayout.setVisibility(View.GONE);
        }
        // Level 2 and level 3 each get their own title inside the congratulation text; the empty
        // default is never shown because the outer check admits only those two levels.
        if (recruitLevel == 2 || recruitLevel == 3) {
            shopLayout.setVisibility(View.VISIBLE);
            String levelDes = "";
            if (recruitLevel == 2) {
                levelDes = "珠宝专家";
            } else if (recruitLevel == 3) {
                levelDes = "珠宝达人";
            }
            shopDescView.setText("恭喜您已成为【" + levelDes + "】 请进入创客APP，开始赚钱吧！");
        } else {
            shopLayout.setVisibility(View.GONE);
        }
        // Runs alongside the hot-goods chain; it returns at once unless activityType is 10.
        verifyGroupRedPayment(orderId);
    }

    @Override
    public void initEvent() {
        // "Complete" leaves for the main screen, "look order" opens the order list while keeping
        // this screen open, and the download text launches the shop app through AppUtils2.
        findViewById(MallViewIds.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMainAndFinish();
            }
        });
        findViewById(MallViewIds.lookOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderList();
            }
        });
        downView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils2.launchShop(mContext);
            }
        });
    }

    @Override
    public void initView() {
        // Binds every view field; initData writes to these fields, so this must run before
        // initData.
        recyclerView = findViewById(MallViewIds.recyclerView);
        priceView = findViewById(MallViewIds.price);
        payWayView = findViewById(MallViewIds.pay);
        zeroBuyView = findViewById(MallViewIds.zeroBuy);
        payTypeLayout = findViewById(MallViewIds.payType);
        shopLayout = findViewById(MallViewIds.fl_shop);
        shopDescView = findViewById(MallViewIds.tv_shop_des);
        downView = findViewById(MallViewIds.tv_down);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(new GridSpacingDecoration(20, 2));
        // With nested scrolling off, the grid does not drive an enclosing scrolling parent, so the
        // page scrolls as one.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 查看订单
     */
    public void openOrderList() {
        Bundle bundle = new Bundle();
        // Only orderType 2 puts the "xiaoge" key into the bundle; every other type navigates with
        // an empty bundle.
        if (orderType == 2) {
            bundle.putInt("xiaoge", orderType);
        }
        Navigator.navigate("/module_user/order_entrance", bundle);
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the birthday dialog and drops the reference before the activity is torn down.
        if (birthdayDialog != null) {
            birthdayDialog.dismiss();
            birthdayDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread and closes the group red-packet dialog if one is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFullRedPack(FullRedPackEvent msg) {
        if (groupRedPackDialog != null) {
            groupRedPackDialog.dismiss();
            groupRedPackDialog = null;
        }
    }

    /**
     * Closes the birthday dialog once an order is submitted, for example the confirm-order flow
     * started from that dialog's callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSubmitSuccessFul(OrderSubmitSuccessEvent event) {
        if (birthdayDialog != null) {
            birthdayDialog.dismiss();
            birthdayDialog = null;
        }
    }

    /**
     * Keeps the dialog in a field so that onDestroy and the submit-success event can dismiss it.
     */
    private void showBirthdayBenefits(ArrayList<BirthdayGoodItemModel> skuDtoList) {
        birthdayDialog = new BirthdayBenefitsDialog();
        birthdayDialog.setItems(skuDtoList);
        birthdayDialog.setConfirmCallback((e, dialog) -> {
            // Sums labelPrice with BigDecimal so that decimal prices add exactly; for example
            // "199.00" plus "1.50" gives "200.50", which becomes the total passed to
            // toConfirmOrder.
            BigDecimal bigDecimal = BigDecimal.ZERO;
            for (CartOrderModel cartOrderModel : e) {
                bigDecimal = bigDecimal.add(new BigDecimal(cartOrderModel.labelPrice));
            }
            // The order label is built from the first selected item's activityName, so the
            // confirmed selection must contain at least one item.
            ConfirmOrderKt.toConfirmOrder(mContext,
                    (ArrayList<CartOrderModel>) e,
                    0,
                    0,
                    String.valueOf(bigDecimal),
                    null, 0, "", false,
                    activityType, "", "", 0, true,
                    8, "福利+" + e.get(0).activityName);
            return null;
        });
        birthdayDialog.show(getFragmentManager(), "BirthdayBenefitsDialog");
    }

    /**
     * Counts welfare retries. It is never reset, so each screen instance gets at most 10 automatic
     * retries.
     */
    private int autoRetryCount;
    private BirthdayBenefitsDialog birthdayDialog;
    private SpellRedPackDialog groupRedPackDialog;

    /**
     * Issues a GET with orderId and source 1 and no toast. On success, each part of the response
     * opens its own dialog independently, so red packets, a coupon, an amount reward, birthday
     * goods and an activity ad can all appear together.
     */
    private void issueOrderWelfare(String orderId) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/order/issueOrderPayWelfareByOrderId");
        builder.setContext(getContext());
        builder.build();
        builder.addParam("orderId", orderId);
        builder.addParam("source", 1);
        builder.setShowToast(false);
        builder.execute(new CallbackBase<CouponRedModel>() {
            @Override
            public void onSuccess(CouponRedModel jparkRedPack) {
                // A null body shows nothing and schedules no retry.
                if (jparkRedPack == null)
                    return;
                ArrayList<RedPacketModel> userRedPacketDtos = jparkRedPack.userRedPacketDtos;
                if (userRedPacketDtos != null && userRedPacketDtos.size() > 0) {
                    new PayRedMoneyDialog(getContext(), jparkRedPack.userRedPacketDtos).show();
                }
                if (jparkRedPack.couponDto != null) {
                    new CouponSuccessDialog(getContext(), jparkRedPack.couponDto).show();
                }
                JparkAmountModel jparkAmountModel = jparkRedPack.jparkAmountModel;
                if (jparkAmountModel != null) {
                    showAmountDialog(jparkAmountModel);
                }
                ArrayList<BirthdayGoodItemModel> birthdayBenefitsDtos = jparkRedPack.skuDtoList;
                if (birthdayBenefitsDtos != null && birthdayBenefitsDtos.size() > 0) {
                    showBirthdayBenefits(jparkRedPack.skuDtoList);
                }
                ActivityModel showTopicDto = jparkRedPack.showTopicDto;
                if (showTopicDto != null) {
                    // The activity ad is shown only when the topic has a dialog picture.
                    if (showTopicDto.dialogPicture != null) {
                        showActivityDialog(showTopicDto);
                    }
                }

            }

            @Override
            public void onError(Throwable error) {
                // Errors other than ApiHttpException end silently with no retry. API errors are
                // retried after 800 ms. After the first failure and 10 retries, that is 11
                // attempts spanning about 8 seconds of delay, showFaild is called instead.
                if (!(error instanceof ApiHttpException)) {
                    return;
                }
                if (autoRetryCount < 10) {
                    autoRetryCount++;
                    new Handler().postDelayed(() -> {
                        issueOrderWelfare(orderId);
                    }, 800);
                } else {
                    showFaild();
                }
            }

            // Uses the server's userImg when present and otherwise the cached user image.
            // Confirming the amount dialog swaps it for a result dialog showing the currency
            // number, whose action opens the invite web page.
            private void showAmountDialog(JparkAmountModel jparkAmountModel) {
                String localUserIcon = UserCache.getInstance().getUserImg();
                String userIcon;
                if (jparkAmountModel.getUserImg() != null) {
                    userIcon = jparkAmountModel.getUserImg();
                } else {
                    userIcon = localUserIcon;
                }

                new AmountDialog(getContext(), userIcon, jparkAmountModel.getShareUserImg(), eAmountDialog -> {
                    Dialog dialog = new AmountResultDialog(getContext(), jparkAmountModel.getJCuurecyNum(), e -> {
                        // Uri.encode escapes the cached photo and name so that characters such as
                        // spaces or & cannot break the query string.
                        String params = "jpark-uniapp/#/pages/jpark/myInvite/index?photo=" + Uri.encode(UserCache.getInstance().getUserImg()) + "&userName=" + Uri.encode(UserCache.getInstance().getUserName());
                        WebUrlKt.toWeb(PaySuccessActivity.this, params);
                        e.dismiss();
                        return null;
                    });

                    eAmountDialog.dismiss();
                    dialog.show();
                    return null;
                }).show();

            }
        });
    }

    /**
     * A tap on the ad opens its linkUrl through RouteUtils and then dismisses the dialog.
     */
    private void showActivityDialog(ActivityModel showTopicDto) {
        ActivityAdDialog activityDialog = new ActivityAdDialog(this);
        activityDialog.setActivityModel(showTopicDto);
        activityDialog.setClickCallback(activityModel -> {
            RouteUtils.openUrl(activityModel.linkUrl, this, true, 2, "", "");
            activityDialog.dismiss();
            return null;
        });
        activityDialog.show();
    }


    /**
     * Posts actType to the hot list endpoint. Each outcome calls issueOrderWelfare exactly once,
     * so the welfare request always follows this one.
     */
    private void loadHotGoods(String actType) {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-mall/hot/getHot");
        builder.setContext(getContext());
        builder.build();
        builder.addParam("actType", actType);
        builder.execute(new CallbackBase<DayFullModel>() {
            @Override
            public void onSuccess(DayFullModel battleTwo) {
                issueOrderWelfare(orderId);
                // A null result still starts the welfare request above but leaves the grid hidden.
                if (battleTwo == null)
                    return;
                showHotList(battleTwo);
            }

            @Override
            public void onError(Throwable error) {
                issueOrderWelfare(orderId);
                // On failure the welfare request still runs before the failure view is shown.
                showFaild();
            }
        });
    }

    /**
     * Expects hotList to be non-null. Only a non-empty list makes the grid visible and replaces
     * the adapter data, so an empty list leaves the grid as it was.
     */
    public void showHotList(DayFullModel dayFullModel) {
        if (dayFullModel.hotList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            goodsList = (ArrayList) dayFullModel.hotList;
            shopAdapter.updateData(goodsList);
        }
    }


    /**
     * The groupNo argument is the order id. Success leads to the red-packet dialog, an
     * ApiHttpException leads to the refund path, and any other error is ignored.
     */
    private void verifyGroupRedPayment(String groupNo) {
        if (activityType != 10) {
            return;
        }
        RequestBuilder2 builder = RequestBuilder2.get("/jf-jpark-mall/order/groupRedPaymentVerify");
        builder.setContext(getContext());
        builder.addParam("orderId", groupNo);
        builder.noToast();
        builder.execute(new ContextCallback<String>(mContext) {
            @Override
            public void onSuccess(String o) {
                showGroupRedPackDialog();
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiHttpException) {
                    loadGroupBuyInfo();
                }
            }
        });
    }

    /**
     * Fetches the group-buy info for this order and stores any dialog it opens in a field so that
     * FullRedPackEvent can close it.
     */
    private void showGroupRedPackDialog() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/GroupRedPacketsBuy/getGroupBuyAndGoodsInfoByGroupNo");
        builder.setContext(getContext());
        builder.noToast();
        builder.addParam("orderId", orderId);
        builder.execute(new CallbackBase<SpellRedPackRsp>() {
            @Override
            public void onSuccess(SpellRedPackRsp rsp) {
                if (rsp != null) {
                    List<SpellRedPackBean> mainGroupBuys = rsp.mainGroupBuys;
                    // 拼团人数未满时才显示红包弹窗
                    if (mainGroupBuys != null && mainGroupBuys.size() > 0 && rsp.mainGroupBuys.get(0).groupMemberNumber - rsp.mainGroupBuys.get(0).groupMemberJoined > 0) {
                        groupRedPackDialog = new SpellRedPackDialog(mContext, rsp);
                        groupRedPackDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Uses the same endpoint as showGroupRedPackDialog, but a non-null result always leads to the
     * refund dialog instead.
     */
    private void loadGroupBuyInfo() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/GroupRedPacketsBuy/getGroupBuyAndGoodsInfoByGroupNo");
        builder.setContext(getContext());
        builder.noToast();
        builder.addParam("orderId", orderId);
        builder.execute(new CallbackBase<SpellRedPackRsp>() {
            @Override
            public void onSuccess(SpellRedPackRsp rsp) {
                if (rsp != null) {
                    showRefundDialog(rsp);
                }
            }
        });
    }

    /**
     * 显示订单已原路退款的弹窗
     */
    private void showRefundDialog(SpellRedPackRsp rsp) {
        SpellResultDialog dialog = new SpellResultDialog(this);
        dialog.setTips("您支付的钱已经原路退回,订单已经为您取消");
        // Either button posts GroupRedPackRefundEvent and dismisses the dialog; only type 1 goes
        // on to rebuild the order.
        dialog.setCallback((dialog1, type) -> {
            EventBusUtils.post(new GroupRedPackRefundEvent());
            dialog1.dismiss();
            if (type == 1) {
                // 用拼团商品重新组装下单数据
                ArrayList<CartOrderModel> cartOrderModels = new ArrayList<>();
                // Uses the first group-buy goods entry, so groupBuyGoodsDtos must be non-empty
                // when type 1 is chosen.
                GroupBuyGoodsBean groupBuyGoodsBean = rsp.goodsInfoDto.groupBuyBase.groupBuyGoodsDtos.get(0);
                CartOrderModel cart = new CartOrderModel();
                cart.areatype = 0;
                cart.activityType = activityType;
                cart.setid = 0L;
                cart.goodsUrl = groupBuyGoodsBean.masterPicUrl;
                cart.goodsName = groupBuyGoodsBean.goodsName;
                cart.givePoint = 0;
                // The rebuilt cart holds a single unit at the group-buy price, with set id and
                // points fixed at 0.
                cart.labelPrice = groupBuyGoodsBean.groupBuyPrice;
                cart.addnum = 1;
                cart.actId = rsp.goodsInfoDto.shopId;
                cart.skuId = groupBuyGoodsBean.skuId;
                cart.propsel = groupBuyGoodsBean.goodsName;
                cart.id = rsp.goodsInfoDto.id;
                cart.goodsid = groupBuyGoodsBean.goodsId;
                cartOrderModels.add(cart);

                // Builds the body {"shopGoodsSkuDtos":[{"shopGoodsId":…,"skuId":…}]} for the same
                // goods entry.
                JsonObject jsonObject = new JsonObject();
                JsonArray jsonArray = new JsonArray();
                JsonObject group_information = new JsonObject();
                group_information.addProperty("shopGoodsId", groupBuyGoodsBean.shopGoodsId);
                group_information.addProperty("skuId", groupBuyGoodsBean.skuId);
                jsonArray.add(group_information);
                jsonObject.add("shopGoodsSkuDtos", jsonArray);

                // This body goes to SkuCheckCallback together with the rebuilt cart rather than
                // onto the builder, which sends shopGoodsId and skuId as parameters.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RequestBuilder2 builder = RequestBuilder2.post("/jf-jpark-app-web-api/GroupRedPacketsBuy/groupRedBuying");
                builder.setContext(getContext());
                builder.addParam("shopGoodsId", groupBuyGoodsBean.shopGoodsId);
                builder.addParam("skuId", groupBuyGoodsBean.skuId);
                builder.execute(new SkuCheckCallback(this, getContext(), requestBody, cartOrderModels, cart, groupBuyGoodsBean));
            }
            return null;

        });
        dialog.show();
    }

}
