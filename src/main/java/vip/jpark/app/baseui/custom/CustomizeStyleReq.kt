/*
 * Mutable request holder; every field defaults to null except type, which defaults to 0.
 */
package vip.jpark.app.baseui.custom

import androidx.annotation.Keep
import vip.jpark.app.common.bean.custom.CustomizeLinkDto

@Keep
class CustomizeStyleReq {
    var customizeStyleDesignDto: Any? = null
    var category: String? = null
    var remark: String? = null
    var size: String? = null
    var material: String? = null
    /**
     * Typed as Any?, so any object can be assigned here.
     */
    var customizeGemDtos: Any? = null
    var galleryId: String? = null
    var customizeLinkDtos: List<CustomizeLinkDto>? = null
    var type: Int = 0
}
