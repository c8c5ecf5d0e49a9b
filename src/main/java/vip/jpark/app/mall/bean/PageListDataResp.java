/*
 * Generic list response holder: a status string, a message and a list of items of type T.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PageListDataResp<T> {
    public String status;
    public String msg;
    public List<T> data;
}
