/*
 * Holds one mall goods entry as public fields and lets it travel between Android components as a
 * Parcelable. writeToParcel and GoodsModel(Parcel) must list the fields in the same order, with
 * matching write and read calls, because a Parcel is read back by position. CREATOR is the hook
 * the platform uses to rebuild a model. equals and hashCode compare on shopId alone. The helper
 * methods merge the activity lists held in activityDto, classify activityType, and open the goods
 * detail route through Navigator with a Bundle.
 */
package vip.jpark.app.common.bean.mall;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.network.goods.Navigator;

@Keep
public class GoodsModel implements Parcelable {

    public Long id;
    public Long goodsId;
    public Long shopId;
    /**
     * 供应商Id
     */
    public Long supplierId;
    /**
     * 供应商名称
     */
    public String supplierName;
    /**
     * pic1Url, pic2Url and pic3Url are not written by writeToParcel, so a copy rebuilt from a
     * Parcel has them null.
     */
    public String pic1Url;
    public String pic2Url;
    public String pic3Url;
    /**
     * 标题
     */
    public String goodsName;
    public String subtitle;
    /**
     * sku
     */
    public Long skuId;
    public String skuName;
    /**
     * 间隔开播时间
     */
    public int livingStartTime;
    public String propsel;
    public String shoppingCartNum;
    /**
     * Starts at 0 for a new instance, but it is parcelled with writeValue, so a null set before
     * writing comes back as null rather than 0.
     */
    public Long collectionId = 0L;
    /**
     * 广告图
     */
    public String advertisingImgUrl;
    /**
     * 活动信息
     */
    public SkuItemActivityDto activityDto;
    /**
     * 封面视频
     */
    @Deprecated
    public String videoUrl;
    /**
     * 详情富文本
     */
    public String detailRichText;
    /**
     * 商品图片
     */
    public ArrayList<String> picList;
    /**
     * 商品视频
     */
    public List<String> videoUrlList;
    /**
     * 一级分类
     */
    public int classifyId;
    public String classifyName;
    /**
     * 库存
     */
    public long stockNum;
    /**
     * 商品描述
     */
    public String goodsDtl;
    /**
     * 成本价
     */
    public float costPrice;
    /**
     * 标签价
     */
    public String labelPrice;
    /**
     * 原标签价
     */
    public String oldlabelPrice;
    /**
     * 赠送积分
     */
    public String giftIntegral;
    /**
     * 商品sku
     */
    public SkuModel sku;
    /**
     * 优惠券
     */
    public List<CouponItem> coupon;

    /**
     * 上货状态
     */
    public String status;
    /**
     * Defaults to true for a new instance; in a parcel it travels as one byte and reads back true
     * for any non-zero byte.
     */
    public boolean putaway = true;
    /**
     * 格式化日期
     */
    public String createTime;
    public String lastUpdateTime;

    /**
     * Stays 0 unless set. isGroup checks for 3, isSpike checks for 4, and any other value, 0
     * included, makes isNotActivity true.
     */
    public int activityType = 0;
    public int activityId;
    public int givePoint;
    public int shopGoodsInfoVoId;
    public String prop1;
    public String masterPicUrl;
    /**
     * 砍价商品信息
     */
    public SnatchModel snatchDto;
    public Long createUserId;
    public String createUserName;
    public int snatchShopTotal;

    public boolean isSelected = false;
    /**
     * userRedPacketDto, propList and isCollection are not part of the parcel format, so after a
     * round trip they are null or false.
     */
    public RedPacketModel userRedPacketDto;
    //标签
    public List<String> labelList;
    public String discountsName;//全返比例
    public String customizationLabel;//商品 定制标签
    public int gemType;

    public JsonArray propList;
    /**
     * 是否支持拼团
     */

    public String isGroupBuy;
    /**
     * 拼团基础对象
     */
    public GroupBuyBean groupBuyBase;
    /**
     * 返回结果：拼团动态结果
     */
    public List<GroupBuyDto> groupBuyDtos;

    public List<GroupBuyDto> groupRedBuyRecordDtos;

    public String activityPrice; //折扣价
    public boolean isCollection;//收藏商品
    public int snatchShopNumber;

    public GoodsModel() {
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on shopId. A null shopId on either side counts as 0, and 0 never
        // matches, so a model without a shopId equals no model, itself included. Example: shopId
        // 12 against 12 gives true; null against null becomes 0 and 0 and gives false.
        if (obj instanceof GoodsModel) {
            long targetShopId = 0;

            if(((GoodsModel) obj).shopId != null) {
                targetShopId = ((GoodsModel) obj).shopId;
            }

            long shopId = this.shopId == null ? 0 : this.shopId;

            if (targetShopId != 0 && targetShopId == shopId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes shopId alone, with null as 0. This agrees with equals, because any two models found
     * equal share the same non-zero shopId.
     */
    @Override
    public int hashCode() {
        return shopId == null ? 0 : shopId.hashCode();
    }

    /**
     * 汇总一口价与折扣活动
     * @return 活动list
     */
    public List<ShopGoodsActivityDtos> getGoodsActivityDtos() {
        // Builds a new list on each call: first every one-price entry, then every discount entry
        // from activityDto. With no activityDto, or with both lists null or empty, it returns an
        // empty list, never null.
        List<ShopGoodsActivityDtos> activityDtos = new ArrayList<>();
        SkuItemActivityDto skuItemActivityDto = this.activityDto;

        if(skuItemActivityDto != null) {

            ArrayList<ShopGoodsActivityDtos> onePriceDtos = this.activityDto.onePriceDtos;

            if(onePriceDtos != null && onePriceDtos.size() > 0) {
                // addAll copies the references, not the entries, so a change to an entry shows
                // through both lists.
                activityDtos.addAll(this.activityDto.onePriceDtos);
            }

        }

        // Reads activityDto again for the discount step, which is separate from the one-price
        // step, so either list may be present without the other. Example: two one-price entries
        // and one discount entry give a list of three, with the discount last.
        SkuItemActivityDto skuItemDiscount = this.activityDto;
        if(skuItemDiscount != null) {
            ArrayList<ShopGoodsActivityDtos> discountDtos = this.activityDto.discountDtos;

            if(discountDtos != null && discountDtos.size() > 0) {
                activityDtos.addAll(this.activityDto.discountDtos);
            }
        }



        return activityDtos;
    }

    /**
     * 商品 是否为 参与 拼团商品
     * @return true 参与
     */
    public boolean isGroup()
    {
        return activityType == 3;
    }

    /**
     * 商品 是否为 参与 秒杀商品
     * @return true 参与
     */
    public boolean isSpike()
    {
        return activityType == 4;
    }

    /**
     * 商品 是否为 参与 非活动商品
     * @return true 非活动 商品
     */
    public boolean isNotActivity()
    {
        // True for every activityType except 3 and 4, so it always equals the negation of
        // isGroup() || isSpike().
        return activityType != 3 && activityType != 4;
    }

    /**
     * @param id 直播的id
     * 点击商品跳转商品详情并带入直播ID
     */
    public void jumpRoomDetail(String id) {
        // Opens the goods detail route with a goods id and the given room id; the room id is
        // passed as given, null included.
        Bundle bundle = new Bundle();
        Long shopId = this.shopId;
        // shopId is used when present. goodsId is used only when shopId is null, and it must then
        // be non-null, because unboxing a null Long into putLong throws NullPointerException.
        if (shopId != null) {
            bundle.putLong("goods_id", shopId);
        } else {
            bundle.putLong("goods_id", goodsId);
        }
        bundle.putString("room_id", id);
        Navigator.navigate("/module_mall/goods_detail_new", bundle);
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field below must be read back in GoodsModel(Parcel) in this exact order and with the
     * matching call. Adding, removing or moving a line here without the same change there shifts
     * every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null Long survives the round trip; all
        // the wrapper Long fields go through it.
        dest.writeValue(this.id);
        dest.writeValue(this.goodsId);
        dest.writeValue(this.shopId);
        dest.writeValue(this.skuId);
        dest.writeValue(this.collectionId);
        dest.writeString(this.goodsName);
        dest.writeString(this.subtitle);
        dest.writeString(this.skuName);
        dest.writeInt(this.livingStartTime);
        dest.writeString(this.shoppingCartNum);
        dest.writeString(this.advertisingImgUrl);
        // writeParcelable writes the object's class name before its contents and accepts null,
        // which the reading side returns as null.
        dest.writeParcelable(this.activityDto, flags);
        dest.writeString(this.videoUrl);
        dest.writeString(this.detailRichText);
        // A null list is written as a marker and createStringArrayList reads it back as null,
        // while an empty list comes back empty.
        dest.writeStringList(this.picList);
        dest.writeStringList(this.videoUrlList);
        dest.writeInt(this.classifyId);
        dest.writeString(this.classifyName);
        dest.writeLong(this.stockNum);
        dest.writeString(this.goodsDtl);
        dest.writeFloat(this.costPrice);
        dest.writeString(this.labelPrice);
        dest.writeString(this.oldlabelPrice);
        dest.writeString(this.giftIntegral);
        dest.writeParcelable(this.sku, flags);
        dest.writeInt(this.activityType);
        dest.writeInt(this.activityId);
        dest.writeInt(this.givePoint);
        dest.writeInt(this.shopGoodsInfoVoId);
        dest.writeString(this.prop1);
        dest.writeString(this.masterPicUrl);
        dest.writeValue(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeValue(this.createUserId);
        dest.writeString(this.createUserName);
        dest.writeString(this.createTime);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.status);
        dest.writeInt(this.snatchShopTotal);
        // Each boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.putaway ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.snatchDto, flags);
        // A typed list writes a count, then each element without a class name, so the reader must
        // supply the element's CREATOR; a null list reads back as null.
        dest.writeTypedList(this.coupon);
        dest.writeStringList(this.labelList);
        dest.writeString(this.discountsName);
        dest.writeString(this.customizationLabel);
        dest.writeInt(this.gemType);
        dest.writeString(this.isGroupBuy);
        dest.writeParcelable(this.groupBuyBase, flags);
        dest.writeTypedList(this.groupBuyDtos);
        dest.writeTypedList(this.groupRedBuyRecordDtos);
        dest.writeString(this.activityPrice);
        dest.writeInt(this.snatchShopNumber);
        // propsel is the last field. A field added later goes after it here and after its read in
        // the constructor.
        dest.writeString(this.propsel);
    }

    @SuppressWarnings("unchecked")
    protected GoodsModel(Parcel in) {

        // All reads sit inside one try, so any failure, such as an unexpected value cast to Long
        // or a truncated parcel, is rethrown as BadParcelableException with the cause attached,
        // and no partial model is returned.
        try {

            // For a Long tag, readValue returns a Long, or null when null was written.
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
            this.shopId = (Long) in.readValue(Long.class.getClassLoader());
            this.skuId = (Long) in.readValue(Long.class.getClassLoader());
            this.collectionId = (Long) in.readValue(Long.class.getClassLoader());
            this.goodsName = in.readString();
            this.subtitle = in.readString();
            this.skuName = in.readString();
            this.livingStartTime = in.readInt();
            this.shoppingCartNum = in.readString();
            this.advertisingImgUrl = in.readString();
            // The nested model's own class loader is passed so that its CREATOR can be found.
            this.activityDto = in.readParcelable(SkuItemActivityDto.class.getClassLoader());
            this.videoUrl = in.readString();
            this.detailRichText = in.readString();
            this.picList = in.createStringArrayList();
            this.videoUrlList = in.createStringArrayList();
            this.classifyId = in.readInt();
            this.classifyName = in.readString();
            this.stockNum = in.readLong();
            this.goodsDtl = in.readString();
            this.costPrice = in.readFloat();
            this.labelPrice = in.readString();
            this.oldlabelPrice = in.readString();
            this.giftIntegral = in.readString();
            this.sku = in.readParcelable(SkuModel.class.getClassLoader());
            this.activityType = in.readInt();
            this.activityId = in.readInt();
            this.givePoint = in.readInt();
            this.shopGoodsInfoVoId = in.readInt();
            this.prop1 = in.readString();
            this.masterPicUrl = in.readString();
            this.supplierId = (Long) in.readValue(Long.class.getClassLoader());
            this.supplierName = in.readString();
            this.createUserId = (Long) in.readValue(Long.class.getClassLoader());
            this.createUserName = in.readString();
            this.createTime = in.readString();
            this.lastUpdateTime = in.readString();
            this.status = in.readString();
            this.snatchShopTotal = in.readInt();
            // Any non-zero byte reads as true.
            this.putaway = in.readByte() != 0;
            this.isSelected = in.readByte() != 0;
            this.snatchDto = in.readParcelable(SnatchModel.class.getClassLoader());
            // createTypedArrayList builds each element with CouponItem.CREATOR and returns null
            // when a null list was written.
            this.coupon = in.createTypedArrayList(CouponItem.CREATOR);
            this.labelList = in.createStringArrayList();
            this.discountsName = in.readString();
            this.customizationLabel = in.readString();
            this.gemType = in.readInt();
            this.isGroupBuy = in.readString();
            this.groupBuyBase = in.readParcelable(GroupBuyBean.class.getClassLoader());
            this.groupBuyDtos = in.createTypedArrayList(GroupBuyDto.CREATOR);
            this.groupRedBuyRecordDtos = in.createTypedArrayList(GroupBuyDto.CREATOR);
            this.activityPrice = in.readString();
            this.snatchShopNumber = in.readInt();
            this.propsel = in.readString();
        }catch (Exception e) {
            throw new BadParcelableException(e);
        }

    }

    /**
     * Parcelable needs this public static CREATOR. The platform calls createFromParcel to rebuild
     * a model and newArray to size arrays of them.
     */
    public static final Creator<GoodsModel> CREATOR = new Creator<GoodsModel>() {
        @Override
        public GoodsModel createFromParcel(Parcel source) {
            return new GoodsModel(source);
        }

        @Override
        public GoodsModel[] newArray(int size) {
            return new GoodsModel[size];
        }
    };
}
