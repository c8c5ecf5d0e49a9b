/*
 * Binds a list of ItemReply entries to item_reply rows through BaseQuickAdapter, writing each
 * entry's replyContent into the row's tvReply text view.
 */
package vip.jpark.app.live.widget.liveroom

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.res.LayoutRes
import vip.jpark.app.res.ResourceIds2

class QuickReplyAdapter(data: List<ItemReply>)
    : BaseQuickAdapter<ItemReply,BaseViewHolder>(LayoutRes.item_reply,data) {


    override fun convert(helper: BaseViewHolder, item: ItemReply) {
        helper.setText(ResourceIds2.tvReply,item.replyContent)
    }
}
