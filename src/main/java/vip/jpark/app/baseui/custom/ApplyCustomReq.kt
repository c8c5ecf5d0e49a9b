/*
 * Mutable request holder for a customize style, order source and cost range, with every field null
 * until assigned.
 */
package vip.jpark.app.baseui.custom

import androidx.annotation.Keep

@Keep
class ApplyCustomReq {

    var customizeStyleDto: CustomizeStyleReq? = null

    var orderSource: String? = null
    /**
     * The cost bounds are strings, not numbers, so no range check happens here.
     */
    var maxCost: String? = null
    var minCost: String? = null


}
