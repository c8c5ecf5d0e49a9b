/*
 * Mutable node holding an optional list of link records and a type code.
 */
package vip.jpark.app.baseui.custom

import androidx.annotation.Keep
import vip.jpark.app.common.bean.custom.CustomizeLinkDto

@Keep
class CustomizeBringGemDtoNode {
    var customizeLinkDtos: List<CustomizeLinkDto>?  = null

    var type: Int = 2
}
