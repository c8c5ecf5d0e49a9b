/*
 * Shows a promotional image in a fixed, non-cancelable dialog whose width is 80% of the screen.
 * Callers must pass a model through setActivityModel before show, which loads the model's picture
 * into the content image; tapping that image hands the model to the click callback, and the close
 * icon dismisses.
 */
package vip.jpark.app.common.widget.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import vip.jpark.app.anim.AppStyles
import vip.jpark.app.anim.LayoutRes
import vip.jpark.app.anim.ResourceIds
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.getScreenWidth
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel

class ActivityAdDialog(activity: Activity) : AppCompatDialog(activity, AppStyles.CommonDialogStyle1) {

    private var activityModel: ActivityModel? = null

    private lateinit var ivClose: ImageView
    private lateinit var ivContent: ImageView

    private var clickCallback: ((ActivityModel) -> Unit)? = null

    init {
        val contentView = LayoutInflater.from(activity).inflate(LayoutRes.dialog_activity_ktx, null)
        setContentView(contentView)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val dialogWindow = window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            // For a 1080 px wide screen this gives 864 px; the height wraps the content.
            lp.width = (activity.getScreenWidth() * 0.8).toInt() // 宽度值
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度值
            dialogWindow.attributes = lp
        }
        // Views must be looked up before bindEvents, which sets listeners on the lateinit image
        // views.
        findViews(contentView)
        bindEvents()
    }

    override fun show() {
        // Showing without a model throws, so setActivityModel has to be called first.
        if (activityModel == null) {
            throw RuntimeException("请先设置数据")
        }

        super.show()
    }

    private fun bindEvents() {
        ivClose.setOnClickListener { dismiss() }
        ivContent.setOnClickListener {
            // Nothing happens if no callback was registered.
            activityModel?.let { activityModel ->
                clickCallback?.invoke(activityModel)
            }
        }
    }

    /**
     * 设置数据
     */
    fun setActivityModel(activityModel: ActivityModel) {
        this.activityModel = activityModel
        ImageLoadUtil.loadPlaceholderImage(ivContent, this.activityModel?.dialogPicture)
    }

    fun setClickCallback(block: (ActivityModel) -> Unit) {
        clickCallback = block

    }

    private fun findViews(contentView: View) {
        ivContent = contentView.findViewById(ResourceIds.image)
        ivClose = contentView.findViewById(ResourceIds.closeIv)
    }

}
