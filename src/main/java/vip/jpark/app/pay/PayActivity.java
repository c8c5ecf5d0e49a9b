/*
 * Checkout screen that lets the user pick Alipay or WeChat and pays the order passed in through
 * the Intent. initView reads the order extras and shows the price. initData selects Alipay by
 * default and registers a local receiver for the WeChat result broadcasts. The debounced buy
 * button calls submitPay, which asks the presenter to start the chosen payment. The Alipay path
 * comes back through onPayDataLoaded, which hands the loaded order string to AlipayHelper, while
 * the WeChat path comes back through payResultReceiver, which onDestroy unregisters.
 */
package vip.jpark.app.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.PayData;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.DebouncedClickListener;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.webview.agentwebx5.WebLogger;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.bean.GroupBuyPaySuccEvent;
import vip.jpark.app.network.goods.Navigator;

public class PayActivity extends BaseActivity<PayPresenterImpl> implements PayView {
    EasyTitleBar titleBar;

    TextView priceView;

    CheckBox alipayCheck;

    CheckBox wechatCheck;

    TextView buyButton;

    /**
     * Label of the selected method, passed to AlipayHelper and on to the success page; initData
     * replaces this first value through selectAlipay.
     */
    String payType = "支付";

    private String orderId = "";
    private String totalPrice = "";

    ArrayList<CartOrderModel> cartOrders;

    String orderNo;

    String goodsName;

    private int recruitLevel;

    /**
     * Set by the first WeChat result broadcast that is acted on, so a repeated success or fail
     * broadcast cannot navigate or finish twice.
     */
    boolean finishing = false;
    /**
     * Stays 1 unless the Intent gives flag_order_type; a value of 2 adds the xiaoge extra when a
     * failed payment routes to the order list.
     */
    public int orderType = 1;

    public int activityType = 0;

    @Override
    public int getLayoutId() {
        return PayLayouts.activity_mall_select_pay;
    }

    private void bindViews() {
        titleBar = findViewById(PayIds.gemDetailEtb);
        priceView = findViewById(PayIds.price);
        alipayCheck = findViewById(PayIds.alipay);
        wechatCheck = findViewById(PayIds.weChat);
        buyButton = findViewById(PayIds.gemDetailBuy);
    }

    /**
     * Shown from both the title bar's back button and the system back key; only the confirm button
     * finishes the activity.
     */
    private void showExitDialog() {
        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(this);
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage("确定退出支付吗?");
        confirmDialog.setNegativeButton("取消", null);
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmDialog.show();
    }

    View.OnClickListener alipayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectAlipay();
        }
    };

    /**
     * Keeps the two check boxes mutually exclusive; the WeChat listener does the mirror image.
     */
    public void selectAlipay() {
        payType = "支付宝支付";
        alipayCheck.setChecked(true);
        wechatCheck.setChecked(false);
    }

    View.OnClickListener wechatListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            payType = "微信支付";
            alipayCheck.setChecked(false);
            wechatCheck.setChecked(true);
        }
    };

    @Override
    public void initData() {
        selectAlipay();
        // Registered here and unregistered in onDestroy; LocalBroadcastManager delivers only
        // broadcasts sent inside this app process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_WX_SUCCESS);
        intentFilter.addAction(Constants.ACTION_WX_FAIL);
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver,
            intentFilter);
    }

    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the two WeChat actions, so the action here is always one of
            // them.
            if (intent.getAction().equals(Constants.ACTION_WX_FAIL)) {
                if (!finishing) {
                    finishing = true;
                    Bundle bundle = new Bundle();
                    if (orderType == 2) {
                        bundle.putInt("xiaoge", orderType);
                    }
                    Navigator.navigate("/module_user/order_entrance", bundle);
                    finish();
                }
            } else if (intent.getAction().equals(Constants.ACTION_WX_SUCCESS)) {
                if (!finishing) {
                    finishing = true;
                    // Same split as AlipayHelper: the group-buy flow posts an event, otherwise the
                    // success page gets the order details and result code 100 is set. The pay type
                    // is written as the WeChat label here rather than read from payType.
                    if (Constants.enabled) {
                        LogUtils.info("BroadcastReceiver GroupBuyPaySuccEvent--------");
                        EventBusUtils.post(new GroupBuyPaySuccEvent());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag_total_price", PayActivity.this.totalPrice);
                        bundle.putString("flag_pay_type", "微信支付");
                        bundle.putInt("flag_order_type", orderType);
                        bundle.putString("order_id", orderId);
                        bundle.putInt("recruitLevel", recruitLevel);
                        bundle.putInt("activityType", activityType);
                        Navigator.navigate("/module_mall/pay_succ", bundle);
                        PayActivity.this.mContext.setResult(100);
                    }
                    finish();
                }
            }
        }
    };


    @Override
    public void initEvent() {
        findViewById(PayIds.aliPayRl).setOnClickListener(alipayListener);
        findViewById(PayIds.alipay).setOnClickListener(alipayListener);
        findViewById(PayIds.wxPayRl).setOnClickListener(wechatListener);
        findViewById(PayIds.weChat).setOnClickListener(wechatListener);
    }

    @Override
    public void initView() {
        bindViews();

        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // flag_datas holds the cart orders and may be null when the Intent carries none, which the
        // later size checks allow for.
        cartOrders = getIntent().getParcelableArrayListExtra("flag_datas");

        getIntent().getIntExtra("flag_total_point", 0);
        getIntent().getIntExtra("flag_give_point", 0);
        totalPrice = getIntent().getStringExtra("flag_total_price");

        Log.d("sdadsadsa", "接收" + totalPrice);


        orderId = getIntent().getStringExtra("flag_order");
        orderNo = getIntent().getStringExtra("flag_order_no");
        goodsName = getIntent().getStringExtra("flag_goods_name");
        orderType = getIntent().getIntExtra("flag_order_type", 1);
        recruitLevel = getIntent().getIntExtra("recruitLevel", 0);

        activityType = getIntent().getIntExtra("activityType", 0);

        // A non-empty cart overrides the activityType extra with the first order's value; for
        // example, extra 0 and a first order of 3 give 3.
        if (cartOrders != null && cartOrders.size() > 0) {
            activityType = cartOrders.get(0).activityType;

            WebLogger.log("tkm", "acitivityType:" + activityType);
        }

        Log.d("robin", "acitivityType:" + activityType);
        priceView.setText("¥" + totalPrice);

        // Taps go through DebouncedClickListener before they reach submitPay.
        buyButton.setOnClickListener(new DebouncedClickListener(v -> submitPay()));
    }


    /**
     * Alipay wins when its box is checked, while WeChat also needs a presenter. The WeChat item
     * name comes from the goodsName extra if present, otherwise from the first cart order's
     * goodsName, otherwise from a fixed default; with cart [A] and extra B the name is B.
     */
    public void submitPay() {
        if (alipayCheck.isChecked()) {
            mPresenter.payAlipay(orderId, totalPrice);
        } else if (wechatCheck.isChecked() && mPresenter != null) {
            String name;

            if (cartOrders != null && cartOrders.size() > 0) {
                name = cartOrders.get(0).goodsName;
            } else {
                name = "购买现货商城相关商品";
            }

            if (goodsName != null) {
                name = goodsName;
            }
            mPresenter.payWechat(orderId, totalPrice, name, orderNo);
        } else {
            ToastUtil.show("请选择支付方式");

        }
    }


    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(payResultReceiver);
    }

    /**
     * Called by the presenter once the Alipay order data arrives. data.body is the order string
     * given to the SDK, and the name chosen here ignores the goodsName extra that submitPay uses
     * for WeChat.
     */
    @Override public void onPayDataLoaded(PayData data) {
        String name;

        if (cartOrders != null && cartOrders.size() > 0) {
            name = cartOrders.get(0).goodsName;
        } else {
            name = "购买现货商城相关商品";
        }
        AlipayHelper alipayHelper = new AlipayHelper(this, payType, orderType, orderId, activityType);
        alipayHelper.pay(orderId, name, totalPrice, data.body, recruitLevel);
    }


}
