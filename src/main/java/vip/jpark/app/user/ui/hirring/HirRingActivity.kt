/*
 * Screen for composing a post with a title, optional body text, and either up to nine images or a
 * single video, which it can also reopen for editing when given an id. initData reads the extras
 * and creates selectMedias, which is shared by every handler and must exist before any of them
 * runs; with an id it asks the presenter for the post, and showContentDetail fills the form.
 * Picker results and deletions keep selectMedias, the image grid adapter, and the video
 * player/cover views in step, and refreshSubmitState re-runs after each change. Submitting or
 * saving sets saveStatus and then calls uploadAndSubmit, which hands files to the presenter. The
 * presenter then calls back showPictures, which leads to submitContent and, once that succeeds, to
 * showSubmitSuccess.
 */
package vip.jpark.app.user.ui.hirring

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlinx.android.synthetic.main.activity_hri_ring.*
import vip.jpark.app.baseui.dialog.BottomSheetDialog
import vip.jpark.app.common.base.BaseActivity
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.common.uitls.ScreenUtils
import vip.jpark.app.common.uitls.SoftInputAdjuster
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.uitls.getMediaPath
import vip.jpark.app.common.uitls.isNet
import vip.jpark.app.common.uitls.isNotEmpty
import vip.jpark.app.common.uitls.toWeb
import vip.jpark.app.util.ActivityStack
import vip.jpark.app.user.R
import vip.jpark.app.user.adapter.PublishMediaAdapter
import vip.jpark.app.user.bean.ContentDetailModel
import vip.jpark.app.user.bean.HirRingRequestModel
import vip.jpark.app.user.bean.PictureUrlsModel
import vip.jpark.app.user.dialog.HairRingRuleDialog
import vip.jpark.app.user.ui.pulishtalk.SelectFrameActivity
import vip.jpark.mpic_selector.PickerBuilder
import vip.jpark.mpic_selector.PictureSelector
import vip.jpark.mpic_selector.config.PictureMimeType
import vip.jpark.mpic_selector.entity.LocalMedia
import vip.jpark.mpic_selector.listener.OnResultListener
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Stack

/**
 * Registered as a route, so other modules open it by path; the intent must carry extras or
 * initData finishes the activity at once.
 */
@Route(path = "/module_user/hir_ring")
class HirRingActivity : BaseActivity<HairRingPresenterImpl>(), HairRingView {

    /**
     * Id of the post being edited. When it is non-empty, the detail is loaded, submitContent sends
     * it as the model id, and showSubmitSuccess finishes several stacked activities instead of
     * only this one.
     */
    private var topicId: String? = null
    /**
     * Assigned in initData, so any handler that reads it earlier throws. It holds either images in
     * the same order as imageAdapter.items, because deletion and preview use one shared index, or
     * exactly one video.
     */
    private lateinit var selectMedias: ArrayList<LocalMedia>
    /**
     * Set when the selection is a single video; the video-only handlers (frame selection, play,
     * cover re-extraction) read it with !! or let.
     */
    private var videoLocalMedia: LocalMedia? = null
    /**
     * Cover frame shown in iv_frame; it is recycled when switching to images and in onDestroy.
     */
    private var frameBitmap: Bitmap? = null
    /**
     * JPEG of the cover frame written by extractFrame; uploadAndSubmit sends it alongside a local
     * video as its cover image.
     */
    private var framePath: String? = null
    /**
     * Rotation metadata string written as a side effect of extractFrame; the picker result reads
     * it to swap width and height.
     */
    private var rotation: String? = null
    /**
     * Cover position in milliseconds; extractFrame multiplies it by 1000 because
     * MediaMetadataRetriever expects microseconds.
     */
    private var frameTime: Long = 0L
    private var player: SimpleExoPlayer? = null
    /**
     * Built on first access, which is in initView when it is attached to imageRv.
     */
    private val imageAdapter by lazy { PublishMediaAdapter(this@HirRingActivity, 9, true) }
    /**
     * Matched in onActivityResult to recognise the frame chosen in SelectFrameActivity.
     */
    private val selectFrameRequestCode = 1
    /** 1-内容待审 3-草稿箱 */
    var saveStatus = 0
    /**
     * Created once, in showHairRingRule, then reused for every later tap on iv_tip.
     */
    private var previewDialog: HairRingRuleDialog? = null

    override fun initEvent() {
        backIv.setOnClickListener { onBackPressed() }

        // Returns to an empty image state: the video, player and grid are cleared and the submit
        // button is re-evaluated. frameBitmap is left as is.
        iv_delete.setOnClickListener {
            selectMedias.clear()
            videoLocalMedia = null
            player?.release()
            player = null
            imageAdapter.clearDataSource()
            imageAdapter.notifyDataSetChanged()
            fl_playerView_wrap.visibility = View.GONE
            imageRv.visibility = View.VISIBLE
            refreshSubmitState()
        }

        iv_play.setOnClickListener {
            // The play button only becomes visible after preparePlayer, so player is expected to
            // be non-null here. The cover overlay is hidden so playback shows through.
            player!!.playWhenReady = true
            iv_frame.visibility = View.GONE
            iv_play.visibility = View.GONE
            tv_time.visibility = View.GONE
        }

        tv_selected_fm.setOnClickListener {
            // Passes the video path and duration so the frame picker can scrub through it; the
            // result comes back to onActivityResult.
            videoLocalMedia?.let { media ->
                SelectFrameActivity.startForResult(this@HirRingActivity, media.path, videoLocalMedia!!.duration, selectFrameRequestCode)
            }
        }

        // The first tap fetches the rule from the presenter, which calls back showHairRingRule.
        // Later taps reopen the stored dialog without another request.
        iv_tip.setOnClickListener {
            if (previewDialog == null) {
                mPresenter?.loadHairRingRule()
            } else {
                previewDialog?.show()
            }
        }

        // Both text watchers re-run refreshSubmitState after each edit so the button tracks the
        // title as it is typed.
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // One listener serves all cells; the clicked view id picks the action, and the view tag
        // carries the adapter position.
        imageAdapter.setOnClickListener { v ->
            when (v.id) {
                R.id.addIv -> openMediaPicker()
                R.id.picIv -> {
                    val position = v.tag as Int
                    // Opens a full-screen preview at the tapped index of selectMedias, relying on
                    // it matching the grid order.
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).loadImageEngine(GlideImageLoader.getInstance()).openExternalPreview(position, selectMedias)
                }

                R.id.deleteIv -> {
                    val position = v.tag as Int
                    val model = imageAdapter.items
                    // Removes the same index from the adapter list and from selectMedias so the
                    // two stay aligned.
                    model.removeAt(position)
                    selectMedias.removeAt(position)
                    imageAdapter.notifyItemRemoved(position)
                    // Rebinds the shifted cells so their position tags stay correct. For example,
                    // deleting index 1 of 4 leaves 3 items and rebinds positions 1 and 2 (count 3
                    // − 1 = 2).
                    imageAdapter.notifyItemRangeChanged(position, model.size - position)
                    refreshSubmitState()
                }
            }
        }

        tv_submit.setOnClickListener {
            // 1 submits the post for review; the save action below uses 3 to store it as a draft.
            // Both go through the same upload path.
            saveStatus = 1
            uploadAndSubmit()
        }
        layout_save.setOnClickListener {
            saveStatus = 3
            uploadAndSubmit()
        }
    }

    override fun initView() {
        ScreenUtils.applyStatusBarMargin(mContext, titleFl)
        mBar.transparentStatusBar().init()
        SoftInputAdjuster.assistActivity(this)
        imageRv.adapter = imageAdapter
        // Three-column grid with vertical scrolling turned off, so the grid scrolls with its
        // parent rather than on its own.
        imageRv.layoutManager = object : GridLayoutManager(this@HirRingActivity, 3) {
            override fun canScrollVertically(): Boolean = false
        }
    }


    /**
     * Enables submit only when the title is non-empty and at least one image or a video is chosen;
     * the body text is not required.
     */
    private fun refreshSubmitState() {
        val title = et_title.text
        if (title.isNotEmpty() && (selectMedias.size > 0 || videoLocalMedia != null)) {
            tv_submit.delegate.backgroundColor = resources.getColor(R.color.primary)
            tv_submit.isEnabled = true
        } else {
            tv_submit.delegate.backgroundColor = resources.getColor(R.color.t_CCCCCC)
            tv_submit.isEnabled = false
        }
    }

    /**
     * Lets the user pick up to nine images or one video of at most 300 seconds, with no camera.
     * The current selection is passed in so the picker opens with it already ticked.
     */
    private fun openMediaPicker() {
        val builder: PickerBuilder = PictureSelector.create(mContext).openGallery(PictureMimeType.ofAll())
            .loadImageEngine(GlideImageLoader.getInstance())
            .maxSelectNum(9).minSelectNum(0).maxVideoSelectNum(1).minVideoSelectNum(0).isCamera(false).isPreviewImage(true).videoMaxSecond(300)
        builder.selectionData(selectMedias)
        builder.forResult(object : OnResultListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>?) {

                if (result == null) return
                // Skips work when the picker returns the same items as before. containsAll in both
                // directions ignores order, so a reordered but identical selection also counts as
                // unchanged.
                if (result.containsAll(selectMedias) && selectMedias.containsAll(result)) return

                // A single video takes this branch; every other result is treated as a list of
                // images.
                if (result.size == 1 && PictureMimeType.isVideo(result[0]?.mimeType)) {
                    frameTime = 0L
                    // Reads the first frame (time 0). If it succeeds, it also sets framePath and
                    // rotation, both of which are used below.
                    val bitmap = extractFrame(result[0]!!.path, frameTime)
                    if (bitmap != null) {
                        frameBitmap = bitmap
                        videoLocalMedia = result[0]
                        selectMedias.clear()
                        selectMedias.addAll(result)

                        val layoutParams = fl_playerView_wrap.layoutParams
                        var width = if (videoLocalMedia != null) videoLocalMedia!!.width else 300
                        var height = if (videoLocalMedia != null) videoLocalMedia!!.height else 400
                        // For 90 or 270 degree rotation the stored size is sideways, so width and
                        // height swap; for example, 1920×1080 with rotation "90" becomes width
                        // 1080 and height 1920.
                        if ("90" == rotation || "270" == rotation) {
                            width = if (videoLocalMedia != null) videoLocalMedia!!.height else 0
                            height = if (videoLocalMedia != null) videoLocalMedia!!.width else 0
                        }
                        // Portrait or square video takes half the container width, landscape the
                        // full width. Height keeps the aspect ratio: with a 1000 px box, 1080×1920
                        // gives viewWidth 500 and viewHeight 1920 / (1080 / 500) ≈ 888.
                        val viewWidth = if (height >= width) fl_playerView_box.width / 2 else fl_playerView_box.width
                        val viewHeight = (height / (width.toFloat() / viewWidth)).toInt()
                        layoutParams.width = viewWidth
                        layoutParams.height = viewHeight
                        fl_playerView_wrap.layoutParams = layoutParams

                        // A null path falls back to an empty string.
                        preparePlayer(videoLocalMedia?.path ?: "")
                        fl_playerView_wrap.visibility = View.VISIBLE
                        iv_play.visibility = View.VISIBLE
                        iv_frame.visibility = View.VISIBLE
                        tv_time.visibility = View.VISIBLE
                        tv_selected_fm.visibility = View.VISIBLE
                        imageRv.visibility = View.GONE
                        tv_time.text = formatDuration(videoLocalMedia?.duration ?: 0L)
                        iv_frame.setImageBitmap(frameBitmap)
                        refreshSubmitState()
                    } else {
                        // Shown when the frame could not be read or saved; the previous selection
                        // is left untouched.
                        ToastUtil.showText("该视频出现错误，请重新选择")
                    }
                } else {
                    // The image branch drops any video playback and cover bitmap before refilling
                    // the grid.
                    fl_playerView_wrap.visibility = View.GONE
                    imageRv.visibility = View.VISIBLE
                    player?.release()
                    player = null
                    if (frameBitmap != null) {
                        frameBitmap?.recycle()
                        frameBitmap = null
                    }
                    val list = mutableListOf<String>()
                    for (i in result) {
                        // Grid cells show getMediaPath for each item, and selectMedias gets the
                        // same items in the same order.
                        list.add(i!!.getMediaPath())
                    }
                    imageAdapter.clearDataSource()
                    imageAdapter.addAll(list)
                    imageAdapter.notifyDataSetChanged()
                    selectMedias.clear()
                    selectMedias.addAll(result)
                    refreshSubmitState()
                }
            }

            override fun onCancel() {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chosen time arrives in milliseconds under "selectFrameTime", defaulting to 0 if
        // missing.
        if (requestCode == selectFrameRequestCode && data != null) {
            frameTime = data.getLongExtra("selectFrameTime", 0)
            // Re-extracting writes a new cover JPEG and replaces framePath, so the upload uses the
            // chosen frame. videoLocalMedia is non-null because only the video frame button starts
            // this request.
            frameBitmap = extractFrame(videoLocalMedia!!.path, frameTime)
            iv_frame.visibility = View.VISIBLE
            iv_frame.setImageBitmap(frameBitmap)

            iv_play.visibility = View.VISIBLE
            tv_time.visibility = View.VISIBLE
            tv_time.text = formatDuration(videoLocalMedia!!.duration)
            // Seeks the player to the cover position so playback starts from the chosen frame.
            player!!.seekTo(frameTime)
        }
    }

    override fun onBackPressed() {
        // An empty form leaves straight away; otherwise a sheet offers saving as a draft or
        // discarding.
        if (et_title.text.isEmpty() && et_content.text.isEmpty() && selectMedias.size <= 0) {
            super.onBackPressed()
            return
        }

        val dialog = BottomSheetDialog(this)
        dialog.build()
        dialog.setTitle("要返回编辑吗？")
        dialog.addItem(BottomSheetDialog.SheetItem("保存并退出", object : BottomSheetDialog.OnSheetItemClickListener {
            override fun onItemClick(item: BottomSheetDialog.SheetItem) {
                // Saves as a draft through the normal upload path; the activity closes only after
                // showSubmitSuccess.
                saveStatus = 3
                uploadAndSubmit()
            }
        }))
        dialog.addItem(BottomSheetDialog.SheetItem("不保存", object : BottomSheetDialog.OnSheetItemClickListener {
            override fun onItemClick(item: BottomSheetDialog.SheetItem) {
                // Calls the base implementation directly so this override, and its dialog, is not
                // entered again.
                super@HirRingActivity.onBackPressed()

            }
        }))
        dialog.show()
    }

    /**
     * Releases the player and the cover bitmap so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            player!!.release()
            player = null
        }
        if (frameBitmap != null) {
            frameBitmap!!.recycle()
            frameBitmap = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback while the screen is in the background; the player stays prepared.
        player?.playWhenReady = false
    }

    /**
     * Any previous player is released before a new one is built, so at most one holds decoders at
     * a time. The new player is bound to playView and prepared with position reset and state kept.
     */
    private fun preparePlayer(path: String) {
        // 创建播放器
        player?.release()
        player = SimpleExoPlayer.Builder(this@HirRingActivity, DefaultRenderersFactory(this@HirRingActivity)).setTrackSelector(DefaultTrackSelector()).setLoadControl(DefaultLoadControl()).build()
        playView.player = player
        val playUri = Uri.parse(path)
        player?.prepare(createMediaSource(playUri), true, false)
    }

    /**
     * Converts milliseconds to zero-padded mm:ss; for example, 125000 gives 125 s, so "02:05".
     * Minutes are not capped, so 3725000 gives "62:05". The -1 used for restored media truncates
     * to 0 seconds, giving "00:00".
     */
    fun formatDuration(duration: Long): String {
        val totalSeconds = duration / 1000
        val minutes = (totalSeconds / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()
        var minutesStr = minutes.toString() + ""
        var secondsStr = seconds.toString() + ""

        if (minutes < 10) {
            minutesStr = "0" + minutes
        }

        if (seconds < 10) {
            secondsStr = "0" + seconds
        }

        return "$minutesStr:$secondsStr"
    }

    /**
     * Builds a progressive source for one file. DefaultDataSourceFactory reads local, content and
     * http(s) URIs, and the user agent is only sent on HTTP requests.
     */
    private fun createMediaSource(uri: Uri): MediaSource {
        val userAgent = "com.example.exoplayerdemo"
        return ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this@HirRingActivity, userAgent)).createMediaSource(uri)
    }

    // Returns null when no frame could be read or the frame could not be saved to a file
    private fun extractFrame(videoPath: String, frameTime: Long): Bitmap? {
        // Apart from the bitmap, this sets rotation and framePath as side effects.
        val retriever = MediaMetadataRetriever()
        var frame: Bitmap? = null
        try {
            retriever.setDataSource(this@HirRingActivity, Uri.parse(videoPath))
            rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the image can come from
            // slightly before or after the requested time.
            frame = retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            retriever.release()
        }
        var bitmap: Bitmap? = null
        if (frame != null) {
            try {
                // The file is named by the current time in milliseconds, so each call writes a new
                // file in filesDir instead of overwriting.
                val file = File(filesDir, "" + System.currentTimeMillis() + "frame.jpg")
                val stream = FileOutputStream(file)
                frame.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()
                framePath = file.path
                bitmap = frame
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Called by the presenter after the submit succeeds; saveStatus 1 selects the review message
     * and the home page, otherwise the saved message and the draft page.
     */
    override fun showSubmitSuccess() {
        if (saveStatus == 1) {
            ToastUtil.showText("内容待后台审核通过才可对外展示，请耐心等待！")
            if (isNotEmpty(topicId)) {
                // When editing, the top three activities of the stack are finished, so the stack
                // must hold at least three or the indexing throws.
                val stack: Stack<Activity> = ActivityStack.instance.activityStack
                // The web page is opened before the finishes, so it is started from this activity
                // while it is still alive.
                toWeb("jpark-uniapp/#/pages/jpark/homePage/index?contentNumberId=" + UserCache.getInstance().contentNumberId)

                //关闭之前所有页面
                val activity: Activity? = stack[stack.size - 1]
                val activity2: Activity? = stack[stack.size - 2]
                val activity3: Activity? = stack[stack.size - 3]
                activity?.finish()
                activity2?.finish()
                activity3?.finish()
            } else {
                toWeb("jpark-uniapp/#/pages/jpark/homePage/index?contentNumberId=" + UserCache.getInstance().contentNumberId)
                finish()
            }
        } else {
            ToastUtil.showText("保存成功")
            // Draft saves while editing finish only the top two stacked activities, so the stack
            // needs at least two entries.
            if (isNotEmpty(topicId)) {
                toWeb("jpark-uniapp/#/pages/jpark/homePage/draft?contentNumberId=" + UserCache.getInstance().contentNumberId)
                val stack: Stack<Activity> = ActivityStack.instance.activityStack
                val activity: Activity? = stack[stack.size - 1]
                val activity2: Activity? = stack[stack.size - 2]
                activity?.finish()
                activity2?.finish()
            } else {
                toWeb("jpark-uniapp/#/pages/jpark/homePage/draft?contentNumberId=" + UserCache.getInstance().contentNumberId)
                finish()
            }
        }
    }

    /**
     * Checks the title and media again, because the back sheet can call this while the submit
     * button is disabled.
     */
    private fun uploadAndSubmit() {
        //验证数据
        if (et_title.text.isEmpty()) {
            ToastUtil.show("标题不能为空")
            return
        }
        if (selectMedias.size > 0) {
            // A remote video is sent as its URL with its stored cover. A local video is sent as
            // the file plus the framePath JPEG, and framePath is set because the picker only
            // accepts a video after extractFrame succeeds.
            if (selectMedias.size == 1 && PictureMimeType.isVideo(selectMedias[0].mimeType)) {
                val list = mutableListOf<UploadImageData>()
                val videoData = UploadImageData()
                if (selectMedias[0].getMediaPath().isNet()) {
                    videoData.filePath = selectMedias[0].getMediaPath()
                    videoData.type = 1
                    videoData.videoCoverImg = selectMedias[0].videoCoverImg
                    list.add(videoData)
                } else {
                    videoData.filePath = selectMedias[0].getMediaPath()
                    videoData.type = 1
                    videoData.fileName = File(selectMedias[0].getMediaPath()).name
                    list.add(videoData)
                    val imgData = UploadImageData()
                    imgData.filePath = framePath
                    imgData.fileName = File(framePath!!).name
                    list.add(imgData)
                }
                // True tells the presenter the list is a video, which comes back as isVideo in
                // showPictures.
                mPresenter!!.uploadImages(list, true)
            } else {
                val list = mutableListOf<UploadImageData>()
                for (localMedia in selectMedias) {
                    val data = UploadImageData()
                    data.filePath = localMedia.getMediaPath()
                    // Only local files get a file name; remote images keep just their URL.
                    if (!localMedia.getMediaPath().isNet()) {
                        data.fileName = File(localMedia.getMediaPath()).name
                    }
                    list.add(data)
                }
                mPresenter!!.uploadImages(list, false)
            }
        } else {
            ToastUtil.show("请选择图片或者视频")
        }
    }

    /**
     * Receives the uploaded URLs. For a video the entries are merged into a single type 1 model,
     * taking the cover and the URL from whichever entries carry them; later non-empty values
     * overwrite earlier ones.
     */
    override fun showPictures(uploadUrls: MutableList<PictureUrlsModel>, isVideo: Boolean) {
        if (isVideo) {
            val list = mutableListOf<PictureUrlsModel>()
            val model = PictureUrlsModel(1)
            for (uploadUrl in uploadUrls) {
                if (uploadUrl.videoCoverImg.isNotEmpty()) {
                    model.videoCoverImg = uploadUrl.videoCoverImg
                }
                if (uploadUrl.url.isNotEmpty()) {
                    model.url = uploadUrl.url
                }
            }
            list.add(model)
            submitContent(list)
        } else {
            submitContent(uploadUrls)
        }
    }

    /**
     * The id is attached only when editing an existing post; title, body and saveStatus are read
     * at submit time, after the upload finishes.
     */
    private fun submitContent(list: List<PictureUrlsModel>) {
        val model = HirRingRequestModel()
        if (topicId != null && topicId!!.isNotEmpty()) {
            model.id = topicId
        }
        model.content = et_content.text.toString()
        model.titleName = et_title.text.toString()
        model.saveStatus = saveStatus
        model.pictureUrls = list
        mPresenter?.submitHairRing(model)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hri_ring
    }

    /**
     * Without extras the screen closes at once. selectMedias is created here, before any handler
     * can use it.
     */
    override fun initData() {
        val extras = intent.extras
        if (extras == null) {
            finish()
            return
        }
        // The post id is read under the key "topic_ic"; a missing or empty value means a new post.
        topicId = extras.getString("topic_ic")
        selectMedias = ArrayList()
        if (topicId != null && topicId!!.isNotEmpty()) {
            mPresenter?.loadContentDetail(topicId!!)
        }
    }

    /**
     * Rebuilds the form from a loaded post. A single type 1 entry is restored as a remote video,
     * and any other list is restored as remote images marked "image/jpeg".
     */
    override fun showContentDetail(data: ContentDetailModel) {
        et_title.setText(data.titleName)
        et_content.setText(data.content)
        val list = mutableListOf<String>()
        val mdList = mutableListOf<LocalMedia>()
        if (data.pictureUrls != null && !data.pictureUrls.isEmpty()) {
            if (data.pictureUrls.size == 1 && data.pictureUrls[0].type == 1) {
                //视频
                val videoMedia = LocalMedia()
                videoMedia.path = data.pictureUrls[0].url
                // -1 marks the duration as unknown, so formatDuration shows "00:00".
                videoMedia.duration = -1
                videoMedia.mimeType = "video/mp4"
                videoMedia.videoCoverImg = data.pictureUrls[0].videoCoverImg

                videoLocalMedia = videoMedia
                selectMedias.clear()
                selectMedias.add(videoMedia)
                //准备播放
                preparePlayer(videoLocalMedia?.path ?: "")
                fl_playerView_wrap.visibility = View.VISIBLE
                iv_play.visibility = View.VISIBLE
                iv_frame.visibility = View.VISIBLE
                tv_time.visibility = View.VISIBLE
                imageRv.visibility = View.GONE
                // Frame selection is hidden for a restored video, so its stored cover is kept for
                // the upload.
                tv_selected_fm.visibility = View.GONE
                tv_time.text = formatDuration(videoLocalMedia?.duration ?: 0L)
                iv_frame.setImageBitmap(frameBitmap)
            } else {
                fl_playerView_wrap.visibility = View.GONE
                imageRv.visibility = View.VISIBLE
                if (frameBitmap != null) {
                    frameBitmap?.recycle()
                    frameBitmap = null
                }
                // 图片
                for (pictureUrlsModel in data.pictureUrls) {
                    list.add(pictureUrlsModel.url)
                    val media = LocalMedia()
                    media.path = pictureUrlsModel.url
                    media.mimeType = "image/jpeg"
                    media.duration = -1
                    mdList.add(media)
                }
                imageAdapter.clearDataSource()
                imageAdapter.addAll(list)
                imageAdapter.notifyDataSetChanged()
                selectMedias.clear()
                selectMedias.addAll(mdList)
            }
        }
        // The submit button is enabled regardless of the loaded title or media; the next text
        // change or selection re-evaluates it.
        tv_submit.delegate.backgroundColor = resources.getColor(R.color.primary)
        tv_submit.isEnabled = true
    }

    /**
     * Builds the rule dialog with the image from the presenter and keeps it, so iv_tip only loads
     * the rule once.
     */
    override fun showHairRingRule(image: String) {
        previewDialog = HairRingRuleDialog(this@HirRingActivity, image)
        previewDialog?.show()
    }
}
