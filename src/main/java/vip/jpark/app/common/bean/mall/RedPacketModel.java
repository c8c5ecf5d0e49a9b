package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

/**
 * A red packet of the user: amount, usable from a minimum spend, between start and end time.
 */
@Keep
public class RedPacketModel {
    /**
     * 用户红包id
     */
    public String id;
    public String redPacketName;
    public String redPacketAmount;
    /**
     * 使用门槛
     */
    public String redPacketCondition;
    public String redPacketStartTime;
    public String redPacketEndTime;

    /**
     * The red packet as an entry of the coupon list: type -1, its id as couponNo (sent as
     * userRedPacketId with the order) and its amount as the coupon amount.
     */
    public CouponItem transform() {
        CouponItem item = new CouponItem();
        item.type = -1;
        item.couponNo = id;
        item.name = redPacketName;
        item.acount = redPacketAmount;
        item.couponAcount = redPacketAmount;
        item.useContidion = redPacketCondition;
        item.useStartTime = redPacketStartTime;
        item.useEndTime = redPacketEndTime;
        return item;
    }
}
