package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public final class AccountFlowItem {

  public static final String WITHDRAW_APPLY = "1"; // 提现申请
  public static final String WITHDRAW_REJECT = "2"; // 提现驳回
  public static final String SALE_PROVISION = "3"; // 销售分佣
  public static final String TEAM_PROVISION = "4"; // 团队分佣
  public static final String MANAGE_PROVISION = "5"; // 管理津贴
  /**
   * Holds one of the string constants above, so compare it with equals, not ==.
   */
  public String type; // 1 提现申请， 2 提现驳回， 3 销售分佣 , 4 团队分佣 ，5 管理津贴
  public String createTime;
  public String amount;
}
