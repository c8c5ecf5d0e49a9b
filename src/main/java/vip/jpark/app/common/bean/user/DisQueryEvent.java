/*
 * Carries a user type and a date range. The empty constructor leaves all three fields null for
 * later filling.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public final class DisQueryEvent {
  public String userType;
  public String startDate;
  public String endDate;

  public DisQueryEvent(String userType, String startDate, String endDate) {
    this.userType = userType;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  public DisQueryEvent() {
  }
}
