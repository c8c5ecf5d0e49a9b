/*
 * Holds one city entry (zip, display name, pinyin, label, search highlight and pinyin list) and
 * moves it between Android components through a Parcel. writeToParcel and the protected Parcel
 * constructor must stay in step: the constructor reads the int and three strings back in exactly
 * the order they were written, and the shared CREATOR calls that constructor. Only four of the six
 * fields travel through the parcel, so a copy rebuilt from one has highlightForSearch and pyList
 * null.
 */
package vip.jpark.app.common.bean.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class CityItem implements Parcelable {

    private int zip;
    private String name;
    private String pinyin;
    private String highlightForSearch;
    private String label;
    private List<String> pyList;

    public CityItem() {
    }

    /**
     * Returns the same CREATOR instance as the static field, for callers that reach it through a
     * getter.
     */
    public static Creator<CityItem> getCREATOR() {
        return CREATOR;
    }

    public String getHighlightForSearch() {
        return highlightForSearch;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<String> getPyList() {
        return pyList;
    }

    public int getZip() {
        return zip;
    }

    public void setHighlightForSearch(final String highlightForSearch) {
        this.highlightForSearch = highlightForSearch;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPinyin(final String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPyList(final List<String> pyList) {
        this.pyList = pyList;
    }

    public void setZip(final int zip) {
        this.zip = zip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order zip, name, pinyin, label is what the Parcel constructor reads back; a
        // new field has to be appended at the same position in both places.
        dest.writeInt(this.zip);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeString(this.label);
    }

    public static final Creator<CityItem> CREATOR = new Creator<CityItem>() {
        @Override
        public CityItem createFromParcel(Parcel source) {
            return new CityItem(source);
        }

        @Override
        public CityItem[] newArray(int size) {
            return new CityItem[size];
        }
    };

    /**
     * 注意此处的顺序，应该按照 CityItem#writeToParcel 方法写入值的顺序进行读取
     */
    protected CityItem(Parcel dest) {
        this.zip = dest.readInt();
        this.name = dest.readString();
        this.pinyin = dest.readString();
        this.label = dest.readString();
    }
}
