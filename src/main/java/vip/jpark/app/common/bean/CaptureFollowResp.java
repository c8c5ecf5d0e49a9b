/*
 * Holds an anchor's follow record with counters, profile fields, a selection flag and nested room
 * and anchor beans, and carries it across Android components as a Parcelable. writeToParcel writes
 * fields in a fixed order that differs from declaration order, and the Parcel constructor, reached
 * via CREATOR, must read them in that same order.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 关注粉日探店返回
 **/
@Keep
public class CaptureFollowResp implements Parcelable {
    //    是否关注 点赞 1点赞 0取消
    public String attentionStatus;
    public String id;
    /**
     * 主播id
     */
    public String userId;
    public String userName;
    public String custId;
    public String custName;
    public String remark;
    public int roomId;
    public String roomName;
    /**
     * 关注总数
     */
    public long totalAttention;
    /**
     * 点赞总数
     */
    public long totalThumbUpQty;
    /**
     * 浏览人数
     */
    public long totalLiveSum;
    public LiveAnchorBean userDto;
    /**
     * 头像
     */
    public String headPortrait;
    /**
     * 简介
     */
    public String introduction;
    public long articlesNum;
    public long attentionNum;
    public long upNum;
    /**
     * 底部判断是否选择
     */
    public boolean isSelected;
    public String contentNumberName;
    //    直播室
    public List<LiveRoomData> liveRoomDtos;

    public CaptureFollowResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.custId);
        dest.writeString(this.custName);
        dest.writeString(this.remark);
        dest.writeInt(this.roomId);
        dest.writeString(this.roomName);
        dest.writeString(this.attentionStatus);
        // A null list is written as a -1 count, which createTypedArrayList turns back into null
        // rather than an empty list; each element goes through LiveRoomData's own parcel code.
        dest.writeTypedList(this.liveRoomDtos);
        dest.writeLong(this.totalAttention);
        dest.writeLong(this.totalThumbUpQty);
        dest.writeLong(this.totalLiveSum);
        // Writes the nested anchor bean with its class name, so null survives and reading needs a
        // class loader that can find LiveAnchorBean.
        dest.writeParcelable(this.userDto, flags);
        // The flag goes out as one byte, true as 1 and false as 0, and on reading any non-zero
        // byte counts as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.contentNumberName);
        dest.writeString(this.headPortrait);
        dest.writeString(this.introduction);
        dest.writeLong(this.articlesNum);
        dest.writeLong(this.attentionNum);
        dest.writeLong(this.upNum);
    }

    /**
     * Each read matches the write at the same position; for example attentionStatus is the ninth
     * value both ways, so inserting a field in only one method corrupts everything after it.
     */
    protected CaptureFollowResp(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.custId = in.readString();
        this.custName = in.readString();
        this.remark = in.readString();
        this.roomId = in.readInt();
        this.roomName = in.readString();
        this.attentionStatus = in.readString();
        this.liveRoomDtos = in.createTypedArrayList(LiveRoomData.CREATOR);
        this.totalAttention = in.readLong();
        this.totalThumbUpQty = in.readLong();
        this.totalLiveSum = in.readLong();
        this.userDto = in.readParcelable(LiveAnchorBean.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
        this.contentNumberName = in.readString();
        this.headPortrait = in.readString();
        this.introduction = in.readString();
        this.articlesNum = in.readLong();
        this.attentionNum = in.readLong();
        this.upNum = in.readLong();
    }

    public static final Creator<CaptureFollowResp> CREATOR = new Creator<CaptureFollowResp>() {
        @Override
        public CaptureFollowResp createFromParcel(Parcel source) {
            return new CaptureFollowResp(source);
        }

        @Override
        public CaptureFollowResp[] newArray(int size) {
            return new CaptureFollowResp[size];
        }
    };
}
