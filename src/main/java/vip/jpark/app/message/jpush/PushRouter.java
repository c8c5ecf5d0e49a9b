/*
 * Static helpers for the push receiver: a toast posted to the main thread, a network check, and
 * openMessage, which turns a MessageData into navigation. openMessage first starts a room lookup
 * for live_start, then switches on picType if it is non-empty. Order types open the order detail,
 * audit results split by kind, coupon-related types open the coupon list, several types only log,
 * and unknown types open the main screen. Most routes go through Navigator paths; only the role
 * audit result starts an Activity directly with the prepared Intent.
 */
package vip.jpark.app.message.jpush;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.uitls.CustomerServiceUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.core.event.RoleAuditEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.im.RoomNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.message.bean.MessageData;

public class PushRouter {

    private static final String TAG = "a";

    /**
     * Holds no state; all members are static.
     */
    public PushRouter() {
    }


    /**
     * Each call posts the Toast to the main thread's Looper so it can be shown from any
     * thread.
     */
    public static void showToast(final String msg, final Context context) { //自定义显示通知的函数
        new Handler(Looper.getMainLooper()).post(new Runnable() { //切到主线程
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show(); //显示通知
            }
        });
    }

    /*
     * 此方法判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network gives false; otherwise the result is whether that network reports
        // itself connected.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnected();
        }
        return false;
    }


    /**
     * 根据推送消息的类型打开对应页面
     */
    public static void openMessage(Context context, boolean isFront, MessageData data) {
        //直播开始
        if (data.kind.equals("live_start")) {
            // The room lookup is asynchronous and this method does not return after starting it. A
            // live_start message that also has a picType therefore continues into the switch below
            // as well.
            RequestBuilder2 builder = RequestBuilder2.get("/jf-jpark-app-web-api/liveroom/getRoomByid");
            builder.setContext(context);
            builder.addParam("roomId", data.roomId);
            builder.execute(new CallbackBase<LiveRoomData>() {
                @Override
                public void onSuccess(LiveRoomData resp) {
                    if (resp != null) {
                        // roomType 0 opens the audience room and any other value opens the pc live
                        // room; a null room opens nothing.
                        if (data.roomType == 0) {
                            Navigator.navigateWithParcelable("/live/audience", "LIVE_ROOM_DATA", resp);
                        } else {
                            Navigator.navigateWithParcelable("/live/pc_live_room", "LIVE_ROOM_DATA", resp);
                        }
                    }
                }
            });
        }

        // A null or empty picType stops here, which also keeps null from reaching the String
        // switch, where it would throw.
        if (TextUtils.isEmpty(data.picType)) {
            return;
        }

        LogUtils.info("picType --> " + data.picType);
        String picType = data.picType;
        String serialNo = data.serialNo;
        String mOrderId = data.orderId;
        String mKind = data.kind;

        final Intent intent = new Intent();

        // The flags matter for the one startActivity call below. NEW_TASK lets an Activity start
        // from a non-Activity context such as the push receiver's. CLEAR_TOP removes activities
        // above an existing instance rather than stacking a new copy.
        if (isFront) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        switch (picType) {

            // NEWMSG, STARTACTIVITY and SIGNIN only log and open nothing.
            case MessageData.NEWMSG:
                Log.e(TAG, "[onNotifyMessageOpened] 新消息");
                break;
            // Five order-related types share one route: orderId is wrapped in an OrderModel and
            // parceled under the key order_id.
            case MessageData.PAYMENT:
            case MessageData.WAITTINGRECEIVE:
            case MessageData.WAITTINGEVALUATE:
            case MessageData.EXPRESS:
            case MessageData.SFEXPRESS://顺丰物流
                Log.e(TAG, "[onNotifyMessageOpened] 付款, 售后等待, 物流, 顺丰");
                OrderModel model = new OrderModel();
                model.setOrderId(mOrderId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("order_id", model);
                Navigator.navigate("/module_user/order_detail", bundle);
                break;
            case MessageData.STARTACTIVITY:
                Log.e(TAG, "[onNotifyMessageOpened] 活动开始");

                break;
            case MessageData.CUSTOMERSERVICE:
                Log.e(TAG, "[onNotifyMessageOpened] 客服");
                CustomerServiceUtils.openCustomerService(context);
                break;
            case MessageData.ORDERTAKING:
                Log.e(TAG, "[onNotifyMessageOpened] 已接单通知");
                // Only these two kinds open the o2o order detail, with orderId as a plain string;
                // any other kind does nothing.
                if ("order_receive_zhuxiaoge".equals(mKind) || "order_doing_zhuxiaoge".equals(mKind)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("order_id", mOrderId);
                    Navigator.navigate("/module_user/o2o_order_detail", bundle1);
                }
                break;
            case MessageData.AUDITRESULT:
                Log.e(TAG, "[onNotifyMessageOpened] 审核通知");
                if ("audit_result_live".equals(mKind)) {
                    // The RoomNavigator comes from DataCache. When it loads, openMyLiveList is
                    // called with flag -1, unless isFront supplies CLEAR_TOP and NEW_TASK. When it
                    // is missing, the same listener is passed to CallbackUtils.attach.
                    DataCache.fetch(RoomNavigator.class, new LoadListener<RoomNavigator>() {
                        @Override
                        public void onLoaded(RoomNavigator data) {
                            int flag = -1;
                            if (isFront) {
                                flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                            }
                            data.openMyLiveList(context, null, flag);
                        }

                        @Override
                        public void onMissing() {
                            CallbackUtils.attach(this);
                        }
                    });
                } else if ("audit_result_afterSale".equals(mKind)) {
                    // After-sale results pass serialNo, not orderId, as the detail screen's
                    // ID_KEY.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("ID_KEY", serialNo);
                    Navigator.navigate("/module_user/after_sale_detail", bundle1);
                } else if ("audit_result_role".equals(mKind)) {
                    EventBusUtils.post(new RoleAuditEvent());
                    // The page path is appended to the web base URL, with the current user's phone
                    // and token as the mobile and token query parameters.
                    String url = ApiUrls.getWebUrl() + "jpark-webapp/#/role?mobile=" + UserCache.getInstance().getPhone() + "&token=" + UserCache.getInstance().getToken();
                    // the url carries the user's token, so it is not logged
                    Log.e(TAG, "[onNotifyMessageOpened] 角色审批");
                    intent.setClass(context, WebAPPActivity.class);
                    intent.putExtra("flag_title", "申请状态");
                    intent.putExtra("flag_url", url);
                    context.startActivity(intent);
                }
                break;
            // Expiry and arrival notices open the same coupon list as COUPON.
            case MessageData.WAITTINGEXPIRE:
            case MessageData.ARRIVALACCOUNT:
                Log.e(TAG, "[onNotifyMessageOpened] 即将到期");
                Navigator.navigate("/module_user/my_coupon");
                break;
            case MessageData.COUPON:
                Log.e(TAG, "[onNotifyMessageOpened] 卡券");
                Navigator.navigate("/module_user/my_coupon");
                break;
            case MessageData.SIGNIN:
                Log.e(TAG, "[onNotifyMessageOpened] 签到提醒");
                break;
            // Any picType without a case, such as AUDITROLE, opens the main screen.
            default:
                Navigator.navigate("/app/main_act");
                break;
        }
    }

}
