/*
 * Describes one open group in a group-buy activity: its times, member counts, group number, the
 * starter's name and picture, and whether the current user joined. It passes between components as
 * a Parcelable. Its only constructor reads from a Parcel, in the order writeToParcel writes.
 * GoodsModel keeps lists of these and rebuilds them with this CREATOR.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class GroupBuyDto implements Parcelable {
    public String activityEndTime;
    public int activityId;
    public String activityStartTime;
    public String groupBuyRole;
    /**
     * 是否为组主
     */

    public String groupBuyType;
    /**
     * groupMemberJoined and groupMemberNumber are plain ints, so an unset count reads as 0.
     */
    public int groupMemberJoined;

    public int groupMemberNumber;
    public String groupNo;

    public String userName;

    public String userPicUrl;

    /**
     * 系统时间
     */

    public String currentTime;
    /**
     * 组结束时间
     */

    public String groupEndTime;
    /**
     * 创造人
     */
    public String createBy;
    /**
     * 自己是否参团
     */
    public int isJoin;

    public long skuId;

    /**
     * Reads the fields in the same order writeToParcel writes them; keep the two lists of calls in
     * step.
     */
    protected GroupBuyDto(Parcel in) {
        this.activityEndTime = in.readString();
        this.activityId = in.readInt();
        this.activityStartTime = in.readString();
        this.groupBuyRole = in.readString();
        this.groupBuyType = in.readString();
        this.groupMemberJoined = in.readInt();
        this.groupMemberNumber = in.readInt();
        this.groupNo = in.readString();
        this.userName = in.readString();
        this.userPicUrl = in.readString();
        this.currentTime = in.readString();
        this.groupEndTime = in.readString();
        this.createBy = in.readString();
        // isJoin is an int, not a boolean, and travels with writeInt and readInt.
        this.isJoin = in.readInt();
        this.skuId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityEndTime);
        dest.writeInt(this.activityId);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.groupBuyRole);
        dest.writeString(this.groupBuyType);
        dest.writeInt(this.groupMemberJoined);
        dest.writeInt(this.groupMemberNumber);
        dest.writeString(this.groupNo);
        dest.writeString(this.userName);
        dest.writeString(this.userPicUrl);
        dest.writeString(this.currentTime);
        dest.writeString(this.groupEndTime);
        dest.writeString(this.createBy);
        dest.writeInt(this.isJoin);
        // skuId is a primitive long, so it is written with writeLong and can never be null.
        dest.writeLong(this.skuId);
    }

    public static final Creator<GroupBuyDto> CREATOR = new Creator<GroupBuyDto>() {
        @Override
        public GroupBuyDto createFromParcel(Parcel source) {
            return new GroupBuyDto(source);
        }

        @Override
        public GroupBuyDto[] newArray(int size) {
            return new GroupBuyDto[size];
        }
    };
}
