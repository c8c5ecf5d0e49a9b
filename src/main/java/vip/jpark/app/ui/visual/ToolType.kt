/*
 * Names seven tool kinds: goods, swiper, image, showcase, navigation and text.
 */
package vip.jpark.app.ui.visual

enum class ToolType {
    singleGoods, doubleGoods, swiper, singleImage, showcase, navigation, text
}
