/*
 * Declares an empty marker interface that requires no members of its implementers.
 */
package vip.jpark.app.baseui.dialog.type

interface ItemMarker
