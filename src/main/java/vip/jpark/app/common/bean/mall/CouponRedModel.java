/*
 * Groups a coupon and red packet response: the red packet and coupon lists, a single coupon, a
 * topic activity, an amount model and birthday goods.
 */
package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;

@Keep
public class CouponRedModel {
    public ArrayList<RedPacketModel> userRedPacketDtos;
    //优惠券列表
    public ArrayList<CouponItem> couponUseDtos;
    public CouponItem couponDto;
    public ActivityModel showTopicDto;
    /**
     * Gson fills this field from the JSON key given here rather than from the field name; the
     * other fields map by their own names.
     */
    @SerializedName("jCuurecyDto")
    public JparkAmountModel jparkAmountModel;
    public ArrayList<BirthdayGoodItemModel> skuDtoList;
}
