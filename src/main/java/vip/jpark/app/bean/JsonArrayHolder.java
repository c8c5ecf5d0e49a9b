package vip.jpark.app.bean;

public class JsonArrayHolder {
    /**
     * Public and reassignable; the constructor stores the array as given.
     */
    public com.google.gson.JsonArray json;

    public JsonArrayHolder(com.google.gson.JsonArray json) {
        this.json = json;
    }
}
