/*
 * Captures the List<AddressPickItem> type so Gson can parse address lists.
 */
package vip.jpark.app.user.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressPickItem>> {
    AddressListTypeToken(AddressPickDialog dialog) {}
}
