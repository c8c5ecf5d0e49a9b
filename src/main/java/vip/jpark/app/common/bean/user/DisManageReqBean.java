/*
 * Query request built from a start value, a date range and a type.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public final class DisManageReqBean {
  public int start;
  public int length;
  public String startTime;
  public String endTime;
  public String type;

  public DisManageReqBean(int start, String startTime, String endTime, String type) {
    // Every request built here asks for a length of 10. The constructor takes no argument for it.
    length = 10;
    this.start = start;
    this.startTime = startTime;
    this.endTime = endTime;
    this.type = type;
  }
}
