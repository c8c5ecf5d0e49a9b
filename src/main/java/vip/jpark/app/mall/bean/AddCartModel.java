/*
 * Carries a single cart item count between Android components as a Parcelable. writeToParcel
 * writes shoppingCartNum as one int, and the Parcel constructor reached through CREATOR reads it
 * back, so both sides must keep the same order and type.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

// 购物车数量
@Keep
public class AddCartModel implements Parcelable {

    public int shoppingCartNum;

    public AddCartModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shoppingCartNum);
    }


    /**
     * The read order must mirror writeToParcel, so any new field has to be written and read at the
     * same position on both sides.
     */
    protected AddCartModel(Parcel in) {
        this.shoppingCartNum = in.readInt();
    }

    public static final Parcelable.Creator<AddCartModel> CREATOR = new Parcelable.Creator<AddCartModel>() {
        @Override
        public AddCartModel createFromParcel(Parcel source) {
            return new AddCartModel(source);
        }

        @Override
        public AddCartModel[] newArray(int size) {
            return new AddCartModel[size];
        }
    };
}
