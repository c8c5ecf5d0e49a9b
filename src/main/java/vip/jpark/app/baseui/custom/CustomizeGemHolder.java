/*
 * Static list of CustomizeGemDto shared process-wide; clear() empties it in place.
 */
package vip.jpark.app.baseui.custom;

import java.util.ArrayList;
import java.util.List;

public class CustomizeGemHolder {

    public static List<CustomizeGemDto> gems = new ArrayList<>();

    public static void clear() {
        gems.clear();
    }
}
