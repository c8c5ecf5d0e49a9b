/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package vip.jpark.app.mall.bean;

public class CartReloadEvent {
}
