package vip.jpark.app.bean;

public class JsonElementHolder {
    /**
     * Public and reassignable; the constructor stores the element as given.
     */
    public com.google.gson.h json;

    public JsonElementHolder(com.google.gson.h json) {
        this.json = json;
    }
}
