/*
 * Describes one media entry with an integer type and two strings that default to zero or empty.
 */
package vip.jpark.app.user.bean

import androidx.annotation.Keep

@Keep
data class PictureUrlsModel(
        var type: Int = 0,
        var url: String = "",
        var videoCoverImg: String = ""
)
