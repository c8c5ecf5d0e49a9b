/*
 * Lists two navigation display modes, one image-based and one word-based.
 */
package vip.jpark.app.ui.visual

enum class NavigationMode {
    IMAGE, WORD;
}
