/*
 * Declares an empty final class whose instances carry no data beyond their type.
 */
package vip.jpark.app.bean;

public final class CouponRefreshEvent {
}
