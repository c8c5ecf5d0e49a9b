/*
 * Wraps a single share text and makes it parcelable, writing and reading that one string.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ContentRecommendationDto implements Parcelable {

    public String shareCopy;

    public ContentRecommendationDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareCopy);
    }

    protected ContentRecommendationDto(Parcel in) {
        // A null shareCopy is written as null and comes back as null through readString.
        this.shareCopy = in.readString();
    }

    /**
     * The Android Parcel machinery looks up this static field by name to rebuild instances and
     * arrays.
     */
    public static final Creator<ContentRecommendationDto> CREATOR = new Creator<ContentRecommendationDto>() {
        @Override
        public ContentRecommendationDto createFromParcel(Parcel source) {
            return new ContentRecommendationDto(source);
        }

        @Override
        public ContentRecommendationDto[] newArray(int size) {
            return new ContentRecommendationDto[size];
        }
    };
}
