/*
 * Series banner data, an image address and a link, that can travel in a Parcel. writeToParcel and
 * the protected Parcel constructor use the same order, image first and then link, and CREATOR
 * rebuilds instances from that stream.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SeriesDto implements Parcelable {
    public String seriesImageConsume;
    public String seriesLink;

    public SeriesDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seriesImageConsume);
        dest.writeString(this.seriesLink);
    }

    /**
     * The read order must match writeToParcel, or the two strings silently swap.
     */
    protected SeriesDto(Parcel in) {
        this.seriesImageConsume = in.readString();
        this.seriesLink = in.readString();
    }

    public static final Parcelable.Creator<SeriesDto> CREATOR = new Parcelable.Creator<SeriesDto>() {
        @Override
        public SeriesDto createFromParcel(Parcel source) {
            return new SeriesDto(source);
        }

        @Override
        public SeriesDto[] newArray(int size) {
            return new SeriesDto[size];
        }
    };
}
