/*
 * Shows up to maxCount items of type T in a RecyclerView, with an add tile after the images while
 * there is room and showAddButton is true. Drawing each item and building the preview URL list are
 * both left to the supplied ImageLoader. Delete icons and image cells store their position in
 * their view tag, so click handlers read the item from the view rather than from a captured
 * variable. Tapping an image opens ImagePreviewActivity at that index. setNewData and
 * clearDataSource only change the list, so the caller must notify the adapter afterwards for the
 * grid to redraw.
 */
package vip.jpark.app.image.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import vip.jpark.app.baseui.preview.ImagePreviewActivity
import vip.jpark.app.colors.LayoutRes
import vip.jpark.app.colors.ViewIds
import vip.jpark.app.common.uitls.LogUtils

/**
 * 图片列表适配器，数量未满且允许添加时末尾显示添加按钮
 */
class MediaGridAdapter<T>(
    context: Context,
    private val maxCount: Int,
    private val showAddButton: Boolean,
    private val imageLoader:ImageLoader<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getDataList returns this same mutable list, so changes made through it change what the
     * adapter shows.
     */
    private val dataList = mutableListOf<T>()

    fun getDataList() = dataList
    private val inflater = LayoutInflater.from(context)

    private var clickListener: View.OnClickListener? = null

    /**
     * Add tiles use view type 0 and images use type 1; getItemViewType and onCreateViewHolder both
     * rely on these two values.
     */
    private val addViewType = 0

    private val imageViewType = addViewType + 1


    fun clearDataSource() {
        dataList.clear()
    }


    /**
     * Example with maxCount 5: 3 items with the add button give 4 rows. Any count of 5 or more
     * gives exactly 5 rows, so no add tile appears and items past the fifth are never shown.
     */
    override fun getItemCount(): Int {
        return when {
            dataList.size >= maxCount -> maxCount
            else -> if (showAddButton) dataList.size + 1 else dataList.size
        }
    }

    /**
     * Any position at or past the end of the data is the add tile; with 3 items, position 3 is the
     * add tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= dataList.size) addViewType else imageViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LogUtils.info("onBindViewHolder-->$position")
        val itemViewType = getItemViewType(position)
        if (itemViewType == addViewType) (holder as AddViewHolder).addImageView.setOnClickListener(clickListener)
        else if (itemViewType == imageViewType) {
            val imageHolder = holder as ImageViewHolder
            imageLoader.loadImage(dataList[position], imageHolder.picImageView)
            // The tag holds the position so a click handler on the delete icon can tell which item
            // it belongs to.
            imageHolder.deleteImageView.tag = position
            imageHolder.deleteImageView.setOnClickListener(clickListener)
            // The delete icon is visible only when showAddButton is true, and gone otherwise.
            if (showAddButton) imageHolder.deleteImageView.visibility = View.VISIBLE
            else imageHolder.deleteImageView.visibility = View.GONE
            imageHolder.itemView.tag = position
            // The index comes from the tag set at the latest bind, so a recycled view opens the
            // item it currently shows.
            imageHolder.itemView.setOnClickListener {
                val  index = it.tag  as Int
                ImagePreviewActivity.start(it.context,imageLoader.getImageUrls(this),index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == addViewType) {
            // A maxCount of exactly 5 uses the listitem_media_maxsize layout for the add tile; any
            // other limit uses listitem_media_add.
            if (maxCount == 5) AddViewHolder(
                inflater.inflate(
                    LayoutRes.listitem_media_maxsize,
                    parent,
                    false
                )
            )
            else  AddViewHolder(
                inflater.inflate(
                    LayoutRes.listitem_media_add,
                    parent,
                    false
                )
            )
        } else ImageViewHolder(inflater.inflate(LayoutRes.listitem_image_network, parent, false))
    }

    /**
     * Replaces the whole list, but does not notify the adapter.
     */
    fun setNewData(data: List<T>) {
        clearDataSource()
        dataList.addAll(data)
    }

    /**
     * Each holder looks up its views by id once, when it is created, rather than on every bind.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val picImageView: ImageView = itemView.findViewById<ImageView>(ViewIds.picIv)
        val deleteImageView: ImageView = itemView.findViewById<ImageView>(ViewIds.deleteIv)
    }

    class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addImageView: ImageView = itemView.findViewById<ImageView>(ViewIds.addIv)
    }
}
