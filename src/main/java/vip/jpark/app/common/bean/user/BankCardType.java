/*
 * Integer codes for the type field of AddBankReqBean and BankItem.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public interface BankCardType {
  int DEBIT_CARD = 1; // 借记卡
  int CREDIT_CARD = 2; // 信用卡
}
