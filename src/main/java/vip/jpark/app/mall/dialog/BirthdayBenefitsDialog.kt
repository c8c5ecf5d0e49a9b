/*
 * Shows a non-cancelable dialog that lists birthday-benefit goods for the user to select and
 * confirm. The caller fills the list with setItems and registers setConfirmCallback before the
 * view is built. initViews reads the item list once to size the RecyclerView, feed the adapter and
 * set the selection limit. Tapping a row's select control toggles that row in BirthdayGoodAdapter,
 * and tapping its image opens a full-screen preview. Confirm hands the adapter's selected orders
 * and the dialog itself to the callback.
 */
package vip.jpark.app.mall.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vip.jpark.app.common.bean.mall.BirthdayGoodItemModel
import vip.jpark.app.common.bean.mall.CartOrderModel
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.dialog.BaseDialogFragment
import vip.jpark.app.mall.R
import vip.jpark.app.mall.adapter.BirthdayGoodAdapter
import vip.jpark.app.mall.bean.DetailBannerItem
import vip.jpark.app.mall.ui.VideoImagePreviewActivity

class BirthdayBenefitsDialog : BaseDialogFragment() {

    lateinit var recyclerView: RecyclerView

    /**
     * The dialog owns this list, and setItems clears and refills it in place instead of replacing
     * the reference.
     */
    private val itemsLazy by lazy { ArrayList<BirthdayGoodItemModel>() }
    private val adapterLazy by lazy { BirthdayGoodAdapter() }

    /**
     * The width is 94% of the screen width, truncated: a screen 1080 pixels wide gives 1015.
     */
    override val dialogWidth: Int
        get() = (screenWidth * 0.94).toInt()

    /**
     * The callback receives the selected orders and this dialog. Confirm does not dismiss the
     * dialog, so closing it is up to the callback.
     */
    private var confirmCallback: ((List<CartOrderModel>, BirthdayBenefitsDialog) -> Unit)? = null

    override fun createCustomView(): View? {
        return null
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override val layoutId: Int
        get() = R.layout.dialog_birthday_benefits

    override val isCanceledOnTouchOutside: Boolean
        get() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Detach the dismiss and cancel listeners from the underlying dialog
        try {
            // The local copy shadows the dialog property, so the null check and both calls act on
            // a single read. Any exception here is printed and swallowed.
            val dialog = dialog
            if (dialog != null) {
                dialog.setOnDismissListener(null)
                dialog.setOnCancelListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * initViews reads the list's size and first item only once, so call this before the view is
     * created for the height and selection limit to match.
     */
    fun setItems(items: List<BirthdayGoodItemModel>) {
        getItems().clear()
        getItems().addAll(items)
    }

    fun setConfirmCallback(callback: (List<CartOrderModel>, BirthdayBenefitsDialog) -> Unit) {
        this.confirmCallback = callback
    }

    override fun initViews(view: View) {
        var iv_cancel = view.findViewById<ImageView>(R.id.cancelIv)
        iv_cancel.setOnClickListener { view ->
            dismiss()
        }

        var tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        tv_cancel.setOnClickListener { view ->
            dismiss()
        }

        var tv_confirm = view.findViewById<TextView>(R.id.tv_confirm)
        tv_confirm.setOnClickListener { view ->
            val list = adapter.getSelectedOrders()
            // Confirm goes through only when at least one order is selected. Otherwise a toast
            // asks the user to pick an item and the callback is not run.
            if (list.size > 0) {
                confirmCallback?.invoke(list, this)
            } else {
                ToastUtil.show("请至少选择一件商品")
            }
        }

        // One child-click listener serves both the select control and the product image, told
        // apart by view id. Clicks on other child ids do nothing.
        adapter.setOnItemChildClickListener { _, view, i ->
            val item = adapter.getItem(i) as BirthdayGoodItemModel?

            if (view.id == R.id.tvSelected) {
                adapter.toggleSelect(item!!, i)
            } else if (view.id == R.id.iv_good_img) {
                // Preview entries are built in a fixed order: every picture URL, then every video
                // URL, then each detail link, with type 2 links marked as video. For example, 2
                // pictures, 1 video and 1 link give 4 entries, and the preview opens on the first
                // picture.
                val previews: ArrayList<DetailBannerItem> = ArrayList<DetailBannerItem>()
                item?.goodsInfoDto?.picList?.let {
                    for (it in it) {
                        val previewItem = DetailBannerItem()
                        previewItem.url = it
                        previewItem.isVideo = false
                        previews.add(previewItem)
                    }
                }
                item?.goodsInfoDto?.videoUrlList?.let {
                    for (it in it) {
                        val previewItem = DetailBannerItem()
                        previewItem.videoUrl = it
                        previewItem.isVideo = true
                        previews.add(previewItem)
                    }
                }
                item?.spu?.detailLinks?.let {
                    for (it in it) {
                        val previewItem = DetailBannerItem()
                        previewItem.url = it.link
                        previewItem.isVideo = it.type == 2
                        previews.add(previewItem)
                    }
                }

                // When the item has no pictures, videos or links, the master picture is shown
                // alone, so the preview list always holds at least one entry.
                if (previews.isEmpty()) {
                    val previewItem = DetailBannerItem()
                    previewItem.url = item?.masterPicUrl
                    previews.add(previewItem)
                }
                // 启动全屏预览界面
                VideoImagePreviewActivity.start(activity, previews, 0)
            }
        }

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setAdapter(adapter)

        // Height follows the item count. One row gets app_dp_115 and two get app_dp_230, both with
        // the scrollbar hidden. Three or more cap at app_dp_360 and scroll. With no items the
        // inflated height is left unchanged.
        val layoutParams = recyclerView.getLayoutParams()
        if (getItems().size == 1) {
            recyclerView.setVerticalScrollBarEnabled(false)

            layoutParams.height =
                recyclerView.getContext().resources.getDimension(R.dimen.app_dp_115).toInt()
            recyclerView.setLayoutParams(layoutParams)
        } else if (getItems().size == 2) {
            recyclerView.setVerticalScrollBarEnabled(false)

            layoutParams.height =
                recyclerView.getContext().resources.getDimension(R.dimen.app_dp_230).toInt()
            recyclerView.setLayoutParams(layoutParams)
        } else if (getItems().size > 2) {
            recyclerView.setVerticalScrollBarEnabled(true)
            layoutParams.height =
                recyclerView.getContext().resources.getDimension(R.dimen.app_dp_360).toInt()
            recyclerView.setLayoutParams(layoutParams)
        }

        adapter.setNewData(getItems())
        if (getItems().isNotEmpty()) {
            // The selection limit comes from the first item's limitBuyQty and applies to the whole
            // list. With no items, no limit is set.
            adapter.setSelectLimit(getItems()[0].limitBuyQty)
        }
    }

    private val adapter: BirthdayGoodAdapter
        get() = adapterLazy

    private fun getItems() : ArrayList<BirthdayGoodItemModel> {
        return itemsLazy
    }

    override fun clearCachedViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

}
