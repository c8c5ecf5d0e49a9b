/*
 * Lists designers in two alternating row layouts. Each bind fills in the price, name, summary and
 * avatar. It then shows the designer's promotional pictures in a nested three-column grid, or
 * hides the grid when there are none. formatPrice builds the price as styled text, and
 * PropagandaBannerLoader tells the grid how to load each picture and which URLs make up the set.
 */
package vip.jpark.app.custom.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.custom.ColorResourceIds
import vip.jpark.app.custom.DrawableIds
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.bean.DesignerData
import vip.jpark.app.custom.bean.PropagandaPicture
import vip.jpark.app.image.adapter.ImageLoader
import vip.jpark.app.image.adapter.MediaGridAdapter

class DesignerListAdapter(data: MutableList<DesignerData>) :
        BaseMultiItemQuickAdapter<DesignerData, BaseViewHolder>(data) {

    private val prefixText = "设计报价："

    private val currencySymbol = "¥"

    private val suffixText = " 起"

    /**
     * Resolved once when the adapter is built and reused for both the currency symbol and the
     * amount.
     */
    private val priceColor = ScreenUtils3.getColor(ColorResourceIds.text_333232)

    init {
        // Types 0 and 1 match the values getItemViewType returns, not any field of DesignerData.
        addItemType(0, LayoutRes.item_designer_list)
        addItemType(1, LayoutRes.item_designer_list_second)
    }

    override fun convert(helper: BaseViewHolder, data: DesignerData?) {
        if (data == null) {
            return
        }
        helper.setText(ViewIds.tvPrice, formatPrice(data.designerOffer))
                .setText(ViewIds.tvName, data.name)
                .setText(ViewIds.tvDesc, data.individualResume)
        // The same placeholder shows while loading and when the avatar fails to load.
        Glide.with(mContext)
                .load(data.headPortraitUrl)
                .apply(RequestOptions()
                        .placeholder(DrawableIds.ic_avatar_placeholder)
                        .error(DrawableIds.ic_avatar_placeholder))
                .into(helper.getView<ImageView>(ViewIds.ivAvatar))
        val recyclerView = helper.getView<RecyclerView>(ViewIds.recyclerView)

        val propagandaPicture = data.propagandaPicture
        if (propagandaPicture != null && !propagandaPicture.isEmpty()) {

            recyclerView.visibility = View.VISIBLE
            // A fresh grid adapter is made on every bind, so a recycled row does not keep the
            // previous designer's pictures.
            val mediaGridAdapter = MediaGridAdapter<PropagandaPicture>(mContext, 3, false, PropagandaBannerLoader())
            mediaGridAdapter.setNewData(propagandaPicture)
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            recyclerView.adapter = mediaGridAdapter
        } else {
            recyclerView.visibility = View.GONE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Layout follows position parity: rows 0, 2 and 4 use item_designer_list, and rows 1, 3
        // and 5 use the second layout.
        return if (position % 2 == 0) {
            0
        } else {
            1
        }
    }

    private fun formatPrice(priceStr: String?): Spannable {

        // Null or empty prices give empty text, which also makes the later non-null assertion
        // hold.
        if (TextUtils.isEmpty(priceStr)) {
            return SpannableStringBuilder("")
        }

        val builder = SpannableStringBuilder(prefixText)

        // Worked example for "2000": the prefix is 5 characters, so the colour covers the symbol
        // at [5,6) and the amount at [6,10), giving "设计报价：¥2000 起".
        builder.append(currencySymbol).setSpan(ForegroundColorSpan(priceColor), prefixText.length, prefixText.length + currencySymbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(priceStr).setSpan(ForegroundColorSpan(priceColor), prefixText.length + currencySymbol.length, prefixText.length + currencySymbol.length + priceStr!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置价格字体大小为 14
        builder.setSpan(AbsoluteSizeSpan(14, true), prefixText.length + currencySymbol.length, prefixText.length + currencySymbol.length + priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The spans are exclusive at both ends, so this suffix, appended afterwards, keeps the
        // default colour and size.
        builder.append(suffixText)
        return builder

    }

    private class PropagandaBannerLoader : ImageLoader<PropagandaPicture> {
        override fun loadImage(data: PropagandaPicture, imageView: ImageView) {
            ImageLoadUtil.loadRoundedImage(imageView, data.url, 3)
        }

        override fun getImageUrls(adt: MediaGridAdapter<PropagandaPicture>): List<String> {
            val imageList = ArrayList<String>()
            for (propagandaPicture in adt.getDataList()) {
                // Any picture without a URL stops the whole list with a NullPointerException.
                val url = propagandaPicture.url ?: throw NullPointerException()
                imageList.add(url)
            }
            return imageList
        }
    }
}
