/*
 * Parcelable result of a file upload: original name, file key, size in an int, file type and a
 * video URL. Values are set and read through accessors, and all five fields are parceled in a
 * fixed order.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class UpResultInfo implements Parcelable {
    private String originalName; //文件原始名称
    private String fileKey;//文件key
    private int size;//文件大小
    private String fileType;//文件类型
    /**
     * Capitalised field name, reached only through getVideoUrl and setVideoUrl.
     */
    private String VideoUrl;

    public String getFileKey() {
        return fileKey;
    }

    public String getFileType() {
        return fileType;
    }

    public String getOriginalName() {
        return originalName;
    }

    public int getSize() {
        return size;
    }


    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public UpResultInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originalName);
        dest.writeString(this.fileKey);
        // Size travels as an int, the only non-string field.
        dest.writeInt(this.size);
        dest.writeString(this.fileType);
        dest.writeString(this.VideoUrl);
    }

    /**
     * Rebuilds an instance by reading the fields in the same order writeToParcel wrote them.
     */
    protected UpResultInfo(Parcel in) {
        this.originalName = in.readString();
        this.fileKey = in.readString();
        this.size = in.readInt();
        this.fileType = in.readString();
        this.VideoUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UpResultInfo> CREATOR = new Parcelable.Creator<UpResultInfo>() {
        @Override
        public UpResultInfo createFromParcel(Parcel source) {
            return new UpResultInfo(source);
        }

        @Override
        public UpResultInfo[] newArray(int size) {
            return new UpResultInfo[size];
        }
    };
}
