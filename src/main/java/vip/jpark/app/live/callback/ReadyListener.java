/*
 * Interface that declares no methods and serves only as a type.
 */
package vip.jpark.app.live.callback;

public interface ReadyListener {
}
