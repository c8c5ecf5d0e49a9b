/*
 * Holds one content item: a required title plus optional text, id and list of picture entries.
 */
package vip.jpark.app.user.bean

import androidx.annotation.Keep

@Keep
data class ContentDetailModel(
        val content: String? = null,
        val titleName: String,
        val id: String? = null,
        val pictureUrls: List<PictureUrlsModel>? = null
)
