/*
 * Declares an empty final class that cannot be subclassed.
 */
package vip.jpark.app.mall.event;

public final class MallStubC { }
