/*
 * Bundles the text, links, media list and shop details for one share action and carries them
 * between Android components as a Parcelable. writeToParcel and the parcel constructor form a
 * matching pair: each field is written and read in the same fixed sequence. Adding or reordering a
 * field means changing both methods together, or every later field will be read from the wrong
 * position.
 */
package vip.jpark.app.baseui.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ShareModel implements Parcelable {
    public String shareCodeUrl;
    public String shareId;
    public String title;//标题
    public String mallSubTitle;//小标题
    public String intro;//介绍
    public int classifyType;
    public String shareTitle;
    public String shareUrl;
    public String shareCopy;
    public String mallMainTitle;
    public List<ShareImgVideoUrlDto> shareImgVideoUrlDtos;
    public String shopName;
    public String img;

    public ShareModel() {

    }

    // shareTitle and shareUrl are not part of the parcel
    protected ShareModel(Parcel in) {
        shareCodeUrl = in.readString();
        shareId = in.readString();
        title = in.readString();
        mallSubTitle = in.readString();
        intro = in.readString();
        classifyType = in.readInt();
        shareCopy = in.readString();
        mallMainTitle = in.readString();
        // Rebuilds each media entry through ShareImgVideoUrlDto.CREATOR; a null list written by
        // writeTypedList comes back as null rather than empty.
        shareImgVideoUrlDtos = in.createTypedArrayList(ShareImgVideoUrlDto.CREATOR);
        shopName = in.readString();
        img = in.readString();
    }

    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel in) {
            return new ShareModel(in);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareCodeUrl);
        dest.writeString(shareId);
        dest.writeString(title);
        dest.writeString(mallSubTitle);
        dest.writeString(intro);
        dest.writeInt(classifyType);
        dest.writeString(shareCopy);
        dest.writeString(mallMainTitle);
        // Each element is flattened with its own writeToParcel, so this must stay in step with the
        // createTypedArrayList call in the constructor.
        dest.writeTypedList(shareImgVideoUrlDtos);
        dest.writeString(shopName);
        dest.writeString(img);
    }
}
