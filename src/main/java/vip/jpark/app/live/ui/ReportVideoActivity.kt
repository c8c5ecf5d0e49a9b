/*
 * Runs the screen for reporting a live room. The user picks a problem type, writes a description
 * and attaches up to three images; submit then sends a FeedbackReq through the presenter. initData
 * reads the room id and requests the type list, which showFeedbackTypes writes into typeLists for
 * the type dialog. Picked images are recorded in selectMedias and sent for upload, and
 * showUploadedUrls puts the returned URLs into the grid adapter, whose paths become the request's
 * imgUrls. Deleting an image removes the same index from both lists, so they must stay aligned.
 */
package vip.jpark.app.live.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_report_video.*
import vip.jpark.app.baseui.dialog.AvatarDialog
import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.baseui.dialog.type.TypeSelectDialog
import vip.jpark.app.baseui.dialog.type.TypeSelectListener
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.dialog.MainMenuDialog
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.getMediaPath
import vip.jpark.app.common.widget.ImeObserver
import vip.jpark.app.image.adapter.ImageGridAdapter
import vip.jpark.app.live.R
import vip.jpark.app.live.presenter.LiveFeedbackPresenterImpl
import vip.jpark.app.live.presenter.LiveFeedbackView
import vip.jpark.mpic_selector.PictureSelector
import vip.jpark.mpic_selector.config.PictureMimeType
import vip.jpark.mpic_selector.entity.LocalMedia

class ReportVideoActivity : BaseActivity<LiveFeedbackPresenterImpl>(), LiveFeedbackView {

    /**
     * Built on the first tap of the problem-type field, then reused.
     */
    var typeSelectDialog: TypeSelectDialog? = null
    private var imagePickerDialog: AvatarDialog? = null
    private var roomId: String? = null
    private var questionTypeName: String? = null
    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var typeLists: MutableList<LiveFeedbackType>
    private var imageAdapter: ImageGridAdapter? = null
    /**
     * Local media behind the grid, kept index-aligned with imageAdapter.paths; it also pre-selects
     * items when the gallery reopens.
     */
    lateinit var selectMedias: MutableList<LocalMedia>
    override fun getLayoutId(): Int {
        return R.layout.activity_report_video
    }

    override fun initData() {

        // If the intent has no "room_id" extra this is null, and the request carries that null
        // unchanged.
        roomId = intent.getStringExtra("room_id");
        typeLists = ArrayList()
        selectMedias = ArrayList()
        mPresenter?.loadFeedbackTypes()
        initDescLabels()
    }

    override fun initEvent() {

        tvProblemType.setOnClickListener {

            if (typeSelectDialog == null) {
                typeSelectDialog = TypeSelectDialog(mContext, typeLists)
                typeSelectDialog!!.setListener(object : TypeSelectListener {
                    override fun onTypeSelected(item: String, pos: Int) {

                        // Picking a type can enable submit but never disables it, so a type alone
                        // still leaves submit off until a description is entered.
                        questionTypeName = item;
                        tvProblemType.text = item
                        tvProblemType.setTextColor(ScreenUtils3.getColor(R.color.t_333333))
                        if (!TextUtils.isEmpty(etProblem.text.toString())) {
                            tvSubmit.isEnabled = true
                            tvSubmit.setBackgroundColor(ScreenUtils3.getColor(R.color.primary))
                        }
                    }
                })
            }
            typeSelectDialog!!.show()
        }

        tvSubmit.setOnClickListener {
            val content = etProblem.text.toString()
            val req = FeedbackReq()
            req.roomId = roomId;
            req.description = content;
            // These are the uploaded URLs from showUploadedUrls, not local file paths; the value
            // is null if the adapter was never created.
            req.imgUrls = imageAdapter?.paths;
            // Sent as fixed literals, as is source below.
            req.module = "3";
            req.questionTypeName = questionTypeName;
            req.phoneNumber = UserCache.getInstance().phone
            req.source = "android";

            mPresenter?.submitFeedback(req)
        }
        titleBar.setRightImageClickListener {
            MainMenuDialog.showDialog(mContext)
        }
        etProblem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // For a 42-character description this shows "42/100".
                countTv.text = "" + s?.length + "/100"
                updateSubmitButton(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun initView() {
        transparentStatusBar()
        ImeObserver.install(mContext)
        imageAdapter = ImageGridAdapter(mContext, 3, true, true)

        // One listener serves the whole grid; the clicked view's id chooses between add and
        // delete, and a delete view carries its item position in its tag.
        imageAdapter?.setOnClickListener {
            if (it.id == R.id.addIv) {
                showImagePicker()
            } else if (it.id == R.id.deleteIv) {
                val position = it.tag as Int
                imageAdapter?.paths!!.removeAt(position)
                selectMedias.removeAt(position);
                imageAdapter?.notifyItemRemoved(position)
                // With three images, deleting position 1 leaves two, so one item from position 1
                // is rebound and its delete tag moves from 2 to 1.
                imageAdapter?.notifyItemRangeChanged(position, imageAdapter?.paths!!.size - position)

            }
        }
        imageRv.adapter = imageAdapter
        imageRv.layoutManager = GridLayoutManager(this, 3);
    }

    fun showImagePicker() {
        if (imagePickerDialog == null) {
            imagePickerDialog = AvatarDialog(mContext)
            imagePickerDialog!!.setCallback(object : AvatarDialog.AvatarCallback {
                override fun onTakePhoto() {

                    // Camera and gallery both use request code 188, which onActivityResult checks
                    // for.
                    PictureSelector.create(mContext).openCamera(PictureMimeType.ofImage())
                        .forResult(188)
                }

                override fun onSelectPhoto() {

                    val selectionModel = PictureSelector.create(mContext)
                        .openGallery(PictureMimeType.ofImage())
                    selectionModel.imageEngine(GlideImageLoader.getInstance())
                    // Caps the gallery at three images and pre-checks the current picks.
                    selectionModel.maxSelectNum(3)
                    selectionModel.selectionData(selectMedias)
                    selectionModel.forResult(188)
                }

                override fun onCancel() {
                }
            })
        }

        imagePickerDialog!!.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (188 == requestCode && resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.getResult(data)
            // Both containsAll checks together mean the same items in any order; in that case
            // nothing is re-uploaded.
            if (selectList.containsAll(selectMedias) && selectMedias.containsAll(selectList)) {
                return;
            }
            selectMedias.clear()
            selectMedias.addAll(selectList);
            // The grid is empty until showUploadedUrls adds the new URLs, and every picked image
            // is uploaded again, not only new ones.
            imageAdapter?.clearDataSource()
            var list: MutableList<UploadImageData> = ArrayList()
            for (media in selectList) {
                val imageBean = UploadImageData()
                imageBean.filePath = media.getMediaPath()
                // For a path ending in "/DCIM/a.jpg" the name is "a.jpg".
                imageBean.fileName = File(media.getMediaPath()).name
                list.add(imageBean)
            }
            mPresenter?.uploadImages(list)
        }
    }

    override fun onSuccess() {

        // 提交成功没有返回值
        ToastUtil.show("举报成功")
        // Closing the screen here means no second submission of the same report.
        finish()
    }

    override fun showFeedbackTypes(list: List<LiveFeedbackType?>?) {

        // Refills the same list object the type dialog was given rather than replacing it; a null
        // list leaves it empty, and null entries are dropped.
        typeLists.clear()
        list?.let {
            typeLists.addAll(it.filterNotNull())
        }
    }

    override fun showUploadedUrls(uploadUrls: List<String?>?) {

        // URLs are appended after any already shown, and the full refresh rebinds every cell.
        imageAdapter?.addAll(uploadUrls)
        imageAdapter?.notifyDataSetChanged()
    }

    private fun initDescLabels() {

        val descTitle = getString(R.string.report_desc)
        val problemTitle = getString(R.string.problem_type)
        setRequiredLabel(tvDescTitle, descTitle)
        setRequiredLabel(tvProblemTypeTitle, problemTitle)
    }

    fun setRequiredLabel(textView: TextView, string: String) {
        val span = ForegroundColorSpan(ScreenUtils3.getColor(R.color.primary))
        val spannable = SpannableString("*$string")
        // Only the leading "*" is coloured; exclusive bounds keep text inserted at either end
        // uncoloured.
        spannable.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    private fun updateSubmitButton(s: CharSequence?) {
        // Submit is enabled only when both the description and the chosen type are non-empty;
        // otherwise it is disabled and given the paler colour.
        val hasText = !TextUtils.isEmpty(s)
        val hasType = !TextUtils.isEmpty(questionTypeName)
        if (hasText && hasType) {
            tvSubmit.isEnabled = true
            tvSubmit.setBackgroundColor(ScreenUtils3.getColor(R.color.primary))
        } else {
            tvSubmit.isEnabled = false
            tvSubmit.setBackgroundColor(ScreenUtils3.getColor(R.color.color_FFDEC7))
        }
    }
}
