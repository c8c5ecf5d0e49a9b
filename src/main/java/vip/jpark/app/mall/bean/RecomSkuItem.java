/*
 * Recommended SKU entry holding prices, names and a picture address as strings, plus an activity
 * type code. That code drives the isGroup, isSpike and isNotActivity checks and decides where
 * jumpDetail navigates. Because the class is Serializable, a whole instance can be put in a Bundle
 * or Intent. Getters and setters give plain field access, except for activityType, which has no
 * accessor and is read only through the three checks.
 */
package vip.jpark.app.mall.bean;

import android.os.Bundle;

import androidx.annotation.Keep;

import java.io.Serializable;

import vip.jpark.app.network.goods.Navigator;

@Keep
public final class RecomSkuItem implements Serializable {
    private String activityPrice;

    /**
     * Activity code: 3 marks a group buy, 4 a time-limited spike sale, and any other value means
     * no activity.
     */
    private int activityType;

    private int goodsId;

    private String goodsName;

    private String labelPrice;

    private String masterPicUrl;

    private String oldlabelPrice;

    private long shopId;

    private String skuId;

    private String skuName;

    private String snatchDiscount;

    private String snatchId;

    public String getActivityPrice() {
        return activityPrice;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getLabelPrice() {
        return labelPrice;
    }

    public String getMasterPicUrl() {
        return masterPicUrl;
    }

    public String getOldlabelPrice() {
        return oldlabelPrice;
    }

    public long getShopId() {
        return shopId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSnatchDiscount() {
        return snatchDiscount;
    }

    public String getSnatchId() {
        return snatchId;
    }

    public boolean isGroup() {
        return activityType == 3;
    }

    /**
     * True for every code except 3 and 4, so exactly one of isGroup, isSpike and isNotActivity
     * holds for any value.
     */
    public boolean isNotActivity() {
        return activityType != 3 && activityType != 4;
    }

    public boolean isSpike() {
        return activityType == 4;
    }

    /**
     * Chooses the route from activityType. A value of 3 opens the group-buy page and 4 the
     * timed-buy page, both with shopId under the key goods_id. Any other value, for example 0,
     * calls openGoodsDetail(shopId) with no Bundle.
     */
    public void jumpDetail() {
        Bundle bundle = null;
        if (isGroup()) {
            bundle = new Bundle();
            bundle.putLong("goods_id", shopId);
            Navigator.navigate("/module_mall/group_buy", bundle);
        } else if (isSpike()) {
            bundle = new Bundle();
            bundle.putLong("goods_id", shopId);
            Navigator.navigate("/module_mall/buy_in_time", bundle);
        } else {
            Navigator.openGoodsDetail(shopId);
        }
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLabelPrice(String labelPrice) {
        this.labelPrice = labelPrice;
    }

    public void setMasterPicUrl(String masterPicUrl) {
        this.masterPicUrl = masterPicUrl;
    }

    public void setOldlabelPrice(String oldlabelPrice) {
        this.oldlabelPrice = oldlabelPrice;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSnatchDiscount(String snatchDiscount) {
        this.snatchDiscount = snatchDiscount;
    }

    public void setSnatchId(String snatchId) {
        this.snatchId = snatchId;
    }
}
