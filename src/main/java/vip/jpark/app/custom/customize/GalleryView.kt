/*
 * Declares the callbacks GalleryPresenterImpl uses; both accept null lists.
 */
package vip.jpark.app.custom.customize

import vip.jpark.app.baseui.ui.base.kt.BaseView
import vip.jpark.app.custom.bean.GemGalleryCategoryData
import vip.jpark.app.custom.bean.GemGalleryData

interface GalleryView: BaseView{

    fun showGalleryItems(items: List<GemGalleryData>?)

    fun showGalleryCategories(categories: List<GemGalleryCategoryData>?)
}
