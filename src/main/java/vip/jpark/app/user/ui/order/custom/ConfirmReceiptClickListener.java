/*
 * Click handler for the confirm-receipt dialog's positive button; it holds the fragment, the
 * tapped bottom row and that row's adapter position.
 */
package vip.jpark.app.user.ui.order.custom;

import android.view.View;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class ConfirmReceiptClickListener implements android.view.View.OnClickListener {
    final int position;

    final OrderListFragment fragment;

    final OrderBottomInfo info;

    ConfirmReceiptClickListener(OrderListFragment orderListFragment, OrderBottomInfo orderInfo, int positionVar) {
        fragment = orderListFragment;
        info = orderInfo;
        position = positionVar;
    }

    @Override
    public void onClick(View view) {
        // The empty tag selects the receipt branch, so cancelOrder sends status 4 with no remark
        // and shows the receipt toast.
        fragment.cancelOrder("", info.getOrderId(), info.getOrderNo(), position);
    }
}
