/*
 * Holds a Gson JsonObject in a public field, set by the constructor.
 */
package vip.jpark.app.bean;

public class JsonObjectHolder {
    public com.google.gson.JsonObject json;

    public JsonObjectHolder(com.google.gson.JsonObject json) {
        this.json = json;
    }
}
