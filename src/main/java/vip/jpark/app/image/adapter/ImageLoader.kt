/*
 * Lets MediaGridAdapter stay generic: callers supply how to draw an item and how to list its
 * preview URLs.
 */
package vip.jpark.app.image.adapter

import android.widget.ImageView

interface ImageLoader<T> {

    fun loadImage(data: T, imageView: ImageView)

 fun getImageUrls(adapter: MediaGridAdapter<T>): List<String>

}
