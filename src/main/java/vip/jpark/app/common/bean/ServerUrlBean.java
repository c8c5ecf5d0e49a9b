/*
 * Describes one selectable server environment: a Java server URL, a second server URL, a selected
 * flag and a display tag, and is Serializable. The getInstance factories create a bean and set the
 * two URLs and, where it is passed, isSelected. The tag keeps its default in every factory.
 * toString lists every field.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ServerUrlBean implements Serializable {
    /**
     * Marks the chosen environment; it is false unless a factory or a caller sets it.
     */
    public boolean isSelected;
    public String javaServerUrl;
    public String pNetServerUrl;
    @Deprecated
    public int type;//0-线上 1-预生产 2-测试

    /**
     * Default label; no factory changes it, so only a direct assignment does.
     */
    public String tag = "其他环境";

    public static ServerUrlBean getInstance(boolean isSelected, String javaServerUrl, String pNetServerUrl,
                                            int type) {
        ServerUrlBean bean = new ServerUrlBean();
        bean.isSelected = isSelected;
        bean.javaServerUrl = javaServerUrl;
        bean.pNetServerUrl = pNetServerUrl;
        return bean;
    }


    @Override
    public String toString() {
        return "ServerUrlBean{" +
                "isSelected=" + isSelected +
                ", javaServerUrl='" + javaServerUrl + '\'' +
                ", pNetServerUrl='" + pNetServerUrl + '\'' +
                ", type=" + type +
                ", tag='" + tag + '\'' +
                '}';
    }

    /**
     * 创建默认值
     */
    public static ServerUrlBean getInstance(boolean isSelected, String javaServerUrl, String pNetServerUrl) {
        ServerUrlBean bean = new ServerUrlBean();
        bean.isSelected = isSelected;
        bean.javaServerUrl = javaServerUrl;
        bean.pNetServerUrl = pNetServerUrl;
        return bean;
    }

    /**
     * 创建默认值
     */
    public static ServerUrlBean getInstance(String javaServerUrl, String pNetServerUrl) {
        ServerUrlBean bean = new ServerUrlBean();
        bean.javaServerUrl = javaServerUrl;
        bean.pNetServerUrl = pNetServerUrl;
        return bean;
    }
}
