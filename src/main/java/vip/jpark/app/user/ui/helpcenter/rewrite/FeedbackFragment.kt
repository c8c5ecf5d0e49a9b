/*
 * Collects user feedback: a free-text remark, one feedback type picked from a list the presenter
 * loads, and images chosen through a camera or gallery dialog. The hosting activity passes picker
 * results to onResult. onResult replaces selectMedias, clears the grid and asks the presenter to
 * upload. The presenter answers through showUploadUrls, which fills the grid with the uploaded
 * URLs. submitFeedback validates the input, builds a FeedbackReq from the remark, the chosen type
 * and the grid paths, and hands it to the presenter. closePage finishes the host activity.
 */
package vip.jpark.app.user.ui.helpcenter.rewrite

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import kotlinx.android.synthetic.main.fragment_feed_back.*
import vip.jpark.app.baseui.dialog.AvatarDialog
import vip.jpark.app.baseui.dialog.DialogHelper
import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.baseui.ui.base.kt.BaseFragment2
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.getMediaPath
import vip.jpark.app.image.adapter.ImageGridAdapter
import vip.jpark.app.user.R
import vip.jpark.app.user.adapter.OpinionListAdapter
import vip.jpark.mpic_selector.PictureSelector
import vip.jpark.mpic_selector.config.PictureMimeType
import vip.jpark.mpic_selector.entity.LocalMedia

class FeedbackFragment : BaseFragment2<FeedbackPresenter2>(), FeedbackView, IntentResultListener {
    /**
     * Initialised in initView, so showOpinionTypes must not run before initView or the lateinit
     * access throws.
     */
    lateinit var opinionListAdapter: OpinionListAdapter
    /**
     * Stays null until a row is picked; submitFeedback rejects a blank value.
     */
    private var selectedType: String? = null
    private var imageAdapter: ImageGridAdapter? = null
    private var photoDialog: AvatarDialog? = null
    private val opinionTypes = ArrayList<LiveFeedbackType>()
    /**
     * Created in initData. It mirrors the last picker selection and is passed back as
     * selectionData, so the gallery reopens with the earlier picks already checked.
     */
    lateinit var selectMedias: MutableList<LocalMedia>
    override fun getLayoutId(): Int {
        return R.layout.fragment_feed_back
    }

    private fun submitFeedback() {
        // The length check counts characters: a 9-character remark shows the toast and stops; a
        // 10-character one passes on to the type check.
        if (remark.text.length < 10) {
            ToastUtil.show("请输入不少于10字")
            return
        }
        if (StringUtils.isBlank(selectedType)) {
            ToastUtil.show("请选择反馈内容")
            return
        }
        // module "1" and source "android" are fixed values. imgUrls takes the grid paths, which
        // hold uploaded URLs after showUploadUrls, and is null if the adapter was never created.
        val req = FeedbackReq()
        req.description = remark.text.toString()
        req.imgUrls = imageAdapter?.paths
        req.module = "1"
        req.questionTypeName = selectedType
        val userCache = UserCache.getInstance()
        req.phoneNumber = userCache.phone
        req.source = "android"
        presenter?.submitFeedback(req)
    }

    fun showPhotoDialog() {
        // The dialog is built once on first use and then reused for every later tap.
        if (photoDialog == null) {
            photoDialog = AvatarDialog(activity)
            photoDialog!!.setCallback(object : AvatarDialog.AvatarCallback {
                override fun onTakePhoto() {
                    // Request code 188 is the value HelpCenterActivty checks in onActivityResult
                    // before forwarding the result to this fragment, so the two must match.
                    PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).forResult(188)
                }

                override fun onSelectPhoto() {
                    val builder = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                    builder.imageLoader(GlideImageLoader.getInstance()) //实现图片加载接口
                    builder.maxSelectNum(5) //可选择图片数量
                    builder.selectionData(selectMedias) //已选中的图片信息
                    builder.forResult(188) //启动
                }

                override fun onCancel() {
                    DialogHelper.registerCallback(this)
                }
            })
        }
        photoDialog!!.show()
    }

    override fun initData() {
        presenter?.loadFeedbackTypes()
        selectMedias = ArrayList()
        // The low alpha is only a visual hint; the button still calls submitFeedback, which does
        // the real validation.
        advice_save!!.alpha = 0.3f
    }

    override fun initEvent() {
        remark!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Example: typing 12 characters shows "12/240" in the darker color; clearing the field
            // shows "0/240" in the light color. The 240 is only display text here.
            override fun afterTextChanged(editable: Editable) {
                val content = editable.toString()
                if (TextUtils.isEmpty(content)) {
                    countTv!!.setTextColor(ContextCompat.getColor(context2!!, R.color.t_D8D8D8))
                    countTv!!.text = "0/240"
                } else {
                    countTv!!.setTextColor(ContextCompat.getColor(context2!!, R.color.t_333333))
                    val i = content.length
                    countTv!!.text = "$i/240"
                }
            }
        })
        // The listener is attached only if initView already created the adapter.
        if (imageAdapter != null) {
            imageAdapter!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val id = view.id
                    if (id == R.id.addIv) {
                        showPhotoDialog()
                    } else if (id == R.id.deleteIv) {
                        // The tag holds the row index. The same index is removed from both the
                        // grid paths and selectMedias, which relies on the two lists keeping the
                        // same order.
                        val index = view.tag as Int
                        imageAdapter!!.paths!!.removeAt(index)
                        selectMedias.removeAt(index)
                        val adapter = imageAdapter
                        if (adapter != null) {
                            adapter.notifyItemRemoved(index)
                            // Example: with 4 paths, deleting index 1 leaves 3, so rows 1 to 2 are
                            // rebound and their indices shift down by one.
                            adapter.notifyItemRangeChanged(index, adapter.paths!!.size - index)
                        }
                    }
                }
            })
        }
        advice_save!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                submitFeedback()
            }
        })
    }


    override fun initView() {
        imageAdapter = ImageGridAdapter(context2, 5, true, true)
        imageRv!!.adapter = imageAdapter
        // Three columns, with vertical scrolling turned off so the grid does not scroll by itself.
        imageRv!!.layoutManager = object : GridLayoutManager(context2, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        opinionListAdapter = OpinionListAdapter(opinionTypes)
        opinionListAdapter.setSelectListener(object : OpinionListAdapter.OpinionSelectListener {
            override fun onOpinionSelected(type: LiveFeedbackType, position: Int) {
                // The first pick makes the submit button fully opaque; later picks only replace
                // the chosen text.
                selectedType = type.text
                advice_save!!.alpha = 1F
            }
        })
        rvOpinion!!.layoutManager = LinearLayoutManager(context2)
        rvOpinion!!.adapter = opinionListAdapter
        opinionListAdapter.bindToRecyclerView(rvOpinion)
    }

    override fun closePage() {
        if (activity != null) {
            activity!!.finish()
        }
    }

    override fun showUploadUrls(uploadUrls: List<String>) {
        // onResult cleared the data source before uploading, so the grid ends up holding only this
        // batch of URLs.
        imageAdapter?.addAll(uploadUrls)
        imageAdapter?.notifyDataSetChanged()
    }

    override fun showOpinionTypes(list: List<LiveFeedbackType>?) {
        // A null list leaves the current types shown; a non-null list replaces them completely.
        if (list != null) {
            opinionTypes.clear()
            opinionTypes.addAll(list)
            opinionListAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onResult(data: Intent?) {
        val localMediaList = PictureSelector.obtainResult(data)
        // Nothing to upload when the selection is unchanged
        if (localMediaList.containsAll(selectMedias) && selectMedias.containsAll(localMediaList)) {
            return
        }
        // A changed selection replaces the old one rather than merging with it, so every picked
        // file is uploaded again, including ones uploaded before.
        selectMedias.clear()
        selectMedias.addAll(localMediaList)
        imageAdapter?.clearDataSource()
        val images: MutableList<UploadImageData> = ArrayList()
        for (localMedia in localMediaList) {
            val image = UploadImageData()
            // The media path gives both the upload path and, through File.name, the file name.
            image.filePath = localMedia.getMediaPath()
            image.fileName = File(localMedia.getMediaPath()).name
            images.add(image)
        }
        presenter?.uploadImages(images)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
