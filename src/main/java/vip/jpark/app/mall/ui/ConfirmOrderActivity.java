/*
 * Drives the mall's order-confirmation screen. It takes the chosen goods and totals from an Intent
 * bundle written by startFull, merges lines that share a SKU, builds per-line price payloads and
 * shows a subtotal. OrderPresenter is asked for coupons, the J-coin offer (jMoney), the default
 * invoice, the default address and delivery methods, and it answers through the OrderConfirmView
 * callbacks. Those callbacks set shared fields such as couponAmount, jCoinAmount, selectedDelivery
 * and selectedAddress, and each change funnels into updatePayAmount, which recomputes payPrice and
 * the payable text. The throttled pay button runs submitOrder, which checks those fields and picks
 * a presenter call according to the source extra.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.DeleteInvoiceModelEvent;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.CouponItemBean;
import vip.jpark.app.common.bean.mall.CouponRedModel;
import vip.jpark.app.common.bean.mall.CustomizeInfoDto;
import vip.jpark.app.common.bean.mall.DeliveryModel;
import vip.jpark.app.common.bean.mall.RedPacketModel;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.JMoneyModel;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.core.event.LoginSuccessEvent;
import vip.jpark.app.bean.TextHolder;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.DrawableRes;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.adapter.CartOrderAdapter;
import vip.jpark.app.core.event.OrderSubmitSuccessEvent;
import vip.jpark.app.mall.bean.NowBuyModel;
import vip.jpark.app.mall.dialog.RuleDialog;
import vip.jpark.app.mall.order.presenter.OrderPresenter;
import vip.jpark.app.mall.shop.OrderConfirmView;
import vip.jpark.app.mall.widget.DeliverySelectDialog;
import vip.jpark.app.mall.widget.UseCouponDialog;

@Route(path = "/module_mall/confirm_order")
public class ConfirmOrderActivity extends BaseActivity<OrderPresenter> implements OrderConfirmView, View.OnClickListener {

    EasyTitleBar mTvBack;
    TextView jShowTv;
    TextView order_price;
    TextView saleLly_tv;
    TextView sale;
    TextView jPriceLly;
    TextView jPrice;
    TextView couponLly;
    TextView coupon;
    TextView deliveryLly;
    TextView delivery;
    /**
     * Point totals are only carried through: showNowBuy hands them to
     * OrderNavigator.openOrderConfirm after an order is created.
     */
    private int totalPoint;
    private int givePoint;
    /**
     * Goods total as a decimal string. updatePayAmount subtracts the coupon and J-coin amounts
     * from it, and refreshOrderPrices rewrites it to two decimals.
     */
    private String totalPrice = "";
    /**
     * Display-only figure for the order-price row, set in refreshOrderPrices: totalPrice plus
     * salePrice when salePrice is not blank.
     */
    private String orderAllPrice;
    /**
     * Group-buy id. It is sent as the activityId in extraParams, as mPresenter.sourceType on
     * submit, and to buyNow and loadJAmount.
     */
    private int groupBuyId;
    private String groupBuyInId;
    /**
     * Order lines read from the "flag_datas" extra. initData merges them by skuId, and
     * showOrderInfo replaces them wholesale.
     */
    ArrayList<CartOrderModel> cartOrders;
    CartOrderAdapter goodsAdapter;
    RecyclerView rvGoods;
    TextView tvProductCount;
    TextView tvTotalPrice;
    TextView tvAddressArea;
    TextView customizedInfo;
    TextView tvAddress;
    TextView tvConsigneeName, tvPhoneNumber;
    View flAddressGroup, defAddressTv;
    View noAddressTv;
    TextView tvInvoiceModel;
    LinearLayout llCoupon;
    LinearLayout jLl;
    TextView currencyTv;
    TextView tvCoupon;
    EditText remarkEt;
    TextView go_pay;
    Switch switch3;
    Switch switchFaPiao;
    /**
     * Passed with every order call; null means no coupon is applied.
     */
    private CouponItem selectedCoupon;
    /**
     * Last offer stored by showJMoney; its key goes with the order, and its availableAmount is
     * used when the J-coin switch is on.
     */
    JMoneyModel jMoney;
    TextView j_money;
    /**
     * Set only by showAddress; submitOrder refuses to go on while it is null.
     */
    AddressListInfo selectedAddress;
    /**
     * Cart ids from the extras, sent only by the shopping-cart submit.
     */
    String cartIds;
    /**
     * Delivery options from showDeliveryList; DeliverySelectDialog is built from this list each
     * time it opens.
     */
    List<DeliveryModel> deliveryList = new ArrayList<>();
    /**
     * Coupons and converted red packets filled by showCoupon; UseCouponDialog is built from it.
     */
    private List<CouponItem> couponList = new ArrayList<>();
    /**
     * Request map passed to loadCoupons: per-SKU line prices from shopping-cart lines, plus the
     * goodsActivity, source, activityId and activityType keys.
     */
    private Map<String, Object> extraParams = new HashMap<>();
    String roomId = "";
    /**
     * submitOrder refuses to go on when deliveryTimeType is 1 and deliveryTime is empty.
     */
    String deliveryTime = "";
    int deliveryTimeType = 0;
    /**
     * Comes from the "flag_coupon" extra and is true by default; false skips the coupon and J-coin
     * requests.
     */
    private boolean enableCoupon = true;
    /**
     * Coupon deduction as a decimal string; "0" means none. Both coupon paths cap it at
     * totalPrice.
     */
    private String couponAmount = "0";
    /**
     * J-coin deduction. updatePayAmount counts an empty string as zero, which is what the
     * unchecked switch stores.
     */
    private String jCoinAmount = "";
    /**
     * Payable amount last computed by updatePayAmount, freight included. It can hold a negative
     * value, which submitOrder rejects.
     */
    private String payPrice = "";
    private int recruitLevel;
    private String source;
    private boolean isNewDiy;
    private String orderExtra;
    /**
     * Per-line amounts of the selected coupon, rebuilt by buildCouponItemPrices and passed to
     * loadJAmount once a coupon is chosen.
     */
    JsonArray couponPriceArray;
    /**
     * Per-line amounts (discount price times quantity) built in refreshOrderPrices; passed to
     * loadJAmount when no coupon applies.
     */
    JsonArray discountArray;
    /**
     * SKU ids sent with submitOrder. The submit branches rebuild it from cartOrders before use,
     * and showOrderInfo appends to it.
     */
    JsonArray skuIdArray = new JsonArray();
    private int activityType = 0; //活动类型

    private boolean isGiveBuy;
    private String recommendSkuIds;
    TextView deliveryPickTv;
    /**
     * For the custom source this holds the salePrice extra as a description. It is sent to
     * create3DOrder and buyNow, and posted as a TextHolder event when the screen is left.
     */
    String customDesc = "";
    /**
     * When not blank, showOrderInfo uses it as each built line's picture instead of the goods'
     * master picture.
     */
    String customImageUrl = "";
    /**
     * Chosen delivery method. When its deliveryType is 1, updatePayAmount adds its freight, and
     * its id goes with the order.
     */
    DeliveryModel selectedDelivery;
    /**
     * 发票信息
     */
    private InvoiceModelItem selectedInvoice;
    /**
     * Created on the first tap on the coupon row and reused afterwards.
     */
    private UseCouponDialog mUseCouponDialog;
    /**
     * Goods ids collected in refreshOrderPrices and sent to loadDeliveryMethods.
     */
    private ArrayList<Long> goodsIds;
    /**
     * Login token captured in initView; initData reloads invoice and address when the token at
     * that time differs.
     */
    private String currentUserId = "";
    /**
     * Extra price added on top of totalPrice for display. For the custom source it carries the
     * description text, and showOrderInfo blanks it.
     */
    private String salePrice;

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_mall_confirm;
    }

    @Override
    public void initData() {
        // Pan instead of resize keeps the layout size while the remark field is edited, and the
        // keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle data = getIntent().getExtras();
        // Without extras nothing is read, so fields keep their defaults and no loads start.
        if (data == null) {
            return;
        }
        cartOrders = data.getParcelableArrayList("flag_datas");
        totalPoint = data.getInt("flag_total_point", 0);
        givePoint = data.getInt("flag_give_point", 0);
        // payPrice starts as the raw total and is replaced once updatePayAmount runs.
        payPrice = totalPrice = data.getString("flag_total_price");
        cartIds = data.getString("flag_cart_ids");
        roomId = data.getString("flag_room_id");
        enableCoupon = data.getBoolean("flag_coupon", true);
        groupBuyId = data.getInt("flag_groupbuy_begin_id", 0);
        groupBuyInId = data.getString("flag_groupbuy_in_id");
        source = data.getString("flag_source");
        salePrice = data.getString("flag_sale_price");
        activityType = data.getInt("activity_type", 0);
        recruitLevel = data.getInt("recruitLevel", 0);
        isNewDiy = data.getBoolean("flag_is_new_diy", false);
        isGiveBuy = data.getBoolean("is_give_buy", false);
        // The key ends in a space, as does the key written in startFull. Both must match character
        // for character, or the value reads as null.
        recommendSkuIds = data.getString("order_recommend_sku_ids ");

        // The value is stored with putString; a String is Serializable, so getSerializable finds
        // it. A parse failure is only logged, so the screen still opens without activity info.
        if (null != data.getSerializable("order_recommend_act_info ")) {
            String jsonAct = data.getString("order_recommend_act_info ");
            try {
                JsonArray recommendSkuActivityJsonArr = new JsonParser().parse(jsonAct).getAsJsonArray();
                mPresenter.setSkuActivityInfo(recommendSkuActivityJsonArr);
            } catch (Exception e) {
                LogUtils.info(e.toString());
            }
        }
        //给订单设置页面来源
        int sourcePageType = data.getInt("order_source_page_type", 0);//页面类型
        // This key also carries a trailing space, matching startFull.
        String sourcePage = data.getString("order_source_page ");//具体页面
        mPresenter.setSourcePageType(sourcePageType);
        mPresenter.setOrderSourcePage(sourcePage);

        //合并相同商品
        for (int i = 0; i < cartOrders.size(); i++) {
            for (int j = i + 1; j < cartOrders.size(); j++) {
                if (cartOrders.get(i).skuId.equals(cartOrders.get(j).skuId)) {
                    cartOrders.get(i).addnum += cartOrders.get(j).addnum;
                    cartOrders.remove(j);
                    j--;
                }
            }
        }

        // 定制订单
        if (source != null && source.equals("source_custom")) {
            customDesc = salePrice;
            isNewDiy = true;
            mPresenter.loadCustomGoods(customDesc);
        } else {
            refreshOrderPrices();
        }
        // 登录用户变化时重新加载发票和地址
        if (UserCache.getInstance().isLoggedIn() && !currentUserId.equals(UserCache.getInstance().getToken())) {
            mPresenter.loadInvoiceDefault();
            mPresenter.loadDefaultAddress(0L);
        }
    }

    /**
     * Looks up every view field. It must run before any method that writes to them, such as
     * refreshOrderPrices or updatePayAmount.
     */
    private void bindViews() {

        mTvBack = findViewById(vip.jpark.app.mall.MallViewIds.titleBar);
        LinearLayout lingfannaoLayout = findViewById(MallViewIds.lingfannao);
        customizedInfo = findViewById(MallViewIds.customizedInfo);
        rvGoods = findViewById(MallViewIds.recycleView);
        tvProductCount = findViewById(MallViewIds.countTv);
        // 应付金额
        tvTotalPrice = findViewById(MallViewIds.total_price);
        defAddressTv = findViewById(MallViewIds.defAddressTv);
        noAddressTv = findViewById(MallViewIds.noAddressTv);
        tvAddressArea = findViewById(MallViewIds.addressAreaTv);
        tvAddress = findViewById(MallViewIds.address);
        tvConsigneeName = findViewById(MallViewIds.name);
        tvPhoneNumber = findViewById(MallViewIds.phone);
        flAddressGroup = findViewById(MallViewIds.addressGroup);
        deliveryPickTv = findViewById(MallViewIds.xiaoge);
        tvInvoiceModel = findViewById(MallViewIds.invoiceModelTv);
        llCoupon = findViewById(MallViewIds.couponLl);
        tvCoupon = findViewById(MallViewIds.couponTv);
        remarkEt = findViewById(MallViewIds.remarkEt);
        go_pay = findViewById(MallViewIds.go_pay);
        switch3 = findViewById(MallViewIds.switch3);
        switchFaPiao = findViewById(MallViewIds.switchFaPiao);
        j_money = findViewById(MallViewIds.j_money);
        jLl = findViewById(MallViewIds.jLl);

        currencyTv = findViewById(MallViewIds.currencyTv);
        jShowTv = findViewById(MallViewIds.jShow);
        TextView orderPriceLly = findViewById(MallViewIds.orderPriceLly);
        order_price = findViewById(MallViewIds.orderPrice);
        saleLly_tv = findViewById(MallViewIds.saleLly);
        sale = findViewById(MallViewIds.sale);
        jPriceLly = findViewById(MallViewIds.jPriceLly);
        jPrice = findViewById(MallViewIds.jPrice);
        couponLly = findViewById(MallViewIds.couponLly);
        coupon = findViewById(MallViewIds.coupon);
        ConstraintLayout activityLly = findViewById(MallViewIds.activityLly);
        deliveryLly = findViewById(MallViewIds.deliveryLly);
        delivery = findViewById(MallViewIds.delivery);

    }

    @Override
    public void initEvent() {

        // The activity is the one click listener for these views; onClick dispatches on the view
        // id.
        findViewById(vip.jpark.app.mall.MallViewIds.addressView).setOnClickListener(this);
        tvInvoiceModel.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        j_money.setOnClickListener(this);
        deliveryPickTv.setOnClickListener(this);

        // Turning J-coin use on takes jMoney.availableAmount, the model stored by showJMoney;
        // turning it off stores an empty deduction. Either way the payable is recomputed with the
        // current coupon and delivery.
        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    jShowTv.setVisibility(View.VISIBLE);
                    jCoinAmount = jMoney.availableAmount;
                    jPriceLly.setVisibility(View.VISIBLE);
                    jPrice.setVisibility(View.VISIBLE);
                    jPrice.setText(String.format("-￥%s",jCoinAmount));
                } else {
                    jShowTv.setVisibility(View.GONE);
                    jCoinAmount = "";
                    jPriceLly.setVisibility(View.GONE);
                    jPrice.setVisibility(View.GONE);
                }

                updatePayAmount(couponAmount, jCoinAmount, selectedDelivery);

            }
        });

        // The switch state is mirrored into invoiceEnabled, which submitOrder checks. INVISIBLE
        // hides the template row but keeps its space.
        switchFaPiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    invoiceEnabled = true;
                    tvInvoiceModel.setVisibility(View.VISIBLE);
                    if (selectedInvoice == null) {
                        tvInvoiceModel.setText("请选择发票模板");
                    }
                } else {
                    invoiceEnabled = false;
                    tvInvoiceModel.setVisibility(View.INVISIBLE);
                }
            }


        });

    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    public void initView() {
        // Views are bound first because everything below writes to them. The token is captured for
        // the user-change check in initData.
        bindViews();
        if (UserCache.getInstance().isLoggedIn()) {
            currentUserId = UserCache.getInstance().getToken();
        }

        rvGoods.setNestedScrollingEnabled(false); // 设置 NestedScrollingEnabled 为 false
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setItemAnimator(new DefaultItemAnimator());
        // For the custom source, the description is posted on a background thread after a
        // one-second sleep. finish() runs at once, so the event arrives after the screen has
        // closed.
        mTvBack.setLeftLayoutClickListener(v -> {
            if (source.equals("source_custom")) {

                new Thread() {
                    @Override
                    public void run() {
                        SystemClock.sleep(1000);
                        EventBusUtils.post(new TextHolder(customDesc));
                    }
                }.start();

            }
            finish();
        });
    }

    /**
     * Recomputes everything derived from cartOrders: orderAllPrice, discountArray, goodsIds, the
     * goodsActivity payload, extraParams, the subtotal text and the payable. It then rebinds the
     * list, starts the loads and wires the pay button. It returns early when no lines were read.
     */
    public void refreshOrderPrices() {
        if (null == cartOrders) {
            return;
        }
        if (StringUtils.isNotBlank(salePrice)) {
            // Example: salePrice "100" and totalPrice "899.5" give orderAllPrice "999.50".
            orderAllPrice = String.valueOf(new BigDecimal(salePrice).add(new BigDecimal(totalPrice)).setScale(2,BigDecimal.ROUND_HALF_UP));
        } else {
            orderAllPrice = totalPrice;
        }

        Log.e("zwh", "orderAllPrice:" + orderAllPrice +"---mtotalPrice:"+totalPrice);
        Log.d("sadsadad223", "salePrice:" + salePrice +"orderAllPrice:" + orderAllPrice +"---mtotalPrice:"+totalPrice);

        goodsIds = new ArrayList<>();
        discountArray = new JsonArray();
        // "#0.00" writes at least one integer digit and exactly two decimals: 5 becomes "5.00",
        // and 0.5 becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");

        JsonArray goodsActivity = new JsonArray();
        // Reset so that a repeated call, for instance from showOrderInfo, does not count the units
        // twice.
        totalCount = 0;
        for (int i = 0; i < cartOrders.size(); i++) {

            CartOrderModel model = cartOrders.get(i);
            Log.d("sdadsadasd", "" + model.addnum);
            totalCount += model.addnum;
            // A missing discount price falls back to the label price. Example: price "12.345" × 3
            // = 37.035, rounded half up to "37.04".
            String discountPrice = model.discountPrice;
            if (discountPrice == null) {
                discountPrice = model.labelPrice;
            }
            String calculateAmount = (new BigDecimal(discountPrice).multiply(new BigDecimal(model.addnum))).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
            JsonObject priceArrObj = new JsonObject();
            priceArrObj.addProperty("money", calculateAmount);
            priceArrObj.addProperty("activityId", model.activityId);// 活动ID
            priceArrObj.addProperty("activityType", model.activityType);//活动类型
            discountArray.add(priceArrObj);


            // Cart orders add every line's goodsid. Lines with id 0 go into goodsActivity with the
            // skuId as goodsId; the rest become extraParams entries keyed by skuId. Other sources
            // add only lines that have a setid, using actId as goodsId.
            if (source.equals("shoppingCart")) {
                goodsIds.add(model.goodsid);
                if (model.id == 0) {
                    JsonObject goodsInfoObj = new JsonObject();
                    goodsInfoObj.addProperty("goodsId", model.skuId);
                    goodsInfoObj.addProperty("activityType", model.activityType);
                    goodsInfoObj.addProperty("activityId", model.activityId);
                    goodsInfoObj.addProperty("skuId", model.skuId);
                    goodsInfoObj.addProperty("price", calculateAmount);
                    goodsActivity.add(goodsInfoObj);
                } else {
                    // This entry uses the label price, not the discount price: "19.9" × 2 gives
                    // "39.80".
                    extraParams.put(String.valueOf(model.skuId), decimalFormat.format(new BigDecimal(model.labelPrice).multiply(new BigDecimal(model.addnum))));
                }
            } else {
                if (model.setid != null) {
                    goodsIds.add(model.goodsid);
                    JsonObject goodsInfoObj = new JsonObject();
                    goodsInfoObj.addProperty("goodsId", model.actId);
                    goodsInfoObj.addProperty("activityType", model.activityType);
                    goodsInfoObj.addProperty("activityId", model.activityId);
                    goodsInfoObj.addProperty("skuId", model.skuId);
                    goodsInfoObj.addProperty("price", calculateAmount);
                    goodsActivity.add(goodsInfoObj);
                }
            }
        }
        // extraParams is not cleared here. The four fixed keys are overwritten on each call, while
        // per-SKU keys stay unless showOrderInfo cleared the map first.
        extraParams.put("goodsActivity", goodsActivity);
        // The custom source is sent with an empty source value.
        if (StringUtils.isNotBlank(source) && source.equals("source_custom")) {
            extraParams.put("source", "");
        } else {
            extraParams.put("source", source);
        }
        extraParams.put("activityId", String.valueOf(groupBuyId));
        extraParams.put("activityType", String.valueOf(activityType));
        // Subtotal text: the item count and label in 14sp dark text, then the currency sign at
        // 10sp in the primary colour.
        SpanUtils spanUtils = SpanUtils.with(tvProductCount);
        spanUtils.append(String.format("共%s件商品 小计：", totalCount));
        spanUtils.setFontSize(14, true);
        spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.t_333333));
        spanUtils.append("¥");
        spanUtils.setFontSize(10, true);
        spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
        // Normalises the total to two decimals, e.g. "88" becomes "88.00", before it is used for
        // coupon caps and loadJAmount.
        totalPrice = decimalFormat.format(new BigDecimal(totalPrice));
        BigDecimal total = new BigDecimal(0);
        // The displayed subtotal sums labelPrice × addnum, so it can differ from totalPrice and
        // from discountArray. Example: 10.00×2 plus 5.50×1 gives 25.50.
        for (CartOrderModel orderModel : cartOrders) {
            total = new BigDecimal(orderModel.labelPrice).multiply(new BigDecimal(orderModel.addnum)).add(total).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        // setScale(2) leaves a '.' in every summed value, so this branch runs only when cartOrders
        // is empty and total is the unscaled 0. Otherwise 25.50 shows as "25" at 16sp and ".50" at
        // 10sp.
        if (!total.toString().contains(".")) {
            spanUtils.append(total.toString());
            spanUtils.setFontSize(16, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
            spanUtils.create();
        } else {
            String[] money = total.toString().split("\\.");
            spanUtils.append(money[0]);
            spanUtils.setFontSize(16, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
            spanUtils.append(".");
            spanUtils.setFontSize(10, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
            spanUtils.append(money[1]);
            spanUtils.setFontSize(10, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
            spanUtils.create();
        }
        // Recomputes the payable with whatever coupon, J-coin amount and delivery are selected so
        // far.
        updatePayAmount(couponAmount, jCoinAmount, selectedDelivery);
        // A new adapter is bound on every call, so the list shows the current cartOrders.
        goodsAdapter = new CartOrderAdapter(cartOrders);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new CartOrderAdapter.OnCartItemClickListener() {
            @Override
            public void onItemClick(CartOrderModel item) {
                // Only custom-source lines open a full-screen preview of their picture; taps on
                // other lines do nothing.
                if (source != null && source.equals("source_custom")) {
                    ArrayList<String> urlList = new ArrayList<>();
                    urlList.add(item.goodsUrl);
                    ImagePreviewActivity.start(getContext(), urlList, 0);
                }

            }
        });

        // With coupons disabled, neither coupons nor the J-coin offer are requested. The J-coin
        // request starts from the undiscounted totalPrice and discountArray.
        if (enableCoupon) {
            mPresenter.loadCoupons(extraParams);
            mPresenter.loadJAmount(totalPrice, groupBuyId, activityType, discountArray);
        }
        mPresenter.loadInvoiceDefault();
        mPresenter.loadDefaultAddress(0L);

        // Delivery methods need an address id. When none is chosen yet, showAddress requests them
        // once the default address arrives.
        if (selectedAddress != null) {
            mPresenter.loadDeliveryMethods(goodsIds, selectedAddress.id, isNewDiy ? 1 : 0);
        }

        //去支付
        RxView.clicks(go_pay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> submitOrder());
    }


    // privates ----------------------------------------------------------------------------------

    // 是否开具发票
    boolean invoiceEnabled = false;

    // 重置开票信息
    private void resetInvoice() {
        // Unchecking the switch below fires its listener, which clears invoiceEnabled and hides
        // the template row.
        selectedInvoice = null;
        tvInvoiceModel.setText("");
        switchFaPiao.setChecked(false);
    }

    // 获取开票信息
    private String getInvoiceId() {
        // Yields null when invoicing is off or no template is selected, so callers pass null
        // rather than an id.
        if (switchFaPiao.isChecked()) {
            return selectedInvoice != null ? selectedInvoice.getId() : null;
        }
        return null;
    }

    // 提交订单
    private void submitOrder() {
        if (mPresenter == null) {
            return;
        }
        // Set before any branch, so the request the presenter builds sees the current group-buy id
        // and activity type.
        mPresenter.sourceType = groupBuyId;
        mPresenter.payType = activityType;

        // payPrice is negative when updatePayAmount found the coupon plus J-coin larger than the
        // total.
        if (Float.valueOf(payPrice) < 0) {
            ToastUtil.show("价格计算错误，请检查优惠券");
            return;
        }
        // Checks run in order: price, invoice, address, delivery time. The first failure shows a
        // toast, and nothing is sent.
        if (invoiceEnabled && selectedInvoice == null) {
            ToastUtil.show("请选择发票模块");
            return;
        }

        if (selectedAddress == null || mPresenter == null) {
            ToastUtil.show("请选择地址");
            return;
        }
        if (deliveryTimeType == 1 && TextUtils.isEmpty(deliveryTime)) {
            ToastUtil.show("请选择珠宝小鸽送货时间");
            return;
        }
        // The source picks the call. "source_custom" uses create3DOrder. "outrightPurchase" uses
        // submitOrder for give-buy or several lines, else buyNow. "shoppingCart" uses
        // submitOrderDefault with the cart ids. Any other value, including the empty source set by
        // start, uses submitOrder for several lines, else buyNow.
        if (source.equals("source_custom")) {
            // The description event is posted one second later on a background thread, while the
            // order request starts now.
            new Thread() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    //发布定制信息事件
                    EventBusUtils.post(new TextHolder(customDesc));
                }
            }.start();
            mPresenter.create3DOrder(getInvoiceId(), selectedAddress.id, selectedDelivery != null ? selectedDelivery.id : "", customDesc);
        } else if (source.equals("outrightPurchase")) {

            // Give-buy sends the SKU ids of all lines and no per-line activity info.
            if (isGiveBuy) {
                skuIdArray = new JsonArray();
                for (CartOrderModel cartOrder : cartOrders) {
                    skuIdArray.add(cartOrder.skuId);
                }
                mPresenter.submitOrder(selectedCoupon, null, Long.parseLong(selectedAddress.id),
                        deliveryTime, deliveryTimeType, getInvoiceId(), jCoinAmount, jMoney != null ? jMoney.key : "",
                        selectedDelivery != null ? selectedDelivery.id : "", customizedInfo.getText().toString(),
                        null, skuIdArray, remarkEt.getText().toString(),
                        orderExtra, isGiveBuy, null);
            } else {
                // Each line becomes a skuPayArray entry, with activity fields added only when
                // activityId is not 0. Example: skuId 11, quantity 2, no activity gives
                // {"skuId":"11","num":"2"}. The array goes to the presenter before submitOrder.
                if (cartOrders.size() > 1) {
                    JsonArray skuPayArray = new JsonArray();
                    skuIdArray =new JsonArray();
                    for (CartOrderModel cartOrder : cartOrders) {
                        skuIdArray.add(cartOrder.skuId);
                        JsonObject skuInfoObj = new JsonObject();
                        if (cartOrder.activityId != 0) {
                            skuInfoObj.addProperty("skuId", cartOrder.skuId.toString());
                            skuInfoObj.addProperty("activityType", cartOrder.activityType + "");
                            skuInfoObj.addProperty("activityId", cartOrder.activityId + "");
                            skuInfoObj.addProperty("num", cartOrder.addnum + "");
                        } else {
                            skuInfoObj.addProperty("skuId", cartOrder.skuId.toString());
                            skuInfoObj.addProperty("num", cartOrder.addnum + "");
                        }

                        skuPayArray.add(skuInfoObj);
                    }

                    mPresenter.setSkuActivityInfo(skuPayArray);
                    mPresenter.submitOrder(selectedCoupon, null, Long.parseLong(selectedAddress.id),
                            deliveryTime, deliveryTimeType, getInvoiceId(), jCoinAmount, jMoney != null ? jMoney.key : "",
                            selectedDelivery != null ? selectedDelivery.id : "", customizedInfo.getText().toString(),
                            null, skuIdArray, remarkEt.getText().toString(), orderExtra, isGiveBuy, null);
                } else {
                    // A single line uses buyNow with that line's fields. The two calls differ only
                    // in the delivery id, which is empty when none is chosen.
                    CartOrderModel cartOrderModel = cartOrders.get(0);
                    if (selectedDelivery != null) {
                        mPresenter.buyNow(
                                selectedCoupon,
                                remarkEt.getText().toString(),
                                cartOrderModel.actId,
                                cartOrderModel.addnum,
                                cartOrderModel.areatype,
                                cartOrderModel.skuId,
                                cartOrderModel.propsel,
                                cartOrderModel.periodsNo,
                                Long.parseLong(selectedAddress.id),
                                deliveryTime,
                                deliveryTimeType,
                                getInvoiceId(),
                                groupBuyId,
                                groupBuyInId,
                                activityType,
                                jCoinAmount,
                                jMoney != null ? jMoney.key : "",
                                roomId, selectedDelivery.id, customDesc
                        );
                    } else {
                        mPresenter.buyNow(
                                selectedCoupon,
                                remarkEt.getText().toString(),
                                cartOrderModel.actId,
                                cartOrderModel.addnum,
                                cartOrderModel.areatype,
                                cartOrderModel.skuId,
                                cartOrderModel.propsel,
                                cartOrderModel.periodsNo,
                                Long.parseLong(selectedAddress.id),
                                deliveryTime,
                                deliveryTimeType,
                                getInvoiceId(),
                                groupBuyId,
                                groupBuyInId,
                                activityType,
                                jCoinAmount,
                                jMoney != null ? jMoney.key : "",
                                roomId, "", customDesc
                        );
                    }

                }

            }


        } else if (source.equals("shoppingCart")) {
            // Cart orders are identified by cartIds rather than by lines, and carry the
            // recommended SKU ids.
            mPresenter.submitOrderDefault(
                    selectedCoupon,
                    cartIds,
                    Long.parseLong(selectedAddress.id),
                    deliveryTime,
                    deliveryTimeType,
                    getInvoiceId(),
                    jCoinAmount,
                    jMoney != null ? jMoney.key : "",
                    selectedDelivery != null ? selectedDelivery.id : "", remarkEt.getText().toString(), recommendSkuIds);
        } else {
            // Same as the outright-purchase path, but without give-buy and without per-line
            // activity info.
            if (cartOrders.size() > 1) {
                // skuIdArray is rebuilt here from the current lines.
                skuIdArray = new JsonArray();
                for (CartOrderModel cartOrder : cartOrders) {
                    skuIdArray.add(cartOrder.skuId);
                }
                mPresenter.submitOrder(selectedCoupon, null, Long.parseLong(selectedAddress.id),
                        deliveryTime, deliveryTimeType, getInvoiceId(), jCoinAmount, jMoney != null ? jMoney.key : "",
                        selectedDelivery != null ? selectedDelivery.id : "", customizedInfo.getText().toString(),
                        null, skuIdArray, remarkEt.getText().toString(), orderExtra, isGiveBuy, null);
            } else {
                CartOrderModel cartOrderModel = cartOrders.get(0);
                if (selectedDelivery != null) {
                    mPresenter.buyNow(
                            selectedCoupon,
                            remarkEt.getText().toString(),
                            cartOrderModel.actId,
                            cartOrderModel.addnum,
                            cartOrderModel.areatype,
                            cartOrderModel.skuId,
                            cartOrderModel.propsel,
                            cartOrderModel.periodsNo,
                            Long.parseLong(selectedAddress.id),
                            deliveryTime,
                            deliveryTimeType,
                            getInvoiceId(),
                            groupBuyId,
                            groupBuyInId,
                            activityType,
                            jCoinAmount,
                            jMoney != null ? jMoney.key : "",
                            roomId, selectedDelivery.id, customDesc
                    );
                } else {
                    mPresenter.buyNow(
                            selectedCoupon,
                            remarkEt.getText().toString(),
                            cartOrderModel.actId,
                            cartOrderModel.addnum,
                            cartOrderModel.areatype,
                            cartOrderModel.skuId,
                            cartOrderModel.propsel,
                            cartOrderModel.periodsNo,
                            Long.parseLong(selectedAddress.id),
                            deliveryTime,
                            deliveryTimeType,
                            getInvoiceId(),
                            groupBuyId,
                            groupBuyInId,
                            activityType,
                            jCoinAmount,
                            jMoney != null ? jMoney.key : "",
                            roomId, "", customDesc
                    );
                }
            }

        }
    }

    /**
     * Replaces the list and selects entries flagged whetherDefault 1. If several are flagged, each
     * gets isSelect and the last becomes selectedDelivery. With no default, the earlier selection
     * stays.
     */
    @Override
    public void showDeliveryList(List<DeliveryModel> deliveryList) {
        this.deliveryList = deliveryList;
        for (int i = 0; i < deliveryList.size(); i++) {
            if (deliveryList.get(i).whetherDefault == 1) {
                this.selectedDelivery = deliveryList.get(i);
                this.deliveryList.get(i).isSelect = true;
                deliveryPickTv.setText(selectedDelivery.showName());
                updatePayAmount(couponAmount, jCoinAmount, selectedDelivery);
            }
        }
    }

    /**
     * Opens the address list in select mode with request code 1, marking the current address. The
     * choice returns through onActivityResult.
     */
    public void openAddressList() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectMode", true);
        if (selectedAddress != null) {
            bundle.putString("select_address_id", selectedAddress.id);
        }
        Navigator.navigate(mContext, "/module_user/address_list", bundle, 1);
    }

    /**
     * After a login, initData runs again, so the extras are reread and prices, invoice and address
     * are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LoginSuccessEvent event) {
        initData();
    }

    /**
     * Clears the invoice only when the deleted template is the one selected here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyInvoiceModel(DeleteInvoiceModelEvent event) {
        if (selectedInvoice != null && selectedInvoice.getId() != null && selectedInvoice.getId().equals(event.getInvoiceId())) {
            resetInvoice();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration lets the @Subscribe methods receive events; onDestroy unregisters so none
        // reach a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request code 0 is the invoice list opened from onClick, and 1 is the address list from
     * openAddressList. An invoice result without extras clears the invoice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                InvoiceModelItem invoiceModelItem = data.getExtras().getParcelable("invoiceModelItem");
                setInvoice(invoiceModelItem);
            } else {
                resetInvoice();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            AddressListInfo addressListInfo = data.getParcelableExtra("SELECTED_ADDRESS");
            showAddress(addressListInfo);
        }
    }

    /**
     * Posts the same delayed description as the title-bar back button, then does normal back
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (source.equals("source_custom")) {
            new Thread() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    //发布定制信息事件
                    EventBusUtils.post(new TextHolder(customDesc));
                }
            }.start();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The rule dialog gets jMoney as last stored by showJMoney.
        if (id == MallViewIds.j_money) {
            RuleDialog ruleDialog = new RuleDialog(getContext(), jMoney);
            ruleDialog.show();
        } else if (id == MallViewIds.couponLl) {
            // The dialog is built once. At that moment an entry with type -2 is appended as the
            // last choice, and the listener treats it as no coupon.
            if (mUseCouponDialog == null) {

                //最后填入一个不使用优惠券的选项
                CouponItem emptyCoupon = new CouponItem();
                emptyCoupon.type = -2;
                emptyCoupon.couponNo = "-1";
                couponList.add(emptyCoupon);


                mUseCouponDialog = new UseCouponDialog(this, couponList, selectedCoupon);
                mUseCouponDialog.setListener(couponItem -> {
                    // No coupon: the deduction becomes "0", the coupon row is hidden, and the
                    // J-coin offer is reloaded for the full total with discountArray.
                    if (couponItem == null || couponItem.type == -2) {
                        selectedCoupon = null;
                        tvCoupon.setText("不使用优惠");
                        couponAmount = "0";
                        updatePayAmount(couponAmount, jCoinAmount, selectedDelivery);
                        couponLly.setVisibility(View.GONE);
                        coupon.setVisibility(View.GONE);
                        if (null != mPresenter) {
                            mPresenter.loadJAmount(new BigDecimal(totalPrice).subtract(new BigDecimal(couponAmount)).toString(), groupBuyId, activityType, discountArray);
                        }
                        return;
                    }
                    selectedCoupon = couponItem;
                    tvCoupon.setText(selectedCoupon.name);
                    // The amount path runs only when acount is not empty; the deduction comes from
                    // couponAcount. Example: totalPrice "50.00" and couponAcount "80" show
                    // "-￥50.00", cap couponAmount to "50.00", and give a payable of 0 plus any
                    // freight.
                    if (!TextUtils.isEmpty(selectedCoupon.acount)) {
                        couponAmount = selectedCoupon.couponAcount;
                        if (new BigDecimal(totalPrice).compareTo(new BigDecimal(couponAmount)) < 0) {
                            coupon.setText(String.format("-￥%s", totalPrice));
                        } else {
                            coupon.setText(String.format("-￥%s", couponAmount));
                        }
                        if (new BigDecimal(couponAmount).compareTo(new BigDecimal(totalPrice)) > 0) {
                            couponAmount = totalPrice;
                        }
                        // J-coin is passed as "0" here because the offer is reloaded for the
                        // reduced total with the coupon's per-line prices.
                        updatePayAmount(couponAmount, "0", selectedDelivery);
                        buildCouponItemPrices(selectedCoupon);
                        if (null != mPresenter) {
                            mPresenter.loadJAmount(new BigDecimal(totalPrice).subtract(new BigDecimal(couponAmount)).toString(), groupBuyId, activityType, couponPriceArray);
                        }
                    }
                    couponLly.setVisibility(View.VISIBLE);
                    coupon.setVisibility(View.VISIBLE);
                });
            }
            mUseCouponDialog.show();
        } else if (id == MallViewIds.addressView) {
            openAddressList();
        } else if (id == MallViewIds.xiaoge) {
            showDeliveryPicker(v);
        } else if (id == MallViewIds.invoiceModelTv) {
            // Opens the invoice list in select mode with request code 0; the chosen template
            // returns through onActivityResult.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelectMode", true);
            Navigator.navigate(mContext, "/module_user/invoice_list", bundle, 0);
        }
    }

    /**
     * Builds one entry per cart line, holding the price the coupon lists for that SKU, or "0" if
     * it lists none. When the coupon has no productPrices, couponPriceArray keeps its earlier
     * value.
     */
    private void buildCouponItemPrices(CouponItem couponItem) {
        if (couponItem != null && couponItem.productPrices != null && couponItem.productPrices.size() > 0) {
            couponPriceArray = new JsonArray();
            List<CouponItemBean> priceList = couponItem.productPrices;
            for (CartOrderModel cartOrder : cartOrders) {
                // 优惠券中有该商品的价格则使用，否则为0
                JsonObject skuItemObj = new JsonObject();
                String price = findSkuPrice(cartOrder.skuId.toString(), priceList);
                skuItemObj.addProperty("money", price);
                skuItemObj.addProperty("activityId", cartOrder.activityId);
                skuItemObj.addProperty("activityType", cartOrder.activityType);
                couponPriceArray.add(skuItemObj);
            }

        }
    }

    /**
     * Opens a dialog over the current deliveryList. A pick replaces selectedDelivery, updates its
     * label and recomputes the payable.
     */
    private void showDeliveryPicker(View anchor) {

        DeliverySelectDialog delivery = new DeliverySelectDialog(getContext(), deliveryList);
        delivery.show();
        delivery.setOnDeliverySelectListener(new DeliverySelectDialog.OnDeliverySelectListener() {
            @Override
            public void onDeliverySelected(DeliveryModel deliveryModel) {
                selectedDelivery = deliveryModel;
                deliveryPickTv.setText(selectedDelivery.showName());
                updatePayAmount(couponAmount, jCoinAmount, selectedDelivery);
            }
        });

    }


    /**
     * Shortcut with no cart ids or group buy, coupons enabled, activity type 0 and recruit level
     * 0. startWithOptions adds an empty source and salePrice, so submitOrder takes its last
     * branch.
     */
    public static void start(Context context, ArrayList<CartOrderModel> data, int givePoint, int totalPoint, String totalPrice, String roomId, int pageType, String sourcePage) {
        startWithOptions(context, data, givePoint, totalPoint, totalPrice, null, 0, null, true, 0,
                roomId,
                0,
                pageType,
                sourcePage
        );
    }

    /**
     * Fixes source and salePrice to "" and the recommendation fields to null before delegating.
     */
    public static void startWithOptions(Context context,
                                        ArrayList<CartOrderModel> data,
                                        int givePoint,
                                        int totalPoint,
                                        String totalPrice,
                                        String cartIds,
                                        int groupBuyId,
                                        String groupBuyInId,
                                        boolean coupon,
                                        int activityType,
                                        String roomId,
                                        int recruitLevel,
                                        int pageType,
                                        String sourcePage
    ) {
        startFull(context, data, givePoint, totalPoint, totalPrice, cartIds, groupBuyId, groupBuyInId,
                coupon, activityType, "", "", roomId, recruitLevel, pageType,
                sourcePage, null, null);
    }

    /**
     * Writes the extras initData reads, under the same keys, including the trailing spaces.
     * "flag_is_new_diy" and "is_give_buy" are not written, so initData reads false for both.
     */
    public static void startFull(Context context,
                                 ArrayList<CartOrderModel> data,
                                 int givePoint,
                                 int totalPoint,
                                 String totalPrice,
                                 String cartIds,
                                 int groupBuyId,
                                 String groupBuyInId,
                                 boolean coupon,
                                 int activityType,
                                 String source,
                                 String salePrice,
                                 String roomId,
                                 int recruitLevel,
                                 int pageType,
                                 String sourcePage,
                                 String recommendSkuIds,
                                 String recommendSkuActInfo
    ) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("flag_datas", data);
        bundle.putString("flag_total_price", totalPrice);

        bundle.putInt("flag_total_point", totalPoint);
        bundle.putInt("flag_give_point", givePoint);
        bundle.putString("flag_cart_ids", cartIds);
        bundle.putInt("flag_groupbuy_begin_id", groupBuyId);
        bundle.putString("flag_groupbuy_in_id", groupBuyInId);
        bundle.putBoolean("flag_coupon", coupon);


        bundle.putInt("activity_type", activityType);
        bundle.putString("flag_room_id", roomId);
        bundle.putString("flag_source", source);
        bundle.putString("flag_sale_price", salePrice);
        bundle.putInt("recruitLevel", recruitLevel);

        //设置订单来源页面
        bundle.putInt("order_source_page_type", pageType);
        bundle.putString("order_source_page ", sourcePage);
        //设置推荐的商品skuId
        bundle.putString("order_recommend_sku_ids ", recommendSkuIds);
        bundle.putString("order_recommend_act_info ", recommendSkuActInfo);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A null address only hides the default badge and keeps the earlier selection. Otherwise it
     * becomes selectedAddress, the address block replaces the no-address hint, and delivery
     * methods are reloaded for it.
     */
    @Override
    public void showAddress(AddressListInfo address) {

        if (address == null) {
            defAddressTv.setVisibility(View.GONE);
            return;
        } else {
            if (address.isDefault == 1) {
                defAddressTv.setVisibility(View.VISIBLE);
            } else {
                defAddressTv.setVisibility(View.GONE);
            }
        }

        selectedAddress = address;
        noAddressTv.setVisibility(View.GONE);
        flAddressGroup.setVisibility(View.VISIBLE);
        tvPhoneNumber.setText(selectedAddress.mobile);
        tvConsigneeName.setText(selectedAddress.consignee);
        tvAddressArea.setText(selectedAddress.province + selectedAddress.city + selectedAddress.area);
        tvAddress.setText(selectedAddress.street + selectedAddress.address);
        if (selectedAddress != null) {
            mPresenter.loadDeliveryMethods(goodsIds, selectedAddress.id, isNewDiy ? 1 : 0);
        }

    }

    /**
     * Returns the first price whose skuId equals the given id as a string, or "0" when none
     * matches.
     */
    private String findSkuPrice(String skuId, List<CouponItemBean> priceList) {
        for (CouponItemBean couponItemBean : priceList) {
            if (skuId.equals(couponItemBean.getSkuId())) {
                return couponItemBean.getPrice();
            }
        }
        return "0";
    }

    /**
     * Any type other than 2 reads as paper, and any title other than 2 as personal; the label
     * joins the two with a dash.
     */
    public void setInvoice(InvoiceModelItem invoiceModelItem) {
        // type          1   纸质
        //               2   电子
        // invoiceTitle  1   个人
        //               2   单位

        selectedInvoice = invoiceModelItem;
        String type = selectedInvoice.getType() == 2 ? "电子发票" : "纸质发票";
        String header = selectedInvoice.getInvoiceTitle() == 2 ? "单位" : "个人";
        tvInvoiceModel.setText(String.format("%s-%s", type, header));
    }


    /**
     * 更新应付金额
     *
     * @param couponAmount 优惠券金额
     * @param j_amount     J币 抵扣
     * @param mDeliveryModel 配送方式
     */
    private void updatePayAmount(String couponAmount, String j_amount, DeliveryModel mDeliveryModel) {
        // Payable = totalPrice − coupon − J-coin, plus freight when deliveryType is 1. Example:
        // 100.00 − 20 − 5.5 = 74.50, plus freight 10 = 84.50, stored in payPrice and shown as "84"
        // and ".50". Any parse failure is swallowed, leaving views and payPrice unchanged.
        try {
            BigDecimal total = new BigDecimal(totalPrice);
            BigDecimal couponPrice = new BigDecimal(TextUtils.isEmpty(couponAmount) ? "0" : couponAmount);
            BigDecimal jPrice = new BigDecimal(StringUtils.isBlank(j_amount) ? "0" : j_amount);
            total = total.subtract(couponPrice).subtract(jPrice);
            //判定总金额值
            if (total.compareTo(new BigDecimal(0)) < 0) {
                // A negative result is stored in payPrice, then a toast is shown and the method
                // returns early. submitOrder checks that value.
                payPrice = total.toString();
                ToastUtil.show("金额计算错误，不能为0");
                return;
            }
            // Freight is added after the negative check, so it cannot offset an over-large
            // deduction.
            if (null != mDeliveryModel && mDeliveryModel.deliveryType == 1) {
                //需要运费的配送方式
                delivery.setVisibility(View.VISIBLE);
                deliveryLly.setVisibility(View.VISIBLE);
                delivery.setText(String.format("+￥%s",mDeliveryModel.freight));
                total = total.add(new BigDecimal(mDeliveryModel.freight));
            } else {
                delivery.setVisibility(View.GONE);
                deliveryLly.setVisibility(View.GONE);
            }
            payPrice = total.toString();
            String payAmount = total.toString();
            // 应付金额
            SpanUtils spanUtils = SpanUtils.with(tvTotalPrice);
            spanUtils.append("应付金额：");
            spanUtils.setFontSize(10, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.t_333333));
            spanUtils.append("￥");
            spanUtils.setFontSize(10, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));

            // The formatted string only drives the split display; payPrice keeps total's own
            // scale.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            payAmount = decimalFormat.format(new BigDecimal(payAmount));

            // The order-price row shows orderAllPrice from refreshOrderPrices, not the payable.
            order_price.setText(String.format("￥%s", orderAllPrice));

            //刷新单独的特色商品价格
            if (StringUtils.isNotBlank(salePrice)) {

                saleLly_tv.setVisibility(View.VISIBLE);
                sale.setVisibility(View.VISIBLE);
                sale.setText(String.format("-￥%s", salePrice));
            }


            // When the formatted amount holds a '.', the integer and fraction get separate sizes.
            // Otherwise the unformatted total is appended whole at 16sp.
            if (!payAmount.contains(".")) {
                spanUtils.append(total.toString());
                spanUtils.setFontSize(16, true);
                spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
                spanUtils.create();
            } else {
                String[] money = payAmount.split("\\.");
                spanUtils.append(money[0]);
                spanUtils.setFontSize(16, true);
                spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
                spanUtils.append(".");
                spanUtils.setFontSize(10, true);
                spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
                spanUtils.append(money[1]);
                spanUtils.setFontSize(10, true);
                spanUtils.setForegroundColor(ContextCompat.getColor(mContext, MallColors.primary));
                spanUtils.create();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Posts OrderSubmitSuccessEvent, then fetches OrderNavigator through DataCache to open the
     * next order page with the amount and order ids from the response, and finishes this screen.
     */
    @Override
    public void showNowBuy(NowBuyModel bean) {
        EventBus.getDefault().post(new OrderSubmitSuccessEvent());

        DataCache.fetch(OrderNavigator.class, new LoadListener<OrderNavigator>() {
            @Override
            public void onLoaded(OrderNavigator module) {
                module.openOrderConfirm(mContext, cartOrders, givePoint, totalPoint, bean.amount, bean.orderId, bean.orderNo, recruitLevel);
            }
        });
        this.finish();
    }

    @Override
    public void showJMoney(JMoneyModel model) {
        // A model with checkEquity false is ignored, and the earlier J-coin state stays.
        if (!model.checkEquity) {
            // 没有获取到J币的配置过来
            return;
        }
        jMoney = model;
        // Unchecking fires the switch listener only if the switch was on; the listener then clears
        // jCoinAmount and recomputes the payable.
        switch3.setChecked(false);
        jLl.setVisibility(View.VISIBLE);
        int userCurrencyCount = model.count;
        // Below the threshold the switch is hidden and the text gives balance and threshold, e.g.
        // 50 held with 100 needed. At or above it the switch shows, and the row hides when
        // availableUse is 0 or less.
        if (userCurrencyCount < model.useCondition) {
            switch3.setVisibility(View.GONE);
            currencyTv.setText(String.format("共%sJ币，满%sJ币可用", model.count, String.valueOf(model.useCondition)));
            j_money.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableRes.j_money, 0);
            if (model.useCondition <= 0) {
                jLl.setVisibility(View.GONE);
            }
        } else {
            currencyTv.setText(String.format("共%sJ币，可用%sJ币", model.count, String.valueOf(model.availableUse)));
            j_money.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.j_money, 0, 0, 0);
            switch3.setVisibility(View.VISIBLE);
            jShowTv.setText(String.format("本次使用 %s 个币  抵扣 %s 块", model.useJCurrent, model.availableAmount));
            if (model.availableUse <= 0) {
                jLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Answer to loadCustomGoods. With dtos, the lines are used as given, the total comes from
     * price, and the remark is locked to the first line's remark. Otherwise lines are built from
     * data, one unit each.
     */
    @Override
    public void showOrderInfo(List<CustomizeInfoDto> data, List<CartOrderModel> dtos, String price) {
        // 提交给服务器的字段
        extraParams.clear();
        // Clearing extraParams drops per-SKU keys from any earlier call before refreshOrderPrices
        // refills it.
        BigDecimal total = new BigDecimal(0);
        extraParams.clear();
        if (dtos != null) {
            cartOrders.clear();
            cartOrders.addAll(dtos);
            total = new BigDecimal(price);
            remarkEt.setEnabled(false);
            if (cartOrders.size() > 0) {
                remarkEt.setText(cartOrders.get(0).remark);
            }
        } else {

            cartOrders.clear();
            CartOrderModel orderModel;
            // Each goods info becomes one line. The SKU whose skuCode equals the item's sets id,
            // name and price, and each matching price adds to total. Example: SKUs priced "1200"
            // and "800.5" give "2000.5", which refreshOrderPrices turns into "2000.50".
            for (CustomizeInfoDto item : data) {
                orderModel = new CartOrderModel();
                orderModel.areatype = 0;
                if (item.goodsInfo != null) {
                    orderModel.setid = item.goodsInfo.shopId;
                    if (StringUtils.isNotBlank(customImageUrl)) {
                        orderModel.goodsUrl = customImageUrl;
                    } else {
                        orderModel.goodsUrl = item.goodsInfo.masterPicUrl;
                    }
                    orderModel.goodsName = item.goodsInfo.goodsName;
                    orderModel.givePoint = item.goodsInfo.givePoint;
                    orderModel.addnum = 1;
                    orderModel.id = item.goodsInfo.id;
                    skuIdArray.add(item.skuId);
                    if (item.skuId != null) {
                        if (item.goodsInfo.sku.skuList.size() > 0) {
                            for (SkuItemModel skuItemModel : item.goodsInfo.sku.skuList) {
                                if (skuItemModel.skuCode.equals(item.skuCode)) {
                                    orderModel.actId = skuItemModel.actId;
                                    orderModel.skuId = skuItemModel.skuId;
                                    orderModel.propsel = skuItemModel.name;
                                    orderModel.labelPrice = skuItemModel.price;
                                    total = total.add(new BigDecimal(skuItemModel.price));
                                }
                            }
                        }
                    }
                    // Lines without a matched price are left out of cartOrders.
                    if (StringUtils.isNotBlank(orderModel.labelPrice)) {
                        cartOrders.add(orderModel);
                    }
                }
            }

        }
        // Both amounts restart from the new total. Blanking salePrice makes orderAllPrice equal
        // totalPrice in refreshOrderPrices.
        payPrice = totalPrice = total.toString();
        salePrice = "";
        refreshOrderPrices();

    }

    /**
     * A model without an id counts as no default template and clears the selection.
     */
    @Override
    public void showInvoice(InvoiceModelItem model) {
        if (model != null && model.getId() != null) {
            setInvoice(model);
        } else {
            resetInvoice();
        }
    }


    /**
     * Units across all lines, rebuilt in refreshOrderPrices and shown in the subtotal text.
     */
    int totalCount = 0;

    /**
     * Merges usable coupons with red packets converted by transform(), replaces couponList and
     * preselects one. With both kinds present, the first coupon wins only if its amount is
     * strictly larger than the first red packet's, so 30 against 30 picks the red packet. With one
     * kind present, its first entry is taken.
     */
    @Override
    public void showCoupon(CouponRedModel bean) {
        List<CouponItem> couponLists = new ArrayList<>();
        if (bean.couponUseDtos != null && bean.couponUseDtos.size() > 0) {
            couponLists.addAll(bean.couponUseDtos);
        }
        // 红包转成优惠券
        if (bean.userRedPacketDtos != null && bean.userRedPacketDtos.size() > 0) {
            for (RedPacketModel redPacketModel : bean.userRedPacketDtos) {
                couponLists.add(redPacketModel.transform());
            }
        }

        couponList.clear();
        couponList.addAll(couponLists);
        // An empty list leaves the coupon row as it was and selects nothing.
        if (!couponList.isEmpty()) {
            llCoupon.setVisibility(View.VISIBLE);

            if (bean.couponUseDtos != null && bean.couponUseDtos.size() > 0){
                if (bean.userRedPacketDtos != null && bean.userRedPacketDtos.size() > 0){
                    //1.判断优惠券和红包进行比较
                    BigDecimal couponAmount = new BigDecimal(bean.couponUseDtos.get(0).couponAcount);
                    BigDecimal redAmount = new BigDecimal(bean.userRedPacketDtos.get(0).redPacketAmount);
                    if (couponAmount.compareTo(redAmount) > 0){
                        selectedCoupon = bean.couponUseDtos.get(0);
                    }else {
                        selectedCoupon = bean.userRedPacketDtos.get(0).transform();
                    }
                }else {
                    //优惠券不等于0 ，红包等于0
                    selectedCoupon = couponList.get(0);
                }

            }else {
                // 优惠券等于0
                selectedCoupon = couponList.get(0);
            }

            tvCoupon.setText(selectedCoupon.name);
            // The same steps as a dialog choice follow: cap at totalPrice, recompute with J-coin
            // "0", show the deduction, build per-line prices, and reload the J-coin offer for the
            // reduced total.
            if (!TextUtils.isEmpty(selectedCoupon.acount)) {
                couponAmount = selectedCoupon.couponAcount;
                //判断优惠券值是否大于原价
                if (new BigDecimal(couponAmount).compareTo(new BigDecimal(totalPrice)) > 0) {
                    couponAmount = totalPrice;
                }
                updatePayAmount(couponAmount, "0", selectedDelivery);

                couponLly.setVisibility(View.VISIBLE);
                coupon.setVisibility(View.VISIBLE);
                if (new BigDecimal(totalPrice).compareTo(new BigDecimal(couponAmount)) < 0) {
                    coupon.setText(String.format("-￥%s", totalPrice));
                } else {
                    coupon.setText(String.format("-￥%s", couponAmount));
                }
                buildCouponItemPrices(selectedCoupon);
                if (mPresenter != null) {
                    LogUtils.info("总价：=" + totalPrice + "优惠价格：" + couponAmount);
                }
                mPresenter.loadJAmount(new BigDecimal(totalPrice).subtract(new BigDecimal(couponAmount)).toString(), groupBuyId, activityType, couponPriceArray);

            }
        }
    }
}
