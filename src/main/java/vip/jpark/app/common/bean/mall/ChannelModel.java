/*
 * Carries one channel's id, name, introduction, images and sort value as strings through a Parcel.
 * writeToParcel and the protected constructor handle the six strings in the same order, and
 * CREATOR uses that constructor to rebuild instances or size arrays.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ChannelModel implements Parcelable {
    public String id;
    public String channelName;
    public String channelIntroduce;
    public String channelImage;
    public String channelLogoImage;
    /**
     * channelSort is a string, and ordering by it as text puts "10" before "9", so numeric sorting
     * needs a conversion first.
     */
    public String channelSort;

    public ChannelModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.channelName);
        dest.writeString(this.channelIntroduce);
        dest.writeString(this.channelImage);
        dest.writeString(this.channelLogoImage);
        dest.writeString(this.channelSort);
    }

    protected ChannelModel(Parcel in) {
        this.id = in.readString();
        this.channelName = in.readString();
        this.channelIntroduce = in.readString();
        this.channelImage = in.readString();
        this.channelLogoImage = in.readString();
        this.channelSort = in.readString();
    }

    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel source) {
            return new ChannelModel(source);
        }

        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };
}
