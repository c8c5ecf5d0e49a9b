/*
 * Manages a three-column image grid where pictures are added through a picker and removed by
 * delete taps. In single-select mode, PictureSelector picks images and returns them through
 * onActivityResult, which the host Activity must forward. ImageUploader then uploads them, and its
 * callback replaces the grid contents with the returned URLs. selectedMedia mirrors the picked
 * items so that the picker reopens with them preselected.
 */
package vip.jpark.app.custom.gem

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.custom.ViewIds
import vip.jpark.app.custom.ui.GemListActivity
import vip.jpark.app.image.adapter.ImageGridAdapter
import vip.jpark.app.media.upload.ImageUploader
import vip.jpark.mpic_selector.PictureSelector
import vip.jpark.mpic_selector.config.PictureMimeType
import vip.jpark.mpic_selector.entity.LocalMedia

/**
 * 图片网格选取组件：添加或删除图片，选中的图片上传后刷新列表
 */
class GemImageSelector(rv: RecyclerView, val isMultiSelect: Boolean = false) {

    /**
     * Request codes that tell the picker result apart from the GemListActivity result.
     */
    private val REQUEST_ADD = 103
    private val REQUEST_GEM = 104

    private val context = rv.context
    val selectedMedia: MutableList<LocalMedia> = mutableListOf()
    lateinit var mAdapter: ImageGridAdapter
    private val uploader = ImageUploader(context, object : ImageUploader.UploadCallback {
        override fun onFinished(urls: List<String>) {
            mAdapter.clearDataSource()
            mAdapter.addAll(urls)
            mAdapter.notifyDataSetChanged()
        }
    })

    init {
        mAdapter = ImageGridAdapter(context, 5, true, true)
        mAdapter.setOnClickListener(View.OnClickListener {
            val id = it.id
            if (id == ViewIds.addIv) {
                // The RecyclerView's context must be an Activity, since both branches cast it to
                // start a screen for a result.
                if (isMultiSelect) {
                    (context as Activity).startActivityForResult(Intent(context, GemListActivity::class.java), REQUEST_GEM)
                } else {
                    PictureSelector.create(context as Activity).chooseMode(PictureMimeType.ofImage()).apply {
                        setImageEngine(GlideImageLoader.getInstance())
                        // At most five images, with the current selectedMedia preselected.
                        maxSelectNum(5)
                        selectionMedia(selectedMedia)
                        forResult(REQUEST_ADD)
                    }
                }
            } else if (id == ViewIds.deleteIv) {
                // The delete view's tag carries its row position. The same index is removed from
                // paths and selectedMedia, and the later rows are then rebound; e.g. deleting
                // position 1 of 4 rebinds positions 1 to 2.
                val position = it.tag as Int
                val paths = mAdapter.paths!!
                paths.removeAt(position)
                selectedMedia.removeAt(position)
                mAdapter.notifyItemRemoved(position)
                mAdapter.notifyItemRangeChanged(position, mAdapter.paths!!.size - position)
            }
        })
        rv.adapter = mAdapter
        rv.layoutManager = GridLayoutManager(context, 3)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD) {
                val localMediaList = PictureSelector.obtainMultipleResult(data)
                // Replaces instead of appends, because the picker was opened with the previous
                // selection preselected.
                selectedMedia.clear()
                selectedMedia.addAll(localMediaList)
                uploader.uploadMedia(localMediaList)
            }
        }
    }

}
