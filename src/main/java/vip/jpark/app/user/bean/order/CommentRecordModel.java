/*
 * Carries one comment record as strings (ids, comment text and times, up to six picture URLs, a
 * star value and a status) and makes it Parcelable so it can be written into a Parcel, for example
 * inside a Bundle. writeToParcel and the Parcel constructor form a pair that must handle the 24
 * strings in exactly the same order. CREATOR is the entry point the platform calls to rebuild
 * instances. Five fields are public as well as having setters, so they can also be assigned
 * directly.
 */
package vip.jpark.app.user.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CommentRecordModel implements Parcelable {

    private String actId;
    /**
     * Public, like goodsId, lineId, masterPicUrl and prop, so callers may write it without the
     * setter; writeToParcel still includes it.
     */
    public String actName;
    private String actType;
    private String commentDtl;
    private String commentRecordId;
    private String commentTime;
    private String createTime;
    public String goodsId;
    public String lineId;
    private String luckyNo;
    private String luckyTime;
    public String masterPicUrl;
    private String orderNo;
    private String pic1Url;
    private String pic2Url;
    private String pic3Url;
    private String pic4Url;
    private String pic5Url;
    private String pic6Url;
    private String status;
    private String userId;
    /**
     * 规格属性
     */
    public String prop;

    private String skuId;
    /**
     * Held as a String, unlike the int starval in EvaluateUpInfo.CommentListBean, so any numeric
     * use needs parsing by the caller.
     */
    private String starVal;

    /**
     * No-argument constructor leaves every field null; the protected Parcel constructor is the
     * other way to build an instance.
     */
    public CommentRecordModel() {
    }

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getActType() {
        return actType;
    }

    public String getCommentDtl() {
        return commentDtl;
    }

    public String getCommentRecordId() {
        return commentRecordId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLuckyNo() {
        return luckyNo;
    }

    public String getLuckyTime() {
        return luckyTime;
    }

    public String getMasterPicUrl() {
        return masterPicUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPic1Url() {
        return pic1Url;
    }

    public String getPic2Url() {
        return pic2Url;
    }

    public String getPic3Url() {
        return pic3Url;
    }

    public String getPic4Url() {
        return pic4Url;
    }

    public String getPic5Url() {
        return pic5Url;
    }

    public String getPic6Url() {
        return pic6Url;
    }

    public String getProp() {
        return prop;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStarVal() {
        return starVal;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setCommentDtl(String commentDtl) {
        this.commentDtl = commentDtl;
    }

    public void setCommentRecordId(String commentRecordId) {
        this.commentRecordId = commentRecordId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLuckyNo(String luckyNo) {
        this.luckyNo = luckyNo;
    }

    public void setLuckyTime(String luckyTime) {
        this.luckyTime = luckyTime;
    }

    public void setMasterPicUrl(String masterPicUrl) {
        this.masterPicUrl = masterPicUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPic1Url(String pic1Url) {
        this.pic1Url = pic1Url;
    }

    public void setPic2Url(String pic2Url) {
        this.pic2Url = pic2Url;
    }

    public void setPic3Url(String pic3Url) {
        this.pic3Url = pic3Url;
    }

    public void setPic4Url(String pic4Url) {
        this.pic4Url = pic4Url;
    }

    public void setPic5Url(String pic5Url) {
        this.pic5Url = pic5Url;
    }

    public void setPic6Url(String pic6Url) {
        this.pic6Url = pic6Url;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStarVal(String starVal) {
        this.starVal = starVal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form contains no special objects such as file
        // descriptors, which holds because only strings are written.
        return 0;
    }

    /**
     * Writes all 24 fields as strings in alphabetical order of name, not declaration order: prop
     * goes between pic6Url and skuId even though it is declared after userId. The Parcel stores no
     * field names, so any write that is inserted, removed or reordered without the same change in
     * the Parcel constructor shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actId);
        dest.writeString(this.actName);
        dest.writeString(this.actType);
        dest.writeString(this.commentDtl);
        dest.writeString(this.commentRecordId);
        dest.writeString(this.commentTime);
        dest.writeString(this.createTime);
        dest.writeString(this.goodsId);
        dest.writeString(this.lineId);
        dest.writeString(this.luckyNo);
        dest.writeString(this.luckyTime);
        dest.writeString(this.masterPicUrl);
        dest.writeString(this.orderNo);
        dest.writeString(this.pic1Url);
        dest.writeString(this.pic2Url);
        dest.writeString(this.pic3Url);
        dest.writeString(this.pic4Url);
        dest.writeString(this.pic5Url);
        dest.writeString(this.pic6Url);
        dest.writeString(this.prop);
        dest.writeString(this.skuId);
        dest.writeString(this.starVal);
        dest.writeString(this.status);
        dest.writeString(this.userId);
    }

    /**
     * Reads the strings back in the sequence writeToParcel used. For example, the 20th read lands
     * in prop and the 21st in skuId, matching the 20th and 21st writes.
     */
    protected CommentRecordModel(Parcel in) {
        this.actId = in.readString();
        this.actName = in.readString();
        this.actType = in.readString();
        this.commentDtl = in.readString();
        this.commentRecordId = in.readString();
        this.commentTime = in.readString();
        this.createTime = in.readString();
        this.goodsId = in.readString();
        this.lineId = in.readString();
        this.luckyNo = in.readString();
        this.luckyTime = in.readString();
        this.masterPicUrl = in.readString();
        this.orderNo = in.readString();
        this.pic1Url = in.readString();
        this.pic2Url = in.readString();
        this.pic3Url = in.readString();
        this.pic4Url = in.readString();
        this.pic5Url = in.readString();
        this.pic6Url = in.readString();
        this.prop = in.readString();
        this.skuId = in.readString();
        this.starVal = in.readString();
        this.status = in.readString();
        this.userId = in.readString();
    }

    /**
     * Platform-required factory; it must be a public static final field named CREATOR so
     * Parcel-based code can find it when unmarshalling this type.
     */
    public static final Parcelable.Creator<CommentRecordModel> CREATOR = new Parcelable.Creator<CommentRecordModel>() {
        @Override
        public CommentRecordModel createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so all field decoding stays in that
            // one place.
            return new CommentRecordModel(source);
        }

        @Override
        public CommentRecordModel[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the caller fills when
            // reading arrays of this type.
            return new CommentRecordModel[size];
        }
    };
}
