package vip.jpark.app.callback2;

public interface LoadListener<T> {

    /**
     * 用于对象在缓存中不存在时引起的回调
     *
     */
    void onMissing();


    /**
     * DataCache.fetch calls this only with a non-null cached object.
     */
    void onLoaded(T model);

}
