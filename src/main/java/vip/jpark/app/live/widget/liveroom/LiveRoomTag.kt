/*
 * An empty interface with no members to implement.
 */
package vip.jpark.app.live.widget.liveroom

interface LiveRoomTag {
}
