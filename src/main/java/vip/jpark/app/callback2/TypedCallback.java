package vip.jpark.app.callback2;

/**
 * 带数据类型的回调标记接口
 *
 * @param <T> 数据类型
 */
public interface TypedCallback<T> {

}
