/*
 * Base for registries that accept JavaScript bridge objects according to a security type.
 * hasJavascriptInterface decides whether a given bridge object qualifies, and allowsJsBridge
 * decides whether bridging is permitted at all. Both pass unconditionally when
 * WebConfig.webViewType is 2.
 */
package vip.jpark.app.common.webview.agentwebx5;

import android.os.Build;
import android.webkit.JavascriptInterface;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class JsBridgeGuard implements JsInterfaceRegistry {

    private AgentWebX5.SecurityType securityType;

    protected JsBridgeGuard(AgentWebX5.SecurityType securityType) {
        this.securityType = securityType;
    }

    public boolean hasJavascriptInterface(Object javascriptBridge) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return true;
        }
        
        if (WebConfig.webViewType == 2) {
            return true;
        }
        
        // getMethods lists public methods only, so an annotated non-public method does not count.
        Method[] methods = javascriptBridge.getClass().getMethods();

        boolean hasJavascriptInterface = false;

        for (Method method : methods) {
            Annotation[] annotations = method.getAnnotations();
            boolean stop = false;
            for (Annotation annotation : annotations) {
                if (annotation instanceof JavascriptInterface) {
                    stop = true;
                    hasJavascriptInterface = true;
                    break;
                }
            }
            if (stop) {
                break;
            }
        }
        return hasJavascriptInterface;
    }

    protected boolean allowsJsBridge() {
        // This is false only when the type is strict, webViewType is not 2 and the API level is 17
        // or lower.
        return (securityType != AgentWebX5.SecurityType.strict || WebConfig.webViewType == 2 || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

}
