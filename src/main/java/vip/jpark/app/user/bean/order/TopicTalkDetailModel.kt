/*
 * Holds one topic talk entry with audit, visibility, count, paging and author fields. Every
 * property has a default, so a caller may omit any of them when constructing it.
 */
package vip.jpark.app.user.bean.order

import androidx.annotation.Keep

@Keep
data class TopicTalkDetailModel(
        val auditStatus: Int = 0,
        val auditTime: String = "",
        val commentCount: Int = 0,
        val content: String = "",
        val createTime: String = "",
        val hide: Int = 0,
        val id: String = "",
        val imgUrl: String = "",
        val page: Boolean = false,
        val praiseCount: Int = 0,
        val serverCurrentTime: String = "",
        val sort: Int = 0,
        val topicId: String = "",
        val userHeadSculpture: String = "",
        val userId: String = "",
        val userName: String = ""
)
