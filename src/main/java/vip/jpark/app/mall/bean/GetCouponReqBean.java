/*
 * Pairs a serial number with a product number. Both are set through the only constructor, and the
 * public fields stay writable afterwards.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

@Keep
public final class GetCouponReqBean {

    public GetCouponReqBean(String serialNo, String productNo) {
        this.serialNo = serialNo;
        this.productNo = productNo;
    }

    public String productNo;
    public String serialNo;

}
