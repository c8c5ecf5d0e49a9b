/*
 * Represents a node of a category tree. children nests nodes of this same type and may be null.
 */
package vip.jpark.app.custom.bean

import androidx.annotation.Keep

import vip.jpark.app.common.bean.Select

@Keep
data class GemGalleryCategoryData(
    val children: List<GemGalleryCategoryData>?, //分类树
    val code: String,
    val id: Int,
    val name: String,
    val remark: String,
    val type: Int
) : Select() {

}
