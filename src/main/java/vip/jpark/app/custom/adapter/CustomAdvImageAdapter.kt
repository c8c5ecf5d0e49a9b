/*
 * Binds a list of activity models into a single-layout list, loading each model's imgUrl into the
 * item's image view with rounded corners (value 8).
 */
package vip.jpark.app.custom.adapter

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel
import vip.jpark.app.custom.LayoutRes
import vip.jpark.app.custom.ViewIds

class CustomAdvImageAdapter constructor(activity: Activity, block: (position: Int) -> Unit) :
        BaseQuickAdapter<ActivityModel, BaseViewHolder>(LayoutRes.dialog_item_custom) {

    override fun convert(helper: BaseViewHolder, item: ActivityModel?) {
        val imageView = helper.getView<ImageView>(ViewIds.imageView)
        // A null item is rejected with a NullPointerException rather than leaving the image unset.
        if (null == item) {
            throw NullPointerException()
        }
        ImageLoadUtil.loadRoundedImage(imageView, item.imgUrl, 8)
    }
}
