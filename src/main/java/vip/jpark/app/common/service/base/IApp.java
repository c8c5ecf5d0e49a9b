/*
 * Declares a single no-argument init hook for implementing classes to supply.
 */
package vip.jpark.app.common.service.base;

public interface IApp {

    void init();
}
