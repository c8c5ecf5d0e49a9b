/*
 * Defines a single check that a caller applies to an object of type T.
 */
package vip.jpark.app.common.webview.agentwebx5;

/**
 * 校验.
 */

public interface Checker<T> {

    void check(T obj);

}
