/*
 * Holds logistics data in public fields (several strings, an int state and a list of
 * LogisticsItemModel entries) and makes it Parcelable.
 */
package vip.jpark.app.user.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import vip.jpark.app.user.bean.LogisticsItemModel;

@Keep
public class MallLogisticsModel implements Parcelable {

    public String com;
    public String condition;
    public String ischeck;
    public ArrayList<LogisticsItemModel> data;
    public String nu;
    public int state;
    public String tel;
    public String expressOrder;
    public String expressName;

    public MallLogisticsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nu and tel before state and data, an order that differs from the field declarations;
     * the Parcel constructor must read in this same sequence, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.com);
        dest.writeString(this.condition);
        dest.writeString(this.ischeck);
        dest.writeString(this.nu);
        dest.writeString(this.tel);
        dest.writeInt(this.state);
        dest.writeTypedList(this.data);
        dest.writeString(this.expressOrder);
        dest.writeString(this.expressName);
    }

    protected MallLogisticsModel(Parcel in) {
        this.com = in.readString();
        this.condition = in.readString();
        this.ischeck = in.readString();
        this.nu = in.readString();
        this.tel = in.readString();
        this.state = in.readInt();
        // Rebuilds the list with LogisticsItemModel.CREATOR, so the element type must stay
        // Parcelable with a CREATOR that matches its own write order.
        this.data = in.createTypedArrayList(LogisticsItemModel.CREATOR);
        this.expressOrder = in.readString();
        this.expressName = in.readString();
    }

    public static final Parcelable.Creator<MallLogisticsModel> CREATOR = new Parcelable.Creator<MallLogisticsModel>() {
        @Override
        public MallLogisticsModel createFromParcel(Parcel source) {
            return new MallLogisticsModel(source);
        }

        @Override
        public MallLogisticsModel[] newArray(int size) {
            return new MallLogisticsModel[size];
        }
    };
}
