/*
 * Tab identifiers: home, category, message, cart and personal pages.
 */
package vip.jpark.app.common.bean.type

enum class TabType {
    HOME,
    CATEGORY,
    MESSAGE,
    CART,
    PERSONAL

}
