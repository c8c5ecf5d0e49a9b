/*
 * Receives rebuilt search parameters, or null, and reset requests.
 */
package vip.jpark.app.live.widget.filter;

import java.util.Map;

public interface ParamsFilterListener {
    void onParamsChanged(Map<String, Object> params);
    void onReset();
}
