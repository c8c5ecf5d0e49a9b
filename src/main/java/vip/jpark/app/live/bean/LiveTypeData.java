/*
 * Category entry whose id and name map through Gson from the JSON keys categoryid and
 * categoryname. isSelected is matched by its own field name.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveTypeData {
    @SerializedName("categoryid")
    public String id;
    @SerializedName("categoryname")
    public String name;
    public boolean isSelected;
    public LiveTypeData(String id, String name) {
        this.id = id;
        this.name = name;
    }
    public LiveTypeData() {
    }
}
