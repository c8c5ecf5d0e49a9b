/*
 * Reports the chosen type's text and its position in the list.
 */
package vip.jpark.app.baseui.dialog.type

interface TypeSelectListener {
    fun onTypeSelected(text : String, index : Int)
}
