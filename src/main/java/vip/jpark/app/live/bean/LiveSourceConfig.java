/*
 * Two mutable static strings shared by the whole process; any write is seen by every reader.
 */
package vip.jpark.app.live.bean;

public class LiveSourceConfig {

    public static String sourceType = "localSource";

    public static String defaultValue = "";

}
