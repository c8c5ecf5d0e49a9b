/*
 * Builds a flat, parcelable snapshot of an anchor's room and counters from one of two source
 * beans, so it can be passed between Android components. transform copies fields from a
 * CaptureFollowResp or a LiveRoomData, writeToParcel flattens them, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CaptureDataDeliver implements Parcelable {
    public String userId;
    public String userName;
    public String remark;
    public int roomId;
    public String attentionStatus;
    public long totalAttention;
    public long totalThumbUpQty;
    public long totalLiveSum;
    public String userAvatarUrl;

    public CaptureDataDeliver() {
    }

    /**
     * Takes Object and picks a branch by runtime type; any other type, including null, yields an
     * instance with null strings and zero numbers.
     */
    public static CaptureDataDeliver transform(Object type) {
        CaptureDataDeliver temp = new CaptureDataDeliver();
        if (type instanceof CaptureFollowResp) {
            CaptureFollowResp captureFollow = (CaptureFollowResp) type;
            temp.userId = captureFollow.userId;
            temp.userName = captureFollow.userName;
            temp.roomId = captureFollow.roomId;
            temp.attentionStatus = captureFollow.attentionStatus;
            temp.totalAttention = captureFollow.totalAttention;
            temp.totalThumbUpQty = captureFollow.totalThumbUpQty;
            temp.totalLiveSum = captureFollow.totalLiveSum;
            // userDto may be null; then the avatar URL and remark stay null while every other
            // field is still copied.
            if (captureFollow.userDto != null) {
                temp.userAvatarUrl = captureFollow.userDto.fileKey;
                temp.remark = captureFollow.userDto.remark;
            }
        } else if (type instanceof LiveRoomData) {
            LiveRoomData liveRoomData = (LiveRoomData) type;
            temp.userId = liveRoomData.userid;
            temp.userName = liveRoomData.nickname;
            temp.remark = liveRoomData.anchorIntroduction;
            // Throws NumberFormatException if roomid is null or not a decimal int, for example
            // "12a"; "1024" becomes 1024.
            temp.roomId = Integer.parseInt(liveRoomData.roomid);
            // Turns the boolean into text, true as "1" and false as "0", because attentionStatus
            // here is a String.
            temp.attentionStatus = liveRoomData.attentionStatus ? "1" : "0";
            temp.totalAttention = liveRoomData.totalAttention;
            temp.totalThumbUpQty = liveRoomData.totalThumbUpQty;
            temp.totalLiveSum = liveRoomData.totalLiveSum;
            temp.userAvatarUrl = liveRoomData.userUrl;
        }
        return temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(remark);
        dest.writeInt(roomId);
        dest.writeString(attentionStatus);
        dest.writeLong(totalAttention);
        dest.writeLong(totalThumbUpQty);
        dest.writeLong(totalLiveSum);
        dest.writeString(userAvatarUrl);
    }

    /**
     * Read order must mirror writeToParcel exactly; a swapped or added field shifts every later
     * read.
     */
    protected CaptureDataDeliver(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        remark = in.readString();
        roomId = in.readInt();
        attentionStatus = in.readString();
        totalAttention = in.readLong();
        totalThumbUpQty = in.readLong();
        totalLiveSum = in.readLong();
        userAvatarUrl = in.readString();
    }

    public static final Creator<CaptureDataDeliver> CREATOR = new Creator<CaptureDataDeliver>() {
        @Override
        public CaptureDataDeliver createFromParcel(Parcel in) {
            return new CaptureDataDeliver(in);
        }

        @Override
        public CaptureDataDeliver[] newArray(int size) {
            return new CaptureDataDeliver[size];
        }
    };
}
