/*
 * Paged withdrawal-list query: start, page length and a status filter.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class WithdrawListReqBean {

    public int start;
    public int length;//每页查询多少条
    public int status;
}
