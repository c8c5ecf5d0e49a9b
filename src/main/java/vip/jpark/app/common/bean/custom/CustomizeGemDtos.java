/*
 * Describes one gem item in a customization and makes it Parcelable. It holds an id, a name, a
 * price string, a list of CustomizeLinkDto whose first entry serves as the thumbnail, a nested
 * GemSelectModel of properties, and type and delivery ints. The link list is written with
 * writeTypedList and read back with CustomizeLinkDto.CREATOR. The nested model goes through
 * writeParcelable/readParcelable, and each sits at the same position on both sides.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CustomizeGemDtos implements Parcelable {

    public int id;
    public String url;
    public String goodsName;
    public String price;
    //不能为空，第一个图作为商品缩略图
    public List<CustomizeLinkDto> customizeLinkDtos;

    public GemSelectModel gemPropertyInfoDto;

    public int type;
    //是否发货
    public int isDelivery;
    public int customizeGemQcDtos;

    public CustomizeGemDtos() {
    }

    /**
     * Returns the url of the first link. It requires customizeLinkDtos to be non-null and
     * non-empty; otherwise get(0) throws NullPointerException or IndexOutOfBoundsException.
     */
    public String getMasterUrl() {
        return customizeLinkDtos.get(0).url;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(goodsName);
        dest.writeString(price);
        // A null list is written as a length marker of -1, and createTypedArrayList turns it back
        // into null rather than an empty list.
        dest.writeTypedList(customizeLinkDtos);
        dest.writeParcelable(gemPropertyInfoDto, flags);
        dest.writeInt(type);
        dest.writeInt(isDelivery);
        dest.writeInt(customizeGemQcDtos);
    }

    /**
     * Reads the nine fields in the same order writeToParcel writes them, including the nested list
     * and model in the middle.
     */
    protected CustomizeGemDtos(Parcel in) {
        id = in.readInt();
        url = in.readString();
        goodsName = in.readString();
        price = in.readString();
        customizeLinkDtos = in.createTypedArrayList(CustomizeLinkDto.CREATOR);
        gemPropertyInfoDto = in.readParcelable(GemSelectModel.class.getClassLoader());

        type = in.readInt();
        isDelivery = in.readInt();
        customizeGemQcDtos = in.readInt();
    }

    public static final Creator<CustomizeGemDtos> CREATOR = new Creator<CustomizeGemDtos>() {
        @Override
        public CustomizeGemDtos createFromParcel(Parcel in) {
            return new CustomizeGemDtos(in);
        }

        @Override
        public CustomizeGemDtos[] newArray(int size) {
            return new CustomizeGemDtos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
