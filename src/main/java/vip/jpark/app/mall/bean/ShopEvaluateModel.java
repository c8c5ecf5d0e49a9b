/*
 * Buyer review of a goods item: who wrote it, the text and time, order and lucky-number details,
 * and pictures held both as a list and as six separate URL fields. It is Parcelable, so
 * writeToParcel and the protected Parcel constructor must handle the eighteen fields in the same
 * order. CREATOR connects that constructor to Android's unparcelling.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ShopEvaluateModel implements Parcelable {
    /**
     * goodsId and userId are boxed Long values, so a missing id can stay null.
     */
    public Long goodsId;
    public Long userId;
    public String userName;
    public String commentDtl;
    public String headportrait;
    public String commentTime;
    public String nickName;
    public String luckyNo;
    public String luckyTime;
    public String orderNo;
    public int commentRecordId;
    public List<String> picList;
    public String pic1Url;
    public String pic2Url;
    public String pic3Url;
    public String pic4Url;
    public String pic5Url;
    public String pic6Url;

    public ShopEvaluateModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null goodsId or userId comes back as null
        // through readValue, which a plain writeLong could not carry.
        dest.writeValue(this.goodsId);
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.commentDtl);
        dest.writeString(this.headportrait);
        dest.writeString(this.commentTime);
        dest.writeString(this.nickName);
        dest.writeString(this.luckyNo);
        dest.writeString(this.luckyTime);
        dest.writeString(this.orderNo);
        dest.writeInt(this.commentRecordId);
        // writeStringList pairs with createStringArrayList in the constructor. A null picList
        // returns as null, and an empty one returns as an empty list.
        dest.writeStringList(this.picList);
        dest.writeString(this.pic1Url);
        dest.writeString(this.pic2Url);
        dest.writeString(this.pic3Url);
        dest.writeString(this.pic4Url);
        dest.writeString(this.pic5Url);
        dest.writeString(this.pic6Url);
    }

    /**
     * Reads back in writeToParcel's order. Swapping any two string reads would not fail; it would
     * quietly move values between fields.
     */
    protected ShopEvaluateModel(Parcel in) {
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
        this.commentDtl = in.readString();
        this.headportrait = in.readString();
        this.commentTime = in.readString();
        this.nickName = in.readString();
        this.luckyNo = in.readString();
        this.luckyTime = in.readString();
        this.orderNo = in.readString();
        this.commentRecordId = in.readInt();
        this.picList = in.createStringArrayList();
        this.pic1Url = in.readString();
        this.pic2Url = in.readString();
        this.pic3Url = in.readString();
        this.pic4Url = in.readString();
        this.pic5Url = in.readString();
        this.pic6Url = in.readString();
    }

    public static final Parcelable.Creator<ShopEvaluateModel> CREATOR = new Parcelable.Creator<ShopEvaluateModel>() {
        @Override
        public ShopEvaluateModel createFromParcel(Parcel source) {
            return new ShopEvaluateModel(source);
        }

        @Override
        public ShopEvaluateModel[] newArray(int size) {
            return new ShopEvaluateModel[size];
        }
    };
}
