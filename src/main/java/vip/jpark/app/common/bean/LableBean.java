/*
 * Holds one label's ids, name, picture URL, status and sequence number.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

/**
 * 微领地标签
 **/
@Keep
public class LableBean {
    public String id;
    public String labelId;
    public String labelName;
    public String picUrl;
    public int status;
    public int sequence;
}
