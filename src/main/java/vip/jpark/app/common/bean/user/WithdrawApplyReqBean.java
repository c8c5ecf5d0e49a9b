/*
 * Request body for a withdrawal application. The constructor takes the amount and bank card id and
 * sets arrivalType to "2".
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public final class WithdrawApplyReqBean {

    /**
     * 提现金额
     */
    public String applyAmount;

    /**
     * 到账方式
     */
    public String arrivalType;

    /**
     * 银行卡id
     */
    public String bankCardId;

    public WithdrawApplyReqBean(String applyAmount, String bankCardId) {
        this.applyAmount = applyAmount;
        this.arrivalType = "2";
        this.bankCardId = bankCardId;
    }

}
