/*
 * Shows a horizontal strip of order images that opens a preview of all image URLs on tap, and
 * hides itself when there are none. The constructor inflates view_order_image_list into this view
 * and wires the RecyclerView. listData and adapter already exist by then, because Kotlin runs
 * property initializers before a secondary constructor's body.
 */
package vip.jpark.app.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.view_order_image_list.view.*
import vip.jpark.app.baseui.preview.ImagePreviewActivity
import vip.jpark.app.common.bean.custom.CustomizeLinkDto
import vip.jpark.app.user.R
import vip.jpark.app.user.adapter.OrderImageListAdapter

/**
 * @Description: 订单 图片显示 View
 */
class OrderImageListView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_order_image_list, this, true)
        initRecyclerView()
        initViews()
    }

    val listData = mutableListOf<Any>()
    private val adapter = OrderImageListAdapter(listData)

    /**
     * Null or empty input hides the whole view and leaves listData as it was; any other list
     * replaces the contents.
     */
    fun setImages(list: List<CustomizeLinkDto>?) {
        if (list == null) {
            this@OrderImageListView.visibility = View.GONE
            return
        }
        if (list.isEmpty()) {
            this@OrderImageListView.visibility = View.GONE
        } else {
            this@OrderImageListView.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            listData.clear()
            listData.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, view, i ->
            val item = listData[i]
            val list = mutableListOf<String>()
            // Only a CustomizeLinkDto tap fills the URL list; any other item type starts the
            // preview with an empty list.
            if (item is CustomizeLinkDto) {
                listData.forEach {
                    list.add((it as CustomizeLinkDto).url)
                }
            }
            ImagePreviewActivity.start(context, list, i)
        }
    }

    private fun initViews() = Unit

    /**
     * Only ever shows tvGemSend; false leaves it as the layout set it.
     */
    fun setGemSendVisible(show: Boolean) {
        if (show) {
            tvGemSend.visibility = View.VISIBLE
        }
    }
}
