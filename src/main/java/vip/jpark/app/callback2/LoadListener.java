package vip.jpark.app.callback2;

public interface LoadListener<T> {

    /**
     * 用于对象在缓存中不存在时引起的回调
     * By default the listener is handed to CallbackUtils.attach.
     */
    default void onMissing() {
        CallbackUtils.attach(this);
    }


    /**
     * DataCache.fetch calls this only with a non-null cached object.
     */
    void onLoaded(T model);

}
