/*
 * Mutable holder for a picture entry whose every field is nullable and defaults to null, so
 * partial data still constructs.
 */
package vip.jpark.app.custom.bean

import androidx.annotation.Keep

@Keep
data class PropagandaPicture(
    var busId: Long? = null,
    var busType: Int? = null,
    var createTime: String? = null,
    var id: String? = null,
    var linkType: Int? = null,
    var updateTime: String? = null,
    var url: String? = null
)
