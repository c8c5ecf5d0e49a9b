/*
 * Holds one custom type entry; only isSelect is mutable, so selection can change in place.
 */
package vip.jpark.app.custom.bean

import androidx.annotation.Keep

@Keep
data class CustomTypeData(
        val code:String,
        val id:Int,
        val name:String,
        val sort :Int,
        val type :Int,
        var isSelect :Boolean)
