/*
 * Holds one priced service entry so it can pass between Android components as a Parcelable.
 * writeToParcel writes five strings, and the Parcel constructor reads them back in that same
 * order. CREATOR is the hook the framework uses to rebuild instances from a parcel.
 */
package vip.jpark.app.common.bean.o2o;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class O2OServItem implements Parcelable {
  public String id;
  public String discountPrice;
  public String price;
  public String serviceName;
  public String serviceImage;

  /**
   * Reads must follow writeToParcel exactly, because a parcel holds values by position. Swapping
   * two reads would quietly put the price into discountPrice.
   */
  protected O2OServItem(Parcel in) {
    id = in.readString();
    discountPrice = in.readString();
    price = in.readString();
    serviceName = in.readString();
    serviceImage = in.readString();
  }

  public static final Creator<O2OServItem> CREATOR = new Creator<O2OServItem>() {
    @Override
    public O2OServItem createFromParcel(Parcel in) {
      return new O2OServItem(in);
    }

    @Override
    public O2OServItem[] newArray(int size) {
      return new O2OServItem[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(discountPrice);
    dest.writeString(price);
    dest.writeString(serviceName);
    dest.writeString(serviceImage);
  }
}
