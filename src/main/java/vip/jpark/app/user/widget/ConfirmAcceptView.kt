/*
 * Shows the receipt step of an order: a receive date, a horizontal strip of receipt images that
 * opens a full-screen preview on tap, and a list of gem records with an empty placeholder. It also
 * links to customer service and logistics. initViews creates both adapters and the backing gem
 * list, so every setter must run after it, or the lateinit fields throw on first access. Callers
 * feed data through setReceiveDate, setReceiveImages, setGemList and updateExpressId.
 */
package vip.jpark.app.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.view_confirm_accept.view.*
import vip.jpark.app.baseui.preview.ImagePreviewActivity
import vip.jpark.app.baseui.widget.BaseConstraintLayout
import vip.jpark.app.common.bean.custom.CustomizeLinkDto
import vip.jpark.app.common.uitls.CustomerServiceUtils
import vip.jpark.app.user.R
import vip.jpark.app.user.adapter.OrderImageListAdapter
import vip.jpark.app.user.adapter.order.GemSendListAdapter
import vip.jpark.app.user.ui.order.custom.bean.CustomizeGemQcDto
import vip.jpark.app.user.ui.order.logist.LogisticsActivity

class ConfirmAcceptView : BaseConstraintLayout {
    private lateinit var listData: MutableList<CustomizeGemQcDto>
    private lateinit var adapter: GemSendListAdapter
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.view_confirm_accept
    }

    override fun initEvents() {
        tvCustomService.setOnClickListener {
            CustomerServiceUtils.openCustomerService(context)
        }
    }

    override fun initViews() {

        val imageAdapter = OrderImageListAdapter(mutableListOf())
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        imageListView.layoutManager = layoutManager
        imageListView.adapter = imageAdapter

        // The preview gets the URLs of all images and the tapped position. If the tapped item is
        // not a CustomizeLinkDto, the list stays empty but the preview still starts at index i.
        imageAdapter.setOnItemClickListener { _, view, i ->
            val item = imageAdapter.data[i]
            val list = mutableListOf<String>()
            if (item is CustomizeLinkDto) {
                imageAdapter.data.forEach {
                    list.add((it as CustomizeLinkDto).url)
                }
            }
            ImagePreviewActivity.start(
                context,
                list,
                i
            )
        }
        listData = mutableListOf()
        adapter = GemSendListAdapter(listData)
        val layoutManager1 = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager1
        recyclerView.adapter = adapter
        val emptyView = LayoutInflater.from(context).inflate(R.layout.live_empty_layout, null)
        adapter.emptyView = emptyView
        // expressId is read when the click happens, so an updateExpressId call made after
        // initViews still reaches LogisticsActivity.
        tvCheckLogistics2.setOnClickListener { v: View? -> LogisticsActivity.start(context,expressId,"",2) }
    }

    fun setReceiveDate(s: String?) {
        tvReceiveDate.text = s
    }

    /**
     * Appends to the adapter's existing data instead of replacing it, so two calls with two images
     * each leave four in the strip.
     */
    fun setReceiveImages(it: List<CustomizeLinkDto>) {
        val adapter1 = imageListView.adapter as BaseQuickAdapter<Any, *>
        adapter1.data.addAll(it)
        adapter1.notifyDataSetChanged()
    }

    //物流单号
    var expressId = ""

    /**
     * An empty list swaps to the gEmpty group without clearing listData, so rows from an earlier
     * call stay in the hidden adapter.
     */
    fun setGemList(data: List<CustomizeGemQcDto>) {
        if (data.size > 0) {
            gContent.visibility = View.VISIBLE
            gEmpty.visibility = View.GONE
            listData.clear()
            listData.addAll(data)
            adapter.notifyDataSetChanged()
        } else {
            gEmpty.visibility = View.VISIBLE
            gContent.visibility = View.GONE
        }
    }

    fun updateExpressId(id: String) {
        expressId = id
    }
}
