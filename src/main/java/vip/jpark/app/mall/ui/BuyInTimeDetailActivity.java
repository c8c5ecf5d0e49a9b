/*
 * Shows a flash-sale ("秒杀") product page on top of the goods detail page, choosing between
 * pre-sale, in-sale and ended layouts from snatchDto.isEnd. When the detail arrives,
 * showGoodsDetail fills the price and countdown views and wires the buy buttons. Each button sets
 * buyAction and useActivityPrice before opening the SKU dialog. onSkuChanged then adds to the cart
 * or checks the SKU and opens the order confirmation. The single countDownTimer reloads the detail
 * when it finishes, so the page is rebuilt for the next phase.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.bean.mall.SnatchModel;
import vip.jpark.app.common.uitls.DateUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.widget.CountDownViewWithDay;

/**
 * 商品详情 Activity 抢购提供秒杀的商品
 */
@Route(path = "/module_mall/buy_in_time")
public class BuyInTimeDetailActivity extends GoodsDetailActivity {

    /**
     * Holds at most one running timer: startCountDown cancels the old one before creating a new
     * one, and onDestroy cancels it so onFinish cannot reload after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    TextView priceOriginalTv;

    /**
     * Countdown used during the sale (ends at endTime); countDownBeforeView below counts down to
     * startTime before the sale.
     */
    CountDownViewWithDay countDownView;

    TextView actionTv;

    View buyInTimeLayout;

    //显示评论、购买 ，默认
    View commentBuyView;

    TextView priceSaleTv;

    TextView limitedNumTv;

    //是否按活动价结算
    public boolean useActivityPrice = true;

    View buyInTimeBeforeLayout;

    TextView priceSaleBeforeTv;

    TextView priceOriginalBeforeTv;

    CountDownViewWithDay countDownBeforeView;

    /**
     * Puts goods_id as a long and activity_id as a string; requestGoodsDetail reads activity_id
     * back to pick the activity loader.
     */
    public static void start(Context activity, Long goodsId, String activity_id) {
        Intent intent = new Intent(activity, BuyInTimeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("goods_id", goodsId);
        bundle.putString("activity_id", activity_id);// 活动id
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Builds the pre-sale state. It reads snatchDto from the field without a null check, so it
     * must only be called when this.goodsModel.snatchDto is set, as showGoodsDetail ensures.
     */
    private void bindSkuList(GoodsModel goodsModel){
        SnatchModel snatchDto = this.goodsModel.snatchDto;
        //秒杀开始前

        startCountDown(snatchDto .currentTime,snatchDto.startTime,false);
        // splitDecimal's first two parts are joined with "." into the price text, so the array
        // must have at least two entries.
        String[] goodSchoiceLabelValue = StringUtils .splitDecimal(goodsModel.activityPrice);
        SpanUtils builder = SpanUtils.with(priceSaleBeforeTv);
        builder.append("秒杀价：");
        builder.setFontSize(10, true);
        builder.append(goodSchoiceLabelValue[0]);
        builder.setFontSize(14, true);
        builder.append(".");
        builder.append(goodSchoiceLabelValue[1]);
        builder.setFontSize(10, true);
        builder.create();
        String[] originPrince = StringUtils .splitDecimal(goodsModel.labelPrice);
        SpanUtils originBuilder = SpanUtils.with(priceOriginalBeforeTv);
        originBuilder.append("¥ ");
        originBuilder.setVerticalAlign(2);
        originBuilder.append(originPrince[0]);
        originBuilder.append(".");
        originBuilder.append(originPrince[1]);
        originBuilder.setFontSize(14, true);
        originBuilder.setStrikethrough();
        originBuilder.create();


        // Shows the pre-sale block and the normal comment/buy bar, and hides the in-sale block and
        // the snatch action button.
        buyInTimeBeforeLayout.setVisibility(View.VISIBLE);

        buyInTimeLayout.setVisibility(View.GONE);
        commentBuyView.setVisibility(View.VISIBLE);
        actionTv.setVisibility(View.GONE);

        descText .setVisibility(View.GONE);


        tagRecycler.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        scrollView.scrollTo(0, 0);

    }

    /**
     * Builds the in-sale state, counting down to endTime instead of startTime, with the accurate
     * flag so ticks go to countDownView.
     */
    private void showDuringSnatch(GoodsModel goodsModel){
        SnatchModel snatchDto = this.goodsModel.snatchDto;
        if(snatchDto ==null)return;
        startCountDown(snatchDto .currentTime, snatchDto.endTime,true);

        // Sold count, for example snatchShopNumber 12 gives "已抢12件".
        limitedNumTv.setText(String.format("已抢%s件", goodsModel.snatchShopNumber));
        String[] goodSchoiceLabelValue = StringUtils .splitDecimal(goodsModel.activityPrice);
        SpanUtils builder = SpanUtils.with(priceSaleTv);
        builder.append("¥");
        builder.append(" ");
        builder.append(goodSchoiceLabelValue[0]);
        builder.append(".");
        builder.append(goodSchoiceLabelValue[1]);
        builder.setFontSize(16, true);
        builder.create();
        String[] originPrince = StringUtils .splitDecimal(goodsModel.labelPrice);
        SpanUtils originBuilder = SpanUtils.with(priceOriginalTv);
        originBuilder.append("原价：");
        originBuilder.setFontSize(10, true);
        originBuilder.append(originPrince[0] + ".");
        originBuilder.setFontSize(14, true);
        originBuilder.setStrikethrough();
        originBuilder.append(originPrince[1]);
        originBuilder.setFontSize(10, true);
        originBuilder.setStrikethrough();
        originBuilder.create();


        buyInTimeBeforeLayout.setVisibility(View.GONE);

        descText .setVisibility(View.GONE);


        tagRecycler.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        scrollView.scrollTo(0, 0);
        // Snatch button: forces the activity price and buyAction 2, so the SKU choice goes through
        // checkSkuAndAddToCart at the sale price.
        actionTv.setOnClickListener(view -> {
            useActivityPrice = true;
            buyAction = 2;
            if (skuDialog != null) {
                skuDialog.onHidden(true);
                skuDialog.showForActivity(0);
            }
        });

    }

    /**
     * Only binds the snatch views. The fields stay null until this runs from onCreate, and
     * showGoodsDetail and bindSkuList dereference them.
     */
    private void setupScrollListener() {
        priceOriginalTv = findViewById(MallViewIds.tv_price_original);
        countDownView = findViewById(MallViewIds.cdvwd);
        actionTv = findViewById(MallViewIds.tv_action);
        buyInTimeLayout = findViewById(MallViewIds.ll_buy_in_time);
        commentBuyView = findViewById(MallViewIds.commentBuy);
        priceSaleTv = findViewById(MallViewIds.tv_price_sale);
        limitedNumTv = findViewById(MallViewIds.limitedNumTv);
        buyInTimeBeforeLayout = findViewById(MallViewIds.ll_buy_in_time_before);
        priceSaleBeforeTv = findViewById(MallViewIds.tv_price_sale_before);
        priceOriginalBeforeTv = findViewById(MallViewIds.tv_price_original_before);
        countDownBeforeView = findViewById(MallViewIds.cdvwdBefore);
    }


    @Override
    public void checkSkuAndAddToCart(SkuItemModel model, int addnum) {
        // Goods without snatch data use the parent's checkout.
        if(goodsModel.snatchDto ==null){
            super.checkSkuAndAddToCart(model, addnum);
            return;
        }

        // Without a login token it shows a toast and opens login instead of ordering.
        if (!PreferencesManager.peekInstance().hasToken()) {
            ToastUtil.show("您尚未登陆，请登录");
            Navigator.openLogin();
            return;
        }

        ArrayList<CartOrderModel> cartOrderList = new ArrayList<>();

        CartOrderModel cartOrderModel = new CartOrderModel();
        cartOrderModel.areatype = 0;
        cartOrderModel.setid = goodsModel.shopId;
        cartOrderModel.goodsUrl = goodsModel.masterPicUrl;
        cartOrderModel.goodsName = goodsModel.goodsName;
        cartOrderModel.givePoint = goodsModel.givePoint;
        cartOrderModel.id = goodsModel.id;
        cartOrderModel.addnum = addnum;//购买数量
        cartOrderModel.actId = model.actId;
        cartOrderModel.skuId = model.skuId;
        cartOrderModel.propsel = model.name;
        //分两种场景，如果选择的是马上抢购就需要拿活动价加入到结算
        //如果是加入购物车就需要原价加入到结算
        boolean isNormalPriceCopy = false;
        // Activity price is used only while useActivityPrice is true. The buy-now, add-to-cart and
        // pre-sale clicks set it false, and the in-sale snatch clicks set it back to true.
        if (useActivityPrice) {
            cartOrderModel.labelPrice = model.activityPrice;
        } else {
            cartOrderModel.labelPrice = model.price;
            isNormalPriceCopy = true;
        }

        cartOrderList.add(cartOrderModel);
        // Total is unit price times quantity, e.g. price "99.50" and addnum 2 give 199.00, passed
        // on as a string.
        BigDecimal totalAmount = new BigDecimal(cartOrderModel.labelPrice).multiply(new BigDecimal(addnum));

        JsonObject jsonObject = new JsonObject();

        JsonArray jsonArray = new JsonArray();

        JsonObject skuItem = new JsonObject();
        // Request body has the form {"shopGoodsSkuDtos":[{"shopGoodsId":actId,"skuId":skuId}]},
        // one entry for the chosen SKU.
        skuItem.addProperty("shopGoodsId", model.actId);
        skuItem.addProperty("skuId", model.skuId);

        jsonArray.add(skuItem);

        jsonObject.add("shopGoodsSkuDtos", jsonArray);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
        builder.setContext(this.getContext());
        builder.setBody(requestBody);
        // The anonymous callback needs an effectively final copy because isNormalPriceCopy is
        // reassigned above.
        boolean finalIsNormalPriceCopy = isNormalPriceCopy;
        builder.execute(new CallbackBase<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A true result means the goods are taken off sale, so checkout stops with a
                // toast.
                boolean out = (boolean) result;
                if (out) {
                    ToastUtil.show("商品已下架！");
                    return;
                }
                // Opens the confirm screen with the single-item list, the computed total and
                // whether the normal price was used.
                ConfirmOrderActivity.startWithOptions(BuyInTimeDetailActivity.this.getContext(), cartOrderList, 0, 0, String.valueOf(totalAmount), null, 0, null, finalIsNormalPriceCopy, 4, roomId, recruitLevel, orderSourcePageType, sourceParam);
            }
        });
    }

    @Override
    public void requestGoodsDetail() {
        // A non-blank activity_id loads the activity version of the detail; otherwise the plain
        // detail is loaded. Both pass type 4.
        String activity_id = getIntent().getStringExtra("activity_id");
        if (mPresenter != null) {
            if (StringUtils.isNotBlank(activity_id)) {
                mPresenter.loadActivityGoodsDetail(goodsId, 4, roomId, activity_id);
            } else {
                mPresenter.loadGoodsDetail(goodsId, 4, roomId);
            }
            // Loads the first page of 20 comments with type 0.
            mPresenter.loadCommentRecords(goodsId, 1, 20, 0);
        }
    }

    /**
     * Handles a tap on the comment/buy bar by phase: before the sale it opens the normal SKU
     * dialog at the regular price, during the sale the activity dialog at the sale price, and
     * after the sale or for any other value it does nothing.
     */
    public void refreshRelevanceGoods() {
        SnatchModel snatchDto = this.goodsModel.snatchDto;
        if(snatchDto ==null)return;
        switch (snatchDto.isEnd) {
            case "0"://未开始
                useActivityPrice = false;
                if (skuDialog != null) {
                    skuDialog.show(true,0);
                }
                break;
            case "1"://开始
                useActivityPrice = true;
                buyAction = 2;
                if (skuDialog != null) {
                    skuDialog.showForActivity(0);
                }
                break;
            case "2"://结束

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which comes first so that the lookups follow the parent's
        // setup.
        setupScrollListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * buyAction 1 is set only by the add-to-cart button; every other entry point sets 2 and goes
     * through the SKU check and order confirmation.
     */
    @Override
    public void onSkuChanged(SkuItemModel skuItemModel, int number, int position) {
        if (buyAction == 1) {
            addToCart(skuItemModel, number);
        } else {

            checkSkuAndAddToCart(skuItemModel, number);

        }
    }

    /**
     * Counts from currentTime to targetTimeString, both as server-side strings, so the device
     * clock is not used. isAccurateTime selects which countdown view receives ticks.
     */
    private void startCountDown(String currentTime, String targetTimeString, boolean isAccurateTime) {
        long startDateTime = 0;
        /*
         * 获取结束时间长度
         */
        try {
            // If either string fails to parse, the duration stays 0 and no timer is started.
            startDateTime = DateUtils.parseDateTime(targetTimeString) - DateUtils.parseDateTime(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only a future target starts a timer. For example, a target 5 minutes after currentTime
        // gives 300000 ms, ticking every 1000 ms.
        if (startDateTime > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(startDateTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // In-sale ticks go to countDownView; if that view is null, or in pre-sale, the
                    // time goes to countDownBeforeView.
                    if (isAccurateTime) {
                        if (countDownView != null) {
                            countDownView.setTime(millisUntilFinished);
                            return;
                        }
                    }
                    if (countDownBeforeView != null) {
                        countDownBeforeView.setTime(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {

                    // At zero the detail is reloaded through the presenter, so the next phase is
                    // shown from fresh server data.
                    BuyInTimeDetailActivity .this.requestGoodsDetail();

                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void showGoodsDetail(GoodsModel goodsModel) {
        // The parent fills the common detail first; the snatch branch below then overrides the
        // visibility of the shared views.
        super.showGoodsDetail(goodsModel);

        if (this.goodsModel.snatchDto != null) {

            commentBuyView.setVisibility(View.GONE);
            actionTv.setVisibility(View.VISIBLE);
            buyInTimeLayout.setVisibility(View.VISIBLE);

            countDownView.setColors(Color.WHITE, Color.BLACK, Color.BLACK);

            countDownBeforeView.setColors(Color.WHITE, Color.BLACK, Color.BLACK);

            goodsActivityLayout .setVisibility(View.GONE);
            // Remaining stock is total minus sold. For example, 100 total and 100 sold gives 0,
            // which disables the action button and labels it sold out. The check is for exactly
            // zero.
            long mReady = goodsModel.snatchShopTotal - goodsModel.snatchShopNumber;
            if (mReady == 0) {
                actionTv.setVisibility(View.VISIBLE);
                actionTv.setAlpha(0.3f);
                actionTv.setEnabled(false); //表示是否为有效视图，一般的组件不设置的话默认都是true；
                actionTv.setText("已售罄");
            }

            //当前商品不提供优惠卷
            couponLayout.setVisibility(View.GONE);

            // Picks the phase layout; "2" and any unknown value fall back to the normal
            // comment/buy bar with the snatch views hidden.
            switch (this.goodsModel.snatchDto.isEnd) {
                case "0"://未开始
                    bindSkuList(goodsModel);
                    skuDialog.onHidden(false);

                    break;
                case "1"://开始
                    showDuringSnatch(goodsModel);
                    break;
                case "2"://结束
                default:
                    commentBuyView.setVisibility(View.VISIBLE);
                    actionTv.setVisibility(View.GONE);
                    buyInTimeLayout.setVisibility(View.GONE);
                    break;
            }
            // The bar's click behaviour depends on the phase; see refreshRelevanceGoods.
            commentBuyView.setOnClickListener(view -> {
                refreshRelevanceGoods();
            });
        }

        // Sets buyAction but leaves useActivityPrice as the last button set it, so the price used
        // at checkout depends on the previous click.
        sedParamsLayout.setOnClickListener(view -> {
            buyAction = 2;
            if (skuDialog != null) {
                if (this.goodsModel.snatchDto != null) {
                    skuDialog.onHidden(true);
                    skuDialog.showForActivity(0);
                } else {
                    skuDialog.show(true,0);
                }
            }
        });

        buyNowButton.setOnClickListener(view -> {
            // Buy-now uses the regular price and the order-confirmation path (buyAction 2).
            useActivityPrice = false;
            buyAction = 2;
            if (skuDialog != null) {
                skuDialog.show(true,0);
            }
        });

        addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useActivityPrice = false;
                // Add-to-cart also uses the regular price, but buyAction 1 routes the SKU choice
                // to addToCart.
                buyAction = 1;
                if (skuDialog != null) {
                    skuDialog.show(true,0);
                }
            }
        });
    }
}
