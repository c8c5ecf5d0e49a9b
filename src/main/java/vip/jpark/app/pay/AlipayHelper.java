/*
 * Runs an Alipay app payment and routes the user onward by its outcome. The constructor stores the
 * order details that the result pages need. pay records price and level, then calls the blocking
 * SDK payV2 on a new thread, and that thread hands the result map to resultHandler. handleMessage
 * runs on the looper of the thread that created the helper. On success it either posts a group-buy
 * event or opens the pay-success page; any other status opens the order list; both paths then
 * finish the activity.
 */
package vip.jpark.app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.bean.GroupBuyPaySuccEvent;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.pay.alipay.PayResult;

public class AlipayHelper {
    Activity activity;
    String payType;

    int orderType;
    String orderId;
    int recruitLevel;
    String totalPrice;
    int activityType;

    public AlipayHelper( Activity activity,String payType, int orderType, String orderId, int activityType) {
        this.activity = activity;
        this.payType = payType;
        this.orderType = orderType;
        this.orderId = orderId;
        this.activityType = activityType;
    }

    /**
     * Only orderInfo, the order string loaded by the presenter, reaches the SDK; the success
     * Bundle uses the orderId stored by the constructor.
     */
    public void pay(String orderId, String orderName, String totalPrice, String orderInfo , int recruitLevel) {
        this.totalPrice = totalPrice;
        this.recruitLevel = recruitLevel;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the payment UI, which is why this runs on its
                // own thread instead of the caller's.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The map from payV2 is wrapped in PayResult so its status string can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Constants.enabled picks the group-buy flow: listeners of
                        // GroupBuyPaySuccEvent handle what follows, and no result code is set.
                        if (Constants.enabled) {
                            LogUtils.info("BroadcastReceiver GroupBuyPaySuccEvent--------");
                            EventBusUtils.post(new GroupBuyPaySuccEvent());
                            activity.finish();
                        } else {
                            ToastUtil.show("支付成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("flag_total_price", totalPrice);
                            bundle.putString("flag_pay_type", payType);
                            bundle.putInt("flag_order_type", orderType);
                            bundle.putString("order_id", orderId);
                            bundle.putInt("recruitLevel", recruitLevel);
                            bundle.putInt("activityType", activityType);
                            Navigator.navigate("/module_mall/pay_succ", bundle);
                            // Result code 100 is set only on this path, just before finish.
                            activity.setResult(100);
                            activity.finish();
                        }
                    } else {
                        ToastUtil.show("支付失败");
                        Bundle bundle = new Bundle();
                        // The extra is added only for orderType 2; for any other type the order
                        // page gets an empty Bundle.
                        if (orderType == 2) {
                            bundle.putInt("xiaoge", orderType);
                        }
                        Navigator.navigate("/module_user/order_entrance", bundle);
                        activity.finish();
                    }
                    break;
                }
                case 100:
                    if (!(boolean) msg.obj) {
                        ToastUtil.show("您还没有安装支付宝客户端!" + msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private static final int SDK_PAY_FLAG = 1;
}
