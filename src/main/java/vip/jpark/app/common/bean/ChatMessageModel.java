/*
 * Summarizes one chat conversation for a list entry, with the peer's icon, id and name, the last
 * message and time, and an unread count, and carries it across components as a Parcelable.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ChatMessageModel implements Parcelable {

    public String icon;
    public String userId;
    public String userName;
    public String lastMessage;
    /**
     * lastTime is kept as text, so any ordering or formatting is left to the code that reads it.
     */
    public String lastTime;
    public int unReadCount;

    public ChatMessageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.lastMessage);
        dest.writeString(this.lastTime);
        dest.writeInt(this.unReadCount);
    }

    /**
     * Reads the six values in the order writeToParcel wrote them; unReadCount comes last as an
     * int.
     */
    protected ChatMessageModel(Parcel in) {
        this.icon = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.lastMessage = in.readString();
        this.lastTime = in.readString();
        this.unReadCount = in.readInt();
    }

    public static final Creator<ChatMessageModel> CREATOR = new Creator<ChatMessageModel>() {
        @Override
        public ChatMessageModel createFromParcel(Parcel source) {
            return new ChatMessageModel(source);
        }

        @Override
        public ChatMessageModel[] newArray(int size) {
            return new ChatMessageModel[size];
        }
    };
}
