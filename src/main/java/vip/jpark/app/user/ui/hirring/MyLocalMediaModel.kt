/*
 * Immutable description of a local or network media file, flagged as video or not.
 */
package vip.jpark.app.user.ui.hirring

import androidx.annotation.Keep

@Keep
data class MyLocalMediaModel(
        // 媒体文件路径
        val path: String,
        // 是否视频标识
        val isVideo: Boolean = false,
        // 是否网络路径
        val isNet: Boolean)
