package vip.jpark.app.common.webview.agentwebx5;

/**
 * Holds the Java objects a page's JavaScript may call, each under its name.
 */
public interface JsInterfaceRegistry {

    JsInterfaceRegistry addJavaObject(String name, Object object);
}
