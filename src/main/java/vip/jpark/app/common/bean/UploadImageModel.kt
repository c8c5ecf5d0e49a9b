/*
 * Immutable pair of an image URL and an integer type, which defaults to 0.
 */
package vip.jpark.app.common.bean

import androidx.annotation.Keep

@Keep
data class UploadImageModel(val url: String, val type: Int =0)
