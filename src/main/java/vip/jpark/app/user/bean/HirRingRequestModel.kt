/*
 * Mutable holder whose fields start as null, zero or empty strings until a caller assigns them.
 */
package vip.jpark.app.user.bean

import androidx.annotation.Keep

@Keep
class HirRingRequestModel {

    var id: String? = null
    var pictureUrls: List<PictureUrlsModel>? = null
    var saveStatus: Int = 0
    var titleName: String = ""
    var content: String = ""
}
