/*
 * Holds one selectable property value, with its name, id, parent pid and the isSelect and isNo
 * flags, and passes it as a Parcelable. toString prints all five fields.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PropsChildData implements Parcelable {
    public String name;
    /**
     * id is a nullable Long written with writeValue, so null survives the round trip; pid is a
     * plain int.
     */
    public Long id;
    public int pid;
    public boolean isSelect;
    public boolean isNo;

    public PropsChildData() {
    }

    @Override
    public String toString() {
        return "PropsChildData{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", pid=" + pid +
                ", isSelect=" + isSelect +
                ", isNo=" + isNo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeValue(this.id);
        dest.writeInt(this.pid);
        // Both flags travel as single bytes, isSelect first and then isNo, and each reads back
        // true for any non-zero byte.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNo ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel: name, id, pid, isSelect, isNo.
     */
    protected PropsChildData(Parcel in) {
        this.name = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.pid = in.readInt();
        this.isSelect = in.readByte() != 0;
        this.isNo = in.readByte() != 0;
    }

    public static final Creator<PropsChildData> CREATOR = new Creator<PropsChildData>() {
        @Override
        public PropsChildData createFromParcel(Parcel source) {
            return new PropsChildData(source);
        }

        @Override
        public PropsChildData[] newArray(int size) {
            return new PropsChildData[size];
        }
    };
}
