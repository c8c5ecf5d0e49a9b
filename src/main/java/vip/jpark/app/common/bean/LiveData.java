/*
 * Pairs a live room name with its room bean and a raw JSON array of details, and makes the first
 * two parcelable.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

/**
 * 直播室数据模型
 * {
 * "liveName": "string",
 * "liveDetailList": "string",
 * "liveRoomDto": {
 * "loginBean": {
 * "other": "string",
 * "role": "string",
 * "srcPublish_url": "string",
 * "srcPush_url": "string"
 * },
 * "roomid": "string",
 * "userid": "string"
 * }
 * }
 **/
@Keep
public class LiveData implements Parcelable {
    public String liveName;
    // not parcelled
    public JsonArray liveDetailList;
    public LiveRoomData liveRoomDto;

    public LiveData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.liveName);
        // Writes the room bean with its class name so null is kept; reading it back needs
        // LiveRoomData's class loader, which the Parcel constructor supplies.
        dest.writeParcelable(this.liveRoomDto, flags);
    }

    /**
     * Only two values are read, matching the two writes; liveDetailList stays null in a rebuilt
     * copy, so code holding a parcelled LiveData gets no details.
     */
    protected LiveData(Parcel in) {
        this.liveName = in.readString();
        this.liveRoomDto = in.readParcelable(LiveRoomData.class.getClassLoader());
    }

    public static final Creator<LiveData> CREATOR = new Creator<LiveData>() {
        @Override
        public LiveData createFromParcel(Parcel source) {
            return new LiveData(source);
        }

        @Override
        public LiveData[] newArray(int size) {
            return new LiveData[size];
        }
    };
}
