/*
 * Request fields for adding a bank card. type takes a BankCardType code, 1 or 2.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public final class AddBankReqBean {
  public String realName;
  public String bankcard;
  public String idCard;
  public String bankName;
  public String abbr;
  public String mobile;
  public String attribution;
  public String code;
  public int type; // 类型：1 借记卡，2 信用卡
}
