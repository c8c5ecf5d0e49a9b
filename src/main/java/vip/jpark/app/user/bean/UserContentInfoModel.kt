/*
 * Holds three required strings for a user's content profile, with no defaults and no nulls
 * allowed.
 */
package vip.jpark.app.user.bean

import androidx.annotation.Keep

@Keep
data class UserContentInfoModel(
        val contentNumberName: String,
        val introduction: String,
        val headPortrait: String
)
