/*
 * Lets the user supply a style picture in one of two ways chosen by the radio group: a platform
 * gallery style (left side) or their own local images (right side). The gallery style is picked
 * through an activity, and the local images are picked, uploaded and shown in a three-column grid.
 * Both picks come back through onActivityResult, keyed by the two request codes, and fill
 * selectedGem or selectedMedia and the grid adapter. RadioTouchListener asks for confirmation
 * before leaving a side that already holds a choice, and the confirm listeners then make the
 * switch. Callers should run isSelectionValid before fillStyleReq, which copies the checked side's
 * choice into the request.
 */
package vip.jpark.app.custom.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import java.io.File
import vip.jpark.app.baseui.custom.CustomizeStyleReq
import vip.jpark.app.common.bean.custom.CustomizeLinkDto
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.common.uitls.ImageLoadUtil
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.custom.R
import vip.jpark.app.custom.bean.GemGalleryData
import vip.jpark.app.custom.bean.StatementData
import vip.jpark.app.custom.dialog.StatementDialog
import vip.jpark.app.custom.ui.GemGalleryActivity
import vip.jpark.app.image.adapter.ImageGridAdapter
import vip.jpark.app.media.upload.ImageUploader
import vip.jpark.mpic_selector.PictureSelector
import vip.jpark.mpic_selector.config.PictureMimeType
import vip.jpark.mpic_selector.entity.LocalMedia

class PicStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Request codes given to startActivityForResult; onActivityResult tells a gallery pick (101)
     * from an image-picker result (102) by them.
     */
    val PIC_STYLE_REQ = 101
    val CHOOSE_REQUEST = 102

    private var adapter: ImageGridAdapter? = null
    /**
     * Local media last returned by the picker, kept index-aligned with adapter.paths so
     * fillStyleReq can pair each file name with its uploaded URL; it is also handed back to the
     * picker so earlier picks show as selected.
     */
    private val selectedMedia: MutableList<LocalMedia> = ArrayList()
    private val uploader: ImageUploader = ImageUploader(
        context,
        object : ImageUploader.UploadCallback {
            // The adapter's paths are replaced wholesale by the uploaded URLs, and the change is
            // posted to the main thread because the adapter backs a RecyclerView.
            override fun onFinished(urls: List<String>) {
                ThreadUtils.runOnMain {
                    adapter?.clearDataSource()
                    adapter?.addAll(urls)
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    /**
     * Created on the first protocol tap and reused afterwards.
     */
    private var protocolDialog: StatementDialog? = null
    /**
     * Non-null only while a gallery style is chosen; the delete icon clears it.
     */
    private var selectedGem: GemGalleryData? = null
    private var protocol: StatementData? = null

    init {
        // The layout must be inflated before the two init methods, since both look up child views
        // by id.
        LayoutInflater.from(context).inflate(R.layout.view_pic_style, this, true)
        initRecyclerView()
        initListeners()
    }

    fun setProtocol(protocol: StatementData) {
        this.protocol = protocol
    }

    private fun initListeners() {
        // Resets the left side to its empty state: no gem, a blank image, a hidden delete icon and
        // the original button text.
        findViewById<AppCompatImageView>(R.id.deleteIv).setOnClickListener {
            selectedGem = null
            findViewById<ImageView>(R.id.ivPic).setImageResource(R.drawable.shape_white_radius_4)
            findViewById<AppCompatImageView>(R.id.deleteIv).visibility = GONE
            findViewById<RoundTextView>(R.id.goSelect).text = "去挑选"
        }
        // Only swaps the visible group and the button colours; the other side's data is kept, so
        // both sides can hold a choice at once.
        findViewById<InterceptRadioGroup>(R.id.rgPicStyle).setOnCheckedChangeListener { _, i ->
            if (i == R.id.rbLeft) {
                findViewById<Group>(R.id.groupLeft).visibility = VISIBLE
                findViewById<Group>(R.id.groupRight).visibility = GONE
                findViewById<RadioButton>(R.id.rbLeft)
                    .setTextColor(resources.getColor(R.color.primary))
                findViewById<RadioButton>(R.id.rbRight)
                    .setTextColor(resources.getColor(R.color.text_333333))
            } else {
                findViewById<Group>(R.id.groupLeft).visibility = GONE
                findViewById<Group>(R.id.groupRight).visibility = VISIBLE
                findViewById<RadioButton>(R.id.rbLeft)
                    .setTextColor(resources.getColor(R.color.text_333333))
                findViewById<RadioButton>(R.id.rbRight)
                    .setTextColor(resources.getColor(R.color.primary))
            }
        }
        // Lets RadioTouchListener vet each touch before the group changes its checked button.
        findViewById<InterceptRadioGroup>(R.id.rgPicStyle)
            .setExternalListener(RadioTouchListener())

        findViewById<ProtocolTextView>(R.id.tvProtocol).setOnClickListener {
            // Does nothing until setProtocol has been called.
            protocol?.let { statement ->
                if (protocolDialog == null) {
                    protocolDialog = StatementDialog(context, statement)
                }
                protocolDialog?.show()
            }
        }

        // Both this button and the image open the gallery; the pick returns under PIC_STYLE_REQ.
        findViewById<RoundTextView>(R.id.goSelect).setOnClickListener {
            (context as Activity).startActivityForResult(
                Intent(context, GemGalleryActivity::class.java), PIC_STYLE_REQ
            )
        }
        findViewById<ImageView>(R.id.ivPic).setOnClickListener {
            (context as Activity).startActivityForResult(
                Intent(context, GemGalleryActivity::class.java), PIC_STYLE_REQ
            )
        }
    }

    private fun initRecyclerView() {
        adapter = ImageGridAdapter(context, 5, true, true)
        adapter!!.setOnClickListener { v ->
            if (v.id == R.id.addIv) {
                // The picker is seeded with selectedMedia and capped at five images, so its result
                // is the whole new selection rather than an addition.
                val selectionModel = PictureSelector.create(context as Activity)
                    .chooseMode(PictureMimeType.ofImage())
                selectionModel.imageEngine(GlideImageLoader.getInstance())
                selectionModel.maxSelectNum(5)
                selectionModel.setSelectionData(selectedMedia)
                selectionModel.forResult(CHOOSE_REQUEST)
            } else if (v.id == R.id.deleteIv) {
                // The adapter stores the row position in the delete icon's tag, and both lists are
                // cut at that index to stay aligned. The range refresh rebinds later rows so their
                // tags hold their new positions: with three items and i = 1, the size after
                // removal is 2, so one row (now at index 1) is rebound.
                val i = v.tag as Int
                adapter!!.paths.removeAt(i)
                selectedMedia.removeAt(i)
                adapter!!.notifyItemRemoved(i)
                adapter!!.notifyItemRangeChanged(i, adapter!!.paths.size - i)
            }
        }
        findViewById<RecyclerView>(R.id.rvPic).adapter = adapter
        findViewById<RecyclerView>(R.id.rvPic).layoutManager =
            GridLayoutManager(context, 3)
    }

    /**
     * Checks only the checked side and toasts the first rule that fails; if neither button is
     * checked it returns true.
     */
    fun isSelectionValid(): Boolean {
        if (findViewById<InterceptRadioGroup>(R.id.rgPicStyle).checkedRadioButtonId == R.id.rbLeft) {
            if (selectedGem == null) {
                ToastUtil.show("请选择平台款式")
                return false
            }
        } else if (findViewById<InterceptRadioGroup>(R.id.rgPicStyle).checkedRadioButtonId == R.id.rbRight) {
            if (adapter!!.paths.isEmpty()) {
                ToastUtil.show("请上传款式图片")
                return false
            } else if (!findViewById<CheckedImageView>(R.id.ivProtocol).isSelected) {
                ToastUtil.show("请同意自带款式图片服务协议")
                return false
            }
        }
        return true
    }

    /**
     * Cancelled or failed results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PIC_STYLE_REQ -> {
                    // A missing extra leaves the current gallery choice untouched.
                    val gemStyle = data?.getParcelableExtra<GemGalleryData>("SELECT_GEM_STYLE")
                    if (gemStyle != null) {
                        selectedGem = gemStyle
                        findViewById<AppCompatImageView>(R.id.deleteIv).visibility = VISIBLE
                        ImageLoadUtil.loadPlaceholderImage(
                            findViewById(R.id.ivPic),
                            gemStyle.fileUrl
                        )
                        findViewById<RoundTextView>(R.id.goSelect).text = "重新选择"
                    }
                }
                CHOOSE_REQUEST -> {
                    // selectedMedia is replaced at once, but the grid changes only when the upload
                    // callback fires, so until then adapter.paths can differ from it.
                    val result = PictureSelector.obtainMultipleResult(data)
                    selectedMedia.clear()
                    selectedMedia.addAll(result)
                    uploader.uploadMedia(result)
                }
            }
        }
    }

    inner class RadioTouchListener : InterceptRadioGroup.OnInterceptListener {
        // Returns true when switching the style has to wait for the user's confirmation
        override fun onIntercept(event: MotionEvent?): Boolean {
            // With nothing chosen on either side, switching needs no confirmation.
            if (adapter!!.paths.isEmpty() && selectedGem == null) {
                return false
            }
            return event?.let {
                val button =
                    findViewById<InterceptRadioGroup>(R.id.rgPicStyle).findChildAt(it.x, it.y)
                // Touches that miss a button, or land on the already checked one, pass through.
                if (button !is RadioButton) {
                    return false
                }
                if (button.isChecked) {
                    return false
                } else {
                    var intercept = false
                    // Moving left asks first only if uploads exist; with just a gem chosen, the
                    // switch goes through and the gem's delete icon is shown again.
                    if (button.id == R.id.rbLeft) {
                        if (adapter!!.paths.isNotEmpty()) {
                            intercept = true
                            val dialog = CommonDialog.ConfirmDialog(context)
                            dialog.setTitle("提示")
                            dialog.setMessage("您已上传自带款式, 确认使用平台图库吗")
                            dialog.setNegativeButton("取消", null)
                            dialog.setPositiveButton("确定", ConfirmLeftListener(button))
                            dialog.show()
                        }
                        if (selectedGem != null) {
                            findViewById<AppCompatImageView>(R.id.deleteIv).visibility = VISIBLE
                        }
                    }
                    // Moving right with a gem chosen hides the gem's delete icon before the dialog
                    // appears and blocks the touch at once; the switch happens only if the user
                    // confirms.
                    if (button.id == R.id.rbRight) {
                        if (selectedGem != null) {
                            findViewById<AppCompatImageView>(R.id.deleteIv).visibility = GONE
                            val dialog = CommonDialog.ConfirmDialog(context)
                            dialog.setTitle("提示")
                            dialog.setMessage("您已选择平台款式, 确认上传自带款式吗")
                            dialog.setNegativeButton("取消", null)
                            dialog.setPositiveButton("确定", ConfirmRightListener(button))
                            dialog.show()
                            return true
                        }
                    }
                    // Here false means the switch may proceed, for example when moving left with
                    // no uploads.
                    intercept
                }
            } ?: false
        }
    }

    /**
     * Checking the confirmed button fires the group's checked-change listener, which swaps the
     * visible groups; button must be non-null.
     */
    inner class ConfirmLeftListener(val button: View?) : View.OnClickListener {
        override fun onClick(v: View) {
            findViewById<InterceptRadioGroup>(R.id.rgPicStyle).check(button!!.id)
        }
    }

    inner class ConfirmRightListener(val button: View?) : View.OnClickListener {
        override fun onClick(v: View) {
            findViewById<InterceptRadioGroup>(R.id.rgPicStyle).check(button!!.id)
        }
    }

    /**
     * Expects isSelectionValid to have passed, because the left branch dereferences selectedGem
     * with !!. Type 1 marks a gallery style and 3 the user's own images; with neither button
     * checked the request is returned unchanged.
     */
    fun fillStyleReq(customStyle: CustomizeStyleReq): CustomizeStyleReq {
        if (findViewById<InterceptRadioGroup>(R.id.rgPicStyle).checkedRadioButtonId == R.id.rbLeft) {
            customStyle.galleryId = selectedGem?.id
            customStyle.type = 1
            val model = ArrayList<CustomizeLinkDto>()
            model.add(
                CustomizeLinkDto(
                    selectedGem!!.fileName, selectedGem!!.fileSize,
                    1, selectedGem!!.fileUrl
                )
            )
            customStyle.customizeLinkDtos = model
        } else if (findViewById<InterceptRadioGroup>(R.id.rgPicStyle).checkedRadioButtonId == R.id.rbRight) {
            customStyle.type = 3
            val model = ArrayList<CustomizeLinkDto>()
            // Loops over adapter.paths but indexes selectedMedia by the same i, so selectedMedia
            // must be at least as long. Each entry takes its file name from the local path and its
            // URL from the grid, with a size of 0.
            for (i in 0 until adapter!!.paths.size) {
                model.add(
                    CustomizeLinkDto(
                        File(selectedMedia[i].path).name,
                        0, 1, adapter!!.paths[i]
                    )
                )
            }
            customStyle.customizeLinkDtos = model
        }
        return customStyle
    }
}
