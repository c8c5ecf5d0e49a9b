/*
 * Click handler for the cancel-order confirm button; it holds the fragment, the tapped bottom row
 * and its position.
 */
package vip.jpark.app.user.ui.order.custom;

import android.view.View;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class CancelClickListener implements android.view.View.OnClickListener {
    final int position;

    final OrderListFragment fragment;

    final OrderBottomInfo info;

    CancelClickListener(OrderListFragment orderListFragment, OrderBottomInfo orderInfo, int positionVar) {
        fragment = orderListFragment;
        info = orderInfo;
        position = positionVar;
    }

    @Override
    public void onClick(View view) {
        // A non-empty tag makes cancelOrder send status 5, with this text as the remark.
        fragment.cancelOrder("其他原因", info.getOrderId(), info.getOrderNo(), position);
    }
}
