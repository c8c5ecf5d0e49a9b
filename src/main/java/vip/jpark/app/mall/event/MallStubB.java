/*
 * Declares another empty public class in the mall event package.
 */
package vip.jpark.app.mall.event;

public class MallStubB { }
