/*
 * Fills {key} placeholders in a path string with stored values, applying them in insertion order.
 */
package vip.jpark.app.common.http.refactor.bean;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * @Purpose 路径替换
 * <p>
 */

public class PathReplacer {
    /**
     * Insertion-ordered map: a repeated key overwrites its value but keeps its first position.
     */
    private LinkedHashMap<String, String> replacements;
    public PathReplacer() {
        initReplacements();
    }

    private void initReplacements() {
        replacements = new LinkedHashMap<>();
    }


    public void put(String key, String value) {
        replacements.put(key, value);
    }

    private boolean isBlank(String str) {
        return str == null
                || str.isEmpty()
                || str.trim().equals("");
    }

    public boolean isEmpty() {
        return replacements.isEmpty();
    }

    public String applyTo(String str) {
        // With no replacements the input is returned as given, even when it is null.
        if (replacements.isEmpty()) return str;
        Set<String> keys = replacements.keySet();
        for (String key : keys) {
            String value = replacements.get(key);
            // Blank values are skipped, so their placeholders stay in the path. For example,
            // id="7" turns "/a/{id}" into "/a/7", while id=" " leaves it unchanged.
            if (!isBlank(value)) {
                str = str.replace("{" + key + "}", value);
            }
        }

        return str;
    }
}
