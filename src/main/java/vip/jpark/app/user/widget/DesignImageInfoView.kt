/*
 * Lists design drawings for confirmation, backed by listData, which initViews creates and shares
 * with DesignImageListAdapter, so updateData and setStatus need initViews to have run first. With
 * no drawings, the adapter shows an inflated design_order_item view whose tv1 tap is forwarded to
 * hurryClick. Status 1 turns the adapter's selectMode on. The overload taking a
 * CustomizeStyleDesignDto also shows the confirm time and the ivConfirmDonw mark.
 */
package vip.jpark.app.user.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.view_design_image_info.view.*
import vip.jpark.app.baseui.widget.BaseConstraintLayout
import vip.jpark.app.common.bean.custom.CustomizeStyleDesignDto
import vip.jpark.app.common.bean.custom.DesignProductionOutDto
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.user.R
import vip.jpark.app.user.adapter.order.DesignImageListAdapter

/**
 * 设计图纸 -- 确认 View
 */
class DesignImageInfoView : BaseConstraintLayout {
    lateinit var listData: MutableList<DesignProductionOutDto>
    private lateinit var adapter: DesignImageListAdapter
    /**
     * Read at tap time, so it may be assigned after initViews.
     */
    var hurryClick: OnClickListener? = null
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    fun updateData(data: MutableList<DesignProductionOutDto>) {
        listData.clear()
        listData.addAll(data)
        // A single drawing is preselected: one item in data gets isSelect = true, while two or
        // more keep their own flags.
        if (listData.size == 1) {
            listData[0].isSelect = true
        }
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_design_image_info
    }

    override fun initEvents() {

    }

    override fun initViews() {
        listData = mutableListOf()
        adapter = DesignImageListAdapter(listData)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val inflate = LayoutInflater.from(context).inflate(R.layout.design_order_item, null)
        adapter.emptyView = inflate

        inflate.findViewById<TextView>(R.id.tv1).also { textView ->
            val spannableStringBuilder = SpannableStringBuilder(textView.text)
            val primary = R.color.primary
            val color = ScreenUtils3.getColor(primary)
            // Colors the last three characters with the primary color; for a 12-character text the
            // span covers indices 9 to 12.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    color
                ),
                spannableStringBuilder.length - 3,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableStringBuilder
            textView.setOnClickListener { v ->
                hurryClick?.onClick(v)
            }
        }
    }

    fun setStatus(status: Int) {
        adapter.selectMode = (status == 1)
    }

    /**
     * Any status other than 1 turns selectMode off but does not hide the time or mark set by an
     * earlier call.
     */
    fun setStatus(customizeStyleDesignDto: CustomizeStyleDesignDto) {
        adapter.selectMode = (customizeStyleDesignDto.status == 1)
        if (adapter.selectMode) {
            tvConfirmTime.text = "确认时间: ${customizeStyleDesignDto.accepTime}"
            ivConfirmDonw.visibility = View.VISIBLE
        }
    }
}
