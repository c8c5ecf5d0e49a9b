/*
 * Renders each property group as its name above a wrapping grid of its options, and keeps at most
 * one option selected per group. Each bind gives the row's inner RecyclerView a new flexbox layout
 * manager and a new TypeAdapter fed with the group's children. It also installs a click handler
 * that changes the isSelect flags on those same PropsChildData objects. After each tap the
 * optional listener gets the group and option ids, the row position, the new state and both
 * adapters, and then the inner list redraws.
 */
package vip.jpark.app.mall.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import vip.jpark.app.common.bean.mall.PropsChildData
import vip.jpark.app.common.bean.mall.PropsItemData
import vip.jpark.app.mall.MallLayouts
import vip.jpark.app.mall.MallViewIds

class MyAdapter : BaseQuickAdapter<PropsItemData, BaseViewHolder>(MallLayouts.layout_select) {


    /**
     * Optional; when null, taps still change selection but nothing outside is told.
     */
    var listener: OnSelectChangedListener? = null
    override fun convert(helper: BaseViewHolder, item: PropsItemData) {
        // 分类名称
        helper.setText(MallViewIds.tv_name, item.name)
        // 二级分类
        val recyclerView = helper.getView<RecyclerView>(MallViewIds.recyclerView)
        // Built anew on every bind, so a recycled row drops the inner adapter and click handler it
        // had before.
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.setHasFixedSize(true)
        val typeAdapter = TypeAdapter()
        recyclerView.adapter = typeAdapter

        typeAdapter.setNewData(item.children)
        typeAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val propsChildData = adapter.getItem(position) as PropsChildData
            // Tapping the selected option clears it and leaves the group empty. Tapping another
            // first clears every sibling, so with A selected, tapping B gives A false and B true.
            if (propsChildData.isSelect) {
                propsChildData.isSelect = false
            } else {
                //单选
                for (index in item.children.indices) {
                    item.children[index].isSelect = false
                }
                propsChildData.isSelect = true
            }
            // Called before the redraw, so the listener already sees the updated flags.
            listener?.let {
                it.onSelectChanged(
                        item.id.toString(), propsChildData.id.toString(), helper.layoutPosition,
                        propsChildData.isSelect, this@MyAdapter, adapter as TypeAdapter)
            }
            // A full refresh is needed because clearing siblings can change any chip in the group,
            // not only the tapped one.
            adapter.notifyDataSetChanged()
        }
    }


    interface OnSelectChangedListener {
        fun onSelectChanged(
                parentId: String, childId: String, position: Int, isSelect: Boolean,
                adapter: MyAdapter, typeAdapter: TypeAdapter)
    }
}
