/*
 * Callback contract that reports a new integer index to its listener.
 */
package vip.jpark.app.live.callback

interface IndexListener2 {

    fun onIndexChanged(index: Int)
}
