/*
 * Shows a designer card with name, fee and design days, and a portrait that setDesignData fills
 * in. Tapping the card fetches AccountService from DataCache and opens a conversation with the
 * designer, or opens DesignerListActivity when no designer data has been set.
 */
package vip.jpark.app.custom.widget

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import vip.jpark.app.common.bean.DesignCustomData
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.custom.ColorResourceIds
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.ui.DesignerListActivity
import vip.jpark.app.im.AccountService
import vip.jpark.app.callback2.LoadListener
import vip.jpark.app.cache.DataCache

class PicStyleDesignView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutRes.view_pic_style_design, this, true)
        // designData is read at tap time, so the latest value set through either setter decides
        // the action.
        setOnClickListener {
            if (designData != null) {
                // designData is read again with !! inside the callback, so it must still be
                // non-null when onLoaded runs.
                DataCache.fetch(AccountService::class.java, object : LoadListener<AccountService> {
                    override fun onLoaded(service: AccountService) {
                        service.openConversation(
                            context,
                            designData!!.imId,
                            designData!!.designName
                        )
                    }
                })
            } else {
                context.startActivity(Intent(context, DesignerListActivity::class.java))
            }
        }
    }

    private var designData: DesignCustomData? = null
    /**
     * Passes through to designData without touching the views; only setDesignData refreshes the
     * text and image.
     */
    var designCustomData: DesignCustomData?
        get() {
            return designData
        }
        set(value) {
            designData = value
        }

    val costStr = "设计费用: "
    /**
     * A null argument changes nothing: the old data and views stay, so clearing to null is
     * possible only through designCustomData.
     */
    fun setDesignData(data: DesignCustomData?) {
        data?.let {
            designData = it
        }
        data?.let {
            // The colour span covers just the price part: costStr has 6 characters, so with
            // designAmount 200 the text "¥200" spans 6 to 10, exclusive at both ends.
            val builder = SpannableStringBuilder()
            val priceStr = "¥" + it.designAmount
            builder
                .append(costStr)
                .append(priceStr)
                .setSpan(
                    ForegroundColorSpan(
                        ScreenUtils3.getColor(
                            ColorResourceIds.primary
                        )
                    ), costStr.length, (costStr + priceStr).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            findViewById<TextView>(ViewIds.tvDesigner).text = "设计师: " + it.designerName
            findViewById<TextView>(ViewIds.tvCost).text = builder
            findViewById<TextView>(ViewIds.tvDays).text = "设计天数: " + it.designDay
            ImageLoadUtil.loadRoundedImage(
                findViewById<ImageView>(ViewIds.ivPic),
                it.designHeadPortrait,
                3
            )
        }
    }
}
