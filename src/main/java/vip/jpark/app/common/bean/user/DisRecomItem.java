/*
 * One recommended user's row. The int status has its display text in release.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public final class DisRecomItem {
  public String userId;
  public String phone;
  public String level;
  public int status; // 0 未释放 1 已释放
  public String release; // 释放的文本
  public String registrationTime; // 注册时间
}
