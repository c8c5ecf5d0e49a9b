/*
 * Lists design drafts, one row each, with a title taken from the row position, a selection marker
 * and a horizontal strip of that draft's images. Selection is single-choice: tapping a marker
 * clears every item's flag, sets the tapped one and redraws the whole list.
 */
package vip.jpark.app.user.adapter.order

import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import vip.jpark.app.common.bean.custom.DesignProductionOutDto
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ViewIds

class DesignImageListAdapter(data: MutableList<DesignProductionOutDto>) :
    BaseQuickAdapter<DesignProductionOutDto, BaseViewHolder>(LayoutIds.item_design_image_list, data) {
    /**
     * When true, the marker is hidden and no click handler is attached.
     */
    var selectMode = false

    override fun convert(helper: BaseViewHolder, item: DesignProductionOutDto) {
        val position = helper.layoutPosition
        // Only positions 0, 1 and 2 get a title: the first, revised and final draft.
        if (position == 0) {
            helper.setText(ViewIds.tvTitle, "初稿")
        } else if (position == 1) {
            helper.setText(ViewIds.tvTitle, "复稿")
        } else if (position == 2) {
            helper.setText(ViewIds.tvTitle, "终稿")
        }
        if (selectMode) {
            helper.setGone(ViewIds.selectIv, false)
        } else {
            val selectIv = helper.getView<ImageView>(ViewIds.selectIv)
            val drawable = selectIv.drawable
            // Level 1 draws the marker as selected and 0 as unselected. The image view must
            // already hold a drawable.
            drawable.level = if (item.isSelect) 1 else 0
            selectIv.setOnClickListener {
                for (item in mData) {
                    item.isSelect = false
                }
                mData.get(position).isSelect = true
                notifyDataSetChanged()
            }
        }
        val list = item.designLinkDtos
        // A fresh sub-adapter and layout manager are built on every bind, replacing whatever the
        // reused row held.
        val adapter = DesignSubImageListAdapter(list)
        val recyclerView = helper.getView<RecyclerView>(ViewIds.recyclerView)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

    }
}
