/*
 * Static debug and info calls, with or without a tag, that callers may invoke freely with no
 * output.
 */
package vip.jpark.app.common.uitls;

// 日志输出已关闭，各方法均不做任何处理
public class LogUtils {

    public static void debug(String info){}
    public static void debug(String tag,String info){}

    public static void info(String info){
    }

    public static void info(String tag,String info){
    }

}
