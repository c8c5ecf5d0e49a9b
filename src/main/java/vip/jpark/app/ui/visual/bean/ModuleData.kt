/*
 * Describes one page module, carrying goods and image lists that are mutable and may each be null.
 */
package vip.jpark.app.ui.visual.bean

import androidx.annotation.Keep

@Keep
data class ModuleData(
        var moduleId: Int?,
        var text: String?,
        var toolType: String?,
        var navMode: String?,
        var moduleName: String?,
        var goodsList: MutableList<GoodsData>?,
        var imageList: MutableList<ImageData>?
)
