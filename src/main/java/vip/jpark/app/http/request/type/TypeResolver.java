/*
 * Finds the type argument a callback was declared with by reading the generic superclass of the
 * object's class.
 */
package vip.jpark.app.http.request.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeResolver {

  public static <T> Type resolveType(T o) {
    Type superclass = o.getClass().getGenericSuperclass();
    /**
     * 获取 类型参数数组
     * e.g.
     *   ResultCallback<Data>
     *   得到 Data
     *
     * 如果类型参数多于一个
     *   第一个必须是参数化类型，取它的第一个泛型参数
     */
    Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
    Type type = types[0];
    // With more than one argument the first must itself be parameterized, e.g. Foo<List<Item>, X>
    // yields Item.
    if (types.length > 1) {
      if (!(type instanceof ParameterizedType)) {
        throw new IllegalStateException("没有填写泛型参数");
      }
      type = ((ParameterizedType)types[0]).getActualTypeArguments()[0];
    }
    return type;
  }
}
