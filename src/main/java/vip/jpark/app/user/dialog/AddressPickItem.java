package vip.jpark.app.user.dialog;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Kept intact so Gson can fill these fields by name; children holds the next level down.
 */
@Keep
public final class AddressPickItem {
    public String code;
    public String name;
    public List<AddressPickItem> children;
}
