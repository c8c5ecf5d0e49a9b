/*
 * Opens PayActivity for three checkout flows by packing the order details into Intent extras under
 * shared keys such as flag_total_price, flag_order and flag_order_no. The fragment and activity
 * variants start it for a result, so the caller's onActivityResult receives the outcome under the
 * given request code. The order-confirm variant starts it without a result and also passes the
 * cart item list and recruitLevel. The three entry points reuse the same extra keys, so renaming a
 * key in one should be matched in the others.
 */
package vip.jpark.app.pay.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.pay.PayActivity;
import vip.jpark.app.im.OrderNavigator;

public class PayLauncher implements OrderNavigator {
    @Override
    public void openOrderFromFragment(Fragment fragment, int requestCode, String price, String pv, String totalPv, String order, String orderNo, String goodsName, int activityType) {
        Intent intent = new Intent(fragment.getContext(), PayActivity.class);
        intent.putExtra("flag_total_price", price);
        // pv and totalPv arrive here as text and are parsed with Integer.valueOf, so null or
        // non-numeric text throws NumberFormatException before PayActivity starts; the other two
        // entry points take them as ints.
        intent.putExtra("flag_give_point", Integer.valueOf(pv));
        intent.putExtra("flag_total_point", Integer.valueOf(totalPv));
        intent.putExtra("flag_order", order);
        intent.putExtra("flag_order_no", orderNo);
        intent.putExtra("flag_goods_name", goodsName);
        intent.putExtra("activityType",activityType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openOrderConfirm(Context context, ArrayList<CartOrderModel> orderCartList, int pv, int totalPv, String price, String order, String orderNo,int recruitLevel) {
        Intent intent = new Intent(context, PayActivity.class);
        // The parcelable cart list is carried whole under flag_datas, and only this entry point
        // sends it.
        intent.putParcelableArrayListExtra("flag_datas", orderCartList);
        intent.putExtra("flag_total_price", price);
        intent.putExtra("flag_total_point", totalPv);
        intent.putExtra("flag_give_point", pv);//赠送积分
        intent.putExtra("flag_order", order);
        intent.putExtra("flag_order_no", orderNo);
        intent.putExtra("recruitLevel",recruitLevel);
        context.startActivity(intent);
    }

    @Override
    public void openPayment(Activity activity, int requestCode, String price, int pv, int totalPv, String order, String orderNo, String goodsName, int orderType, int activityType) {
        Intent payIntent = new Intent(activity, PayActivity.class);
        payIntent.putExtra("flag_total_price", price);
        payIntent.putExtra("flag_total_point", totalPv);
        payIntent.putExtra("flag_give_point", pv);//赠送积分
        payIntent.putExtra("flag_order", order);
        payIntent.putExtra("flag_order_no", orderNo);
        payIntent.putExtra("flag_goods_name", goodsName);
        // flag_order_type is set only by this entry point; the other two leave it absent.
        payIntent.putExtra("flag_order_type", orderType);
        payIntent.putExtra("activityType",activityType);

        activity.startActivityForResult(payIntent, requestCode);
    }
}
