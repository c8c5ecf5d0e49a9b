/*
 * Mutable room message record whose fields default to zero or an empty string.
 */
package vip.jpark.app.common.bean

import androidx.annotation.Keep

@Keep
class RoomMsgModel {

    var  elemType=0
    var  userId=""
    var  nickName=""
    var msgType=0
    var text=""

}
