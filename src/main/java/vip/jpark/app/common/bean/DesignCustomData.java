/*
 * Holds designer and design fields, all as strings, even amount and day; Serializable lets an
 * instance be written whole.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DesignCustomData implements Serializable {
    public String designeId;
    public String designerName;
    public String designName;
    public String remarks;
    public String imId;
    public String designHeadPortrait;
    public String designAmount;
    public String desigState;
    public String designDay;
}
