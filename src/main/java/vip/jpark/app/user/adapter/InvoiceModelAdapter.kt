/*
 * Binds one invoice template per row: paper or electronic type, a personal or company heading with
 * the fields each shows, the content line and a default marker. The default, edit and delete views
 * are registered with the adapter's child-click routing, so the screen's item-child listener
 * handles those taps.
 */
package vip.jpark.app.user.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import vip.jpark.app.common.bean.user.InvoiceModelItem
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds

class InvoiceModelAdapter(list: List<InvoiceModelItem>?) : BaseQuickAdapter<InvoiceModelItem, BaseViewHolder>(
    LayoutIds.listitem_invoice_model, list
) {
    override fun convert(helper: BaseViewHolder, item: InvoiceModelItem) {
        val position = helper.layoutPosition
        if (item.type == 1) {
            helper.setText(ViewIds.typeTv, "发票类型：纸质发票")
        } else if (item.type == 2) {
            helper.setText(ViewIds.typeTv, "发票类型：电子发票")
        }

        if (item.invoiceTitle == 1) {
            helper.setGone(ViewIds.telLabelTv, true)
                .setGone(ViewIds.telTv, true)
                .setGone(ViewIds.numLabelTv, false)
                .setGone(ViewIds.numTv, false)
                .setText(ViewIds.titleTv, item.drawer)
                .setText(ViewIds.telTv, item.mobile)
                .setText(ViewIds.tvTitleType, "抬头类型：个人")
        } else if (item.invoiceTitle == 2) {
            helper.setGone(ViewIds.telLabelTv, false)
                .setGone(ViewIds.telTv, false)
                .setGone(ViewIds.numLabelTv, true)
                .setGone(ViewIds.numTv, true)
                .setText(ViewIds.titleTv, item.companyName)
                .setText(ViewIds.numTv, item.dutyParagraph)
                .setText(ViewIds.tvTitleType, "抬头类型：单位")
        }

        helper.setText(ViewIds.contentTv, String.format("发票内容：%s",item.content))

        // The start compound drawable's level draws the default marker: 1 for the default
        // template, 0 otherwise. The layout must give this view a start drawable or this access
        // throws.
        val defView = helper.getView<TextView>(ViewIds.defaultTv)
        if (item.tacitlyApprove == "1") {
            defView.compoundDrawablesRelative[0].level = 1
            // Rows are recycled, so any listener an earlier non-default bind attached is removed
            // here, which leaves the default template's marker inert.
            defView.setOnClickListener(null)
        } else {
            defView.compoundDrawablesRelative[0].level = 0
            // The tag holds the layout position at bind time, so the click handler can find which
            // template to make the default.
            defView.tag = position
            helper.addOnClickListener(ViewIds.defaultTv)
        }

        helper.addOnClickListener(ViewIds.editIv)
        helper.addOnClickListener(ViewIds.deleteIv)

    }
}
