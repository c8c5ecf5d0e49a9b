/*
 * Drives a help-center screen with two tabs: one for question topics and contact options, one for
 * a feedback form with a category, text and up to five images. Setup runs through initView,
 * initData and initEvent, after which each button click is dispatched by view id in onClick.
 * Picked images go from onActivityResult to the presenter for upload and come back through
 * showUploadedImages into imageAdapter, whose paths later become the request's image list. The
 * presenter also feeds categories into showFeedbackTypes, and submitFeedback sends the assembled
 * FeedbackReq, with onFeedbackSuccess closing the screen.
 */
package vip.jpark.app.user.ui.helpcenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.roundview.RoundTextView
import java.io.File
import vip.jpark.app.baseui.dialog.AvatarDialog
import vip.jpark.app.baseui.dialog.DialogHelper
import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.bean.user.ContentInfo
import vip.jpark.app.common.bean.user.HelperModel
import vip.jpark.app.common.uitls.Constants
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.getMediaPath
import vip.jpark.app.common.widget.ImeObserver
import vip.jpark.app.image.adapter.ImageGridAdapter
import vip.jpark.app.user.ColorResources
import vip.jpark.app.user.DrawableIds.shape_help_pick_indicator
import vip.jpark.app.user.LayoutIds
import vip.jpark.app.user.ResourceString
import vip.jpark.app.user.ViewIds.addIv
import vip.jpark.app.user.ViewIds.advice
import vip.jpark.app.user.ViewIds.adviceTab
import vip.jpark.app.user.ViewIds.advice_save
import vip.jpark.app.user.ViewIds.answer
import vip.jpark.app.user.ViewIds.answerTab
import vip.jpark.app.user.ViewIds.attentionWechatRtv
import vip.jpark.app.user.ViewIds.backIv
import vip.jpark.app.user.ViewIds.copyMailRtv
import vip.jpark.app.user.ViewIds.countTv
import vip.jpark.app.user.ViewIds.deleteIv
import vip.jpark.app.user.ViewIds.features
import vip.jpark.app.user.ViewIds.imageRv
import vip.jpark.app.user.ViewIds.logistics
import vip.jpark.app.user.ViewIds.order
import vip.jpark.app.user.ViewIds.other
import vip.jpark.app.user.ViewIds.product
import vip.jpark.app.user.ViewIds.remark
import vip.jpark.app.user.ViewIds.rvOpinion
import vip.jpark.app.user.ViewIds.safety
import vip.jpark.app.user.ViewIds.stone
import vip.jpark.app.user.ViewIds.style
import vip.jpark.app.user.ViewIds.telCustomerServiceRtv
import vip.jpark.app.user.ViewIds.titleFl
import vip.jpark.app.user.adapter.OpinionListAdapter
import vip.jpark.mpic_selector.PictureSelector
import vip.jpark.mpic_selector.PickerBuilder
import vip.jpark.mpic_selector.config.PictureMimeType
import vip.jpark.mpic_selector.entity.LocalMedia

/**
 * 帮助中心-》意见反馈和问题解答
 */

@Route(path = "/module_user/help_center")
class HelpActivity : BaseActivity<HelpCenterPresenter>(), HelpCenterView, View.OnClickListener {
    /**
     * Assigned in initView and read by showFeedbackTypes, so category results must not reach that
     * callback before initView has run.
     */
    lateinit var opinionListAdapter: OpinionListAdapter
    /**
     * Filled only by the opinion list's selection callback; submitFeedback refuses to send while
     * it is blank.
     */
    private var selectedType: String? = null //选中的反馈选项
    private var imageAdapter: ImageGridAdapter? = null
    private var mediaDialog: AvatarDialog? = null
    /**
     * Mirrors the picker's current selection and must stay index-aligned with imageAdapter's
     * paths, since the delete handler removes the same position from both. It is assigned only in
     * initData, so a picker result or delete before that would touch an uninitialized property.
     */
    lateinit var selectMedias: MutableList<LocalMedia>
    /**
     * This same list instance is handed to OpinionListAdapter, so showFeedbackTypes changes it in
     * place instead of replacing it.
     */
    private val feedbackTypes: ArrayList<LiveFeedbackType> = ArrayList()

    override fun getLayoutId(): Int {
        return LayoutIds.activity_help
    }

    override fun initView() {
        ImeObserver.install(this)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // A HELP_TYPE_KEY of 2 opens the screen on the feedback tab, using the same indicator,
            // colours and visibility as the adviceTab branch in onClick; any other value, or no
            // extras at all, leaves the layout as inflated.
            val type = bundle.getInt(Constants.HELP_TYPE_KEY)
            if (type == 2) {
                val adviceTabView = findViewById<TextView>(adviceTab)
                adviceTabView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, shape_help_pick_indicator)
                val answerTabView = findViewById<TextView>(answerTab)
                answerTabView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<TextView>(adviceTab).setTextColor(resources.getColor(ColorResources.primary))
                findViewById<TextView>(answerTab).setTextColor(resources.getColor(ColorResources.t_333333))
                findViewById<LinearLayout>(answer).visibility = View.GONE
                findViewById<LinearLayout>(advice).visibility = View.VISIBLE
            }
        }
        //沉浸
        ScreenUtils.applyStatusBarMargin(mContext, findViewById<FrameLayout>(titleFl))
        mBar.transparentStatusBar().init()
        // Keeps the counter under the remark field in step with its length: grey "0/240" when
        // empty, otherwise the darker colour with the current length, so typing "hello" shows
        // "5/240".
        findViewById<EditText>(remark).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val text: String = s.toString()
                if (TextUtils.isEmpty(text)) {
                    findViewById<TextView>(countTv).setTextColor(
                        ContextCompat.getColor(mContext, ColorResources.t_D8D8D8),
                    )
                    findViewById<TextView>(countTv).text = "0/240"
                } else {
                    findViewById<TextView>(countTv).setTextColor(
                        ContextCompat.getColor(
                            mContext, ColorResources.t_333333,
                        ),
                    )
                    findViewById<TextView>(countTv).text = text.length.toString() + "/240"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        // The 5 passed here matches maxSelectNum(5) in the gallery picker below.
        imageAdapter = ImageGridAdapter(mContext, 5, true, true)
        imageAdapter?.setOnClickListener(View.OnClickListener { v: View ->
            when (v.id) {
                addIv ->                         //选择图片
                    showMediaPicker()
                deleteIv -> {
                    //删除
                    val position = v.tag as Int
                    // The tag is read as the index into both lists, so removing it from the paths
                    // and from selectMedias together keeps them aligned for the next picker call.
                    imageAdapter!!.getPaths().removeAt(position)
                    selectMedias.removeAt(position)
                    if (imageAdapter != null) {
                        imageAdapter!!.run {
                            notifyItemRemoved(position)
                            // Rebinds every item from the removed position to the end; for
                            // example, deleting index 1 when four paths existed leaves three and
                            // refreshes the range (1, 2).
                            notifyItemRangeChanged(position, getPaths().size - position)
                        }
                    }
                }
            }
        })
        findViewById<RecyclerView>(imageRv).adapter = imageAdapter

        // Three columns, with vertical scrolling switched off on the grid itself.
        findViewById<RecyclerView>(imageRv).layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        opinionListAdapter = OpinionListAdapter(feedbackTypes)
        opinionListAdapter.setSelectListener(object : OpinionListAdapter.OpinionSelectListener {
            override fun onOpinionSelected(type: LiveFeedbackType, position: Int) {
                // Stores the chosen category's text and brightens the submit button from the 0.3
                // alpha set in initData.
                selectedType = type.text
                findViewById<TextView>(advice_save).alpha = 1f
            }
        })
        findViewById<RecyclerView>(rvOpinion).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = opinionListAdapter
        }
        opinionListAdapter.bindToRecyclerView(findViewById<RecyclerView>(rvOpinion))
    }

    override fun initData() {
        // Results come back through the HelpCenterView callbacks, for example showFeedbackTypes
        // for the categories.
        mPresenter!!.loadFaq()
        mPresenter!!.loadFeedbackTypes()
        selectMedias = mutableListOf()
        val save = findViewById<TextView>(advice_save)
        // Dimmed until a category is picked, but the button still takes clicks; submitFeedback
        // does the actual checks.
        save.alpha = 0.3f
    }

    override fun initEvent() {
        // Every listener here is this activity, so the behaviour for each id lives in onClick.
        findViewById<TextView>(answerTab).setOnClickListener(this)
        findViewById<TextView>(adviceTab).setOnClickListener(this)
        findViewById<TextView>(advice_save).setOnClickListener(this)
        findViewById<TextView>(stone).setOnClickListener(this)
        findViewById<TextView>(style).setOnClickListener(this)
        findViewById<TextView>(order).setOnClickListener(this)
        findViewById<CheckBox>(features).setOnClickListener(this)
        findViewById<CheckBox>(product).setOnClickListener(this)
        findViewById<CheckBox>(safety).setOnClickListener(this)
        findViewById<CheckBox>(other).setOnClickListener(this)
        findViewById<TextView>(logistics).setOnClickListener(this)
        findViewById<AppCompatImageView>(backIv).setOnClickListener(this)
        findViewById<RoundTextView>(telCustomerServiceRtv).setOnClickListener(this)
        findViewById<RoundTextView>(attentionWechatRtv).setOnClickListener(this)
        findViewById<RoundTextView>(copyMailRtv).setOnClickListener(this)
    }

    /**
     * 跳转相册
     */
    fun showMediaPicker() {
        // The dialog and its callback are built once and reused on later taps.
        if (mediaDialog == null) {
            mediaDialog = AvatarDialog(mContext)
            mediaDialog!!.setCallback(object : AvatarDialog.AvatarCallback {
                // Camera and gallery both use request code 188, the only code onActivityResult
                // acts on.
                override fun onTakePhoto() {
                    //启动相机
                    PictureSelector.create(mContext)
                        .chooseMode(PictureMimeType.ofImage())
                        .forResult(188)
                }

                override fun onSelectPhoto() {
                    //选择图片
                    val picker: PickerBuilder = PictureSelector.create(mContext)
                        .openGallery(PictureMimeType.ofImage())
                    picker.imageLoader(GlideImageLoader.getInstance())
                    picker.maxSelectNum(5)
                    // Passing the current selection lets the picker return the whole new set,
                    // which onActivityResult then treats as a replacement, not an addition.
                    picker.selectionData(selectMedias)
                    picker.forResult(188)
                }

                override fun onCancel() {
                    DialogHelper.registerCallback(this)
                }
            })
        }
        mediaDialog!!.show()
    }

    /**
     * 图片选择器返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any other result code, such as a cancel, leaves both the selection and the grid
            // unchanged.
            188 -> when (resultCode) {
                RESULT_OK -> {
                    val localMediaList = PictureSelector.obtainResult(data)
                    // The two-way containsAll treats the result as unchanged when it holds the
                    // same items in any order, so nothing is uploaded again; repeated items are
                    // not counted by this check.
                    if (localMediaList.containsAll(selectMedias)
                        && selectMedias.containsAll(localMediaList)
                    ) {
                        return
                    }
                    selectMedias.clear()
                    selectMedias.addAll(localMediaList)
                    // From here the grid stays empty until showUploadedImages adds the uploaded
                    // paths.
                    imageAdapter?.clearDataSource()
                    val uploadImageData: MutableList<UploadImageData> = ArrayList()
                    for (media in localMediaList) {
                        val data = UploadImageData()
                        // Each entry carries the local path and its last segment as the name, so a
                        // path ending in IMG_1.jpg gives the name IMG_1.jpg.
                        data.filePath = media.getMediaPath()
                        val file = File(media.getMediaPath())
                        val name = file.name
                        data.fileName = name
                        uploadImageData.add(data)
                    }
                    mPresenter?.uploadImages(uploadImageData)
                }
                else -> {}
            }
            else -> {}
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            answerTab -> {
                val adviceTabView = findViewById<TextView>(adviceTab)
                adviceTabView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                val answerTabView = findViewById<TextView>(answerTab)
                answerTabView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, shape_help_pick_indicator)
                findViewById<TextView>(answerTab).setTextColor(resources.getColor(ColorResources.primary))
                findViewById<TextView>(adviceTab).setTextColor(resources.getColor(ColorResources.t_333333))
                findViewById<LinearLayout>(advice).visibility = View.GONE
                findViewById<LinearLayout>(answer).visibility = View.VISIBLE
                // Only the label differs between tabs; the same button calls submitFeedback from
                // either tab.
                findViewById<TextView>(advice_save).text = "确定"
            }
            adviceTab -> {
                val adviceTabView = findViewById<TextView>(adviceTab)
                adviceTabView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, shape_help_pick_indicator)
                val answerTabView = findViewById<TextView>(answerTab)
                answerTabView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<TextView>(adviceTab).setTextColor(resources.getColor(ColorResources.primary))
                findViewById<TextView>(answerTab).setTextColor(resources.getColor(ColorResources.t_333333))
                findViewById<LinearLayout>(advice).visibility = View.VISIBLE
                findViewById<LinearLayout>(answer).visibility = View.GONE
                findViewById<TextView>(advice_save).text = "提交"
            }

            advice_save -> submitFeedback()
            features -> {
                // The four boxes act as a single choice: the tapped one is checked and the other
                // three are cleared.
                findViewById<CheckBox>(features).isChecked = true
                findViewById<CheckBox>(product).isChecked = false
                findViewById<CheckBox>(safety).isChecked = false
                findViewById<CheckBox>(other).isChecked = false
                findViewById<CheckBox>(features).text.toString()
            }
            product -> {
                findViewById<CheckBox>(features).isChecked = false
                findViewById<CheckBox>(product).isChecked = true
                findViewById<CheckBox>(safety).isChecked = false
                findViewById<CheckBox>(other).isChecked = false
                findViewById<CheckBox>(product).text.toString()
            }
            safety -> {
                findViewById<CheckBox>(features).isChecked = false
                findViewById<CheckBox>(product).isChecked = false
                findViewById<CheckBox>(safety).isChecked = true
                findViewById<CheckBox>(other).isChecked = false
                findViewById<CheckBox>(safety).text.toString()
            }
            other -> {
                findViewById<CheckBox>(features).isChecked = false
                findViewById<CheckBox>(product).isChecked = false
                findViewById<CheckBox>(safety).isChecked = false
                findViewById<CheckBox>(other).isChecked = true
                findViewById<CheckBox>(other).text.toString()
            }
            telCustomerServiceRtv -> {
                // 电话客服
                val tel: String = getString(ResourceString.customer_service_tel)
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse(String.format("tel:%s", tel))
                intent.setData(data)
                startActivity(intent)
            }
            attentionWechatRtv -> { //关注微信
                val wechat: String = getString(ResourceString.jpark_wechat)
                copyToClipboard(wechat)
            }
            copyMailRtv -> {
                val uri = Uri.parse("mailto:support@mail.example")
                val intent: Intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = uri
                }
                // When no app handles the mailto intent, the address is copied to the clipboard,
                // so no activity is started that nothing could receive.
                val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                if (activities == null || activities.isEmpty()) {
                    copyToClipboard("support@mail.example")
                } else {
                    startActivity(intent)
                }
            }
            // Each topic opens AnswerHelpActivity with its own help-type constant.
            stone ->
                AnswerHelpActivity.start(context, Constants.HELP_TYPE_GEM)
            style ->
                AnswerHelpActivity.start(context, Constants.HELP_TYPE_PAYMENT)
            order -> {
                AnswerHelpActivity.start(context, Constants.HELP_TYPE_ORDER)
            }
            logistics ->
                AnswerHelpActivity.start(context, Constants.HELP_TYPE_LOGISTICS)
            backIv -> finish()
        }
    }

    /**
     * Puts the text on the system clipboard as unlabelled plain text and shows the copied toast.
     */
    private fun copyToClipboard(txt: String) {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText(null, txt)
        // 将ClipData内容放到系统剪贴板里。
        cm?.apply {
            ToastUtil.show("已复制")
            setPrimaryClip(mClipData)
        }
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        // The text needs at least 10 characters, so 9 is rejected before the category is even
        // checked.
        if (findViewById<EditText>(remark).text.length < 10) {
            ToastUtil.show("请输入不少于10字")
            return
        }
        if (StringUtils.isBlank(selectedType)) {
            ToastUtil.show("请选择反馈内容")
            return
        }
        val req = FeedbackReq()
        req.description = findViewById<EditText>(remark).text.toString()
        // These are the paths the adapter got from showUploadedImages, not the local files in
        // selectMedias; the value is null if the adapter was never created.
        req.imgUrls = imageAdapter?.getPaths()
        // module and source are fixed strings sent with every request.
        req.module = "1"
        req.questionTypeName = selectedType
        val cache = UserCache.getInstance()

        // The phone number comes from the UserCache singleton, not from anything entered on this
        // screen.
        req.phoneNumber = cache.getPhone()
        req.source = "android"
        mPresenter?.submitFeedback(req)
    }

    override fun showHelpers(models: List<HelperModel>) {}
    override fun showFaq(model: List<ContentInfo>) {}
    /**
     * Appends to whatever the grid holds; after a new pick that is nothing, because
     * onActivityResult cleared it.
     */
    override fun showUploadedImages(list: List<String?>?) {
        if (imageAdapter != null) {
            imageAdapter!!.addAll(list)
            imageAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The screen closes only once the presenter reports success.
     */
    override fun onFeedbackSuccess() {
        finish()
    }

    /**
     * A null list is ignored and the categories already shown stay on screen.
     */
    override fun showFeedbackTypes(feedbackTypes: List<LiveFeedbackType>?) {
        if (feedbackTypes != null) {
            this.feedbackTypes.clear()
            this.feedbackTypes.addAll(feedbackTypes)
            opinionListAdapter.notifyDataSetChanged()
        }
    }

    companion object
}
