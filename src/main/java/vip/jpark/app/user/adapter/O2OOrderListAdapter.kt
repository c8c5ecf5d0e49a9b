/*
 * Binds one on-site service order per row. Every bind first restores the plain background and
 * hides each optional view. The serviceType branch then reveals only the views, label and click
 * target for that status, so a recycled row never carries over an earlier status's layout. The
 * first line entry supplies the service text and picture, and the assigned worker's phone and name
 * fill the contact fields. Cancel and comment taps reach the screen through the adapter's
 * child-click routing, with the row position stored in the view tag.
 */
package vip.jpark.app.user.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.user.R
import vip.jpark.app.user.ResourceIds
import vip.jpark.app.user.ViewIds
import vip.jpark.app.user.bean.order.O2OOrderItem

class O2OOrderListAdapter protected constructor() :
    BaseQuickAdapter<O2OOrderItem, BaseViewHolder>(R.layout.listitem_o2o_order) {
    override fun convert(helper: BaseViewHolder, item: O2OOrderItem) {
        item.run {
            val position = helper.layoutPosition
            // The top divider is hidden on the first row only.
            if (position == 0) {
                helper.setGone(ViewIds.vv_6, true)
            } else {
                helper.setGone(ViewIds.vv_6, false)
            }
            // Status 3 swaps in a second background, so the default is set again before branching.
            helper.setBackgroundRes(ViewIds.contentCl, ResourceIds.ic_o2o_order_bg)
            helper.setGone(ViewIds.line2, false)
                .setGone(ViewIds.commentsTv, false)
                .setGone(ViewIds.cancelTv, false)
                .setGone(ViewIds.labelTv, false)
                .setGone(ViewIds.telTv, false)
                .setGone(ViewIds.nameTv, false)
                .setGone(ViewIds.codeLabelTv, false)
                .setGone(ViewIds.dashLine1, false)
                .setGone(ViewIds.dashLine2, false)
                .setGone(ViewIds.codeTv, false)

            // Status 1 or 2 offers cancel. Status 3 shows the worker, the service code and the
            // alternate background. Status 4 shows the worker without the code, 5 offers a comment
            // and 6 shows the cancelled label. Any other value, 0 included, falls through to the
            // completed label.
            when (serviceType) {
                //待接单
                1, 2 -> {
                    helper.setGone(ViewIds.line2, true).setGone(ViewIds.cancelTv, true)
                    helper.setText(ViewIds.statusTv, "待接单")
                    // The tag holds the layout position at bind time, so the click handler can
                    // look up the order.
                    helper.setTag(ViewIds.cancelTv, position)
                    helper.addOnClickListener(ViewIds.cancelTv)
                }

                3 -> {
                    helper.setGone(ViewIds.line2, true)
                        .setGone(ViewIds.labelTv, true)
                        .setGone(ViewIds.nameTv, true)
                        .setGone(ViewIds.telTv, true)
                        .setGone(ViewIds.codeLabelTv, true)
                        .setGone(ViewIds.dashLine1, true)
                        .setGone(ViewIds.dashLine2, true)
                        .setGone(ViewIds.codeTv, true)
                    helper.setText(ViewIds.statusTv, "待上门")
                    helper.setBackgroundRes(
                        ViewIds.contentCl,
                        ResourceIds.ic_o2o_order_bg2
                    )
                }
                4 -> {
                    helper.setGone(ViewIds.line2, true)
                        .setGone(ViewIds.labelTv, true)
                        .setGone(ViewIds.nameTv, true)
                        .setGone(ViewIds.telTv, true)
                    helper.setText(ViewIds.statusTv, "服务中")
                }

                5 -> {
                    helper.setGone(ViewIds.line2, true).setGone(ViewIds.commentsTv, true)
                    helper.setText(ViewIds.statusTv, "待评价")
                    helper.setTag(ViewIds.commentsTv, position)
                    helper.addOnClickListener(ViewIds.commentsTv)
                }
                6 -> {
                    helper.setText(ViewIds.statusTv, "已取消")
                }

                else -> {
                    helper.setText(ViewIds.statusTv, "已完成")
                }

            }
            helper.setText(ViewIds.orderNumTv, "订单号：" + orderNumber)
            // Only the first line entry supplies the service text and picture. If either list is
            // empty, the missing text and picture are cleared.
            if (!lineList.isNullOrEmpty()) {
                helper.setText(ViewIds.serviceTypeTv, lineList[0].serviceDemand)
                val maintainPicList = lineList[0].maintainPicList
                if (!maintainPicList.isNullOrEmpty()) {
                    ImageLoadUtil.loadRoundedImage(
                        helper.getView<ImageView>(ViewIds.picIv),
                        maintainPicList[0],
                        8
                    )
                } else {
                    // Clearing through Glide also cancels any load still pending for this reused
                    // view, so a late result from an earlier row cannot land here.
                    Glide.with(helper.itemView.context).clear(helper.getView<ImageView>(ViewIds.picIv))
                }
            } else {
                helper.setText(ViewIds.serviceTypeTv, "")
                Glide.with(helper.itemView.context).clear(helper.getView<ImageView>(ViewIds.picIv))
            }
            helper.setText(ViewIds.timeTv, serviceTime)
                .setText(ViewIds.codeTv, serviceCode)
            // Copied to a local so Kotlin can smart-cast it to non-null for the two calls below.
            val worker = zhuxiaogeUser
            if (worker != null) {
                helper.setText(ViewIds.telTv, worker.phone)
                helper.setText(ViewIds.nameTv, worker.username)
            }

        }
    }
}
