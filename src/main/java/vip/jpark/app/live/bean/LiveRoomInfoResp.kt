/*
 * Mutable holder of nullable text fields about a live room and its host; @Keep protects it from
 * removal by code shrinking.
 */
package vip.jpark.app.live.bean

import androidx.annotation.Keep

@Keep
class LiveRoomInfoResp {
    var anchorIntroduction: String? = null

    var liveIntroduction: String? = null

    /** 总关注 */
    var totalAttention: String? = null

    /** 点赞量 */
    var totalThumbUpQty: String? = null

    /** 用户名称 */
    var userName: String? = null

    /** 用户头像 */
    var userHeadPortrait: String? = null
}
