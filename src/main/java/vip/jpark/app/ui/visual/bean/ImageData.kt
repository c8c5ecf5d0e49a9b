/*
 * Holds one image entry of a module, with every field nullable.
 */
package vip.jpark.app.ui.visual.bean

import androidx.annotation.Keep

@Keep
data class ImageData(
        var detailId: Int?,
        var imageUrl: String?,
        var jumpUrl: String?,
        var title: String?
)
