package vip.jpark.app.bean;

public class JsonElementHolder {
    /**
     * Public and reassignable; the constructor stores the element as given.
     */
    public com.google.gson.JsonArray json;

    public JsonElementHolder(com.google.gson.JsonArray json) {
        this.json = json;
    }
}
