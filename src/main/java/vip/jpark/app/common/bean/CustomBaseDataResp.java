/*
 * Holds one entry's id, name, code, remark, sort and type values.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class CustomBaseDataResp {
    public int id;
    public String name;
    public String code;
    public String remark;
    public int sort;
    public int type;
}
