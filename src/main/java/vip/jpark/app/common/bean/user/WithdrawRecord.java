/*
 * Plain data holder for one withdrawal record: amount, time, arrival type, status, rejection
 * reason and user id.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

/**
 * 提现记录
 */
@Keep
public class WithdrawRecord {

    public String applyAmount;
    public String applyTime;
    public int arrivalType;
    public String rejectionReason;
    public int status;
    public String userId;

}
