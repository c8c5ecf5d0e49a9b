/*
 * Text of one quick-reply entry, which may be null; @Keep preserves the class through code
 * shrinking.
 */
package vip.jpark.app.live.widget.liveroom

import androidx.annotation.Keep

@Keep
data class ItemReply(var replyContent:String?=null)
