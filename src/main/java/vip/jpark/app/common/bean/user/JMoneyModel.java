/*
 * Holds J coin figures: a coin count, two int codes, an available amount and a usage text, plus an
 * equity flag, a deduction rule text and a key. As a Parcelable, writeToParcel writes three ints,
 * two strings, the boxed flag and two more strings in that order. The Parcel constructor reads
 * them back in the same order.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class JMoneyModel implements Parcelable {

    /**
     * count : 10
     * availableUse : 1
     * useCondition : 3
     * availableAmount : 72.45
     * useJCurrent : 已使用 3 个J币 ，抵扣72元
     */

    public int count;
    public int availableUse;
    public int useCondition;
    public String availableAmount;
    public String useJCurrent;
  /**
   * 是否有会员收益
   */
  public Boolean checkEquity = true;
  public String jCurrentDeductedRule;
  public String key;

  public JMoneyModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.availableUse);
        dest.writeInt(this.useCondition);
        dest.writeString(this.availableAmount);
        dest.writeString(this.useJCurrent);
      // Unlike a primitive write, writeValue tags the value with its type, so null, true and false
      // can all be told apart when read.
      dest.writeValue(this.checkEquity);
      dest.writeString(this.jCurrentDeductedRule);
      dest.writeString(this.key);
    }

    protected JMoneyModel(Parcel in) {
        this.count = in.readInt();
        this.availableUse = in.readInt();
        this.useCondition = in.readInt();
        this.availableAmount = in.readString();
        this.useJCurrent = in.readString();
      // Field initializers run before this constructor body. The default true is therefore
      // replaced here by whatever was written, null included.
      this.checkEquity = (Boolean) in.readValue(Boolean.class.getClassLoader());
      this.jCurrentDeductedRule = in.readString();
      this.key = in.readString();
    }

    public static final Creator<JMoneyModel> CREATOR = new Creator<JMoneyModel>() {
        @Override
        public JMoneyModel createFromParcel(Parcel source) {
            return new JMoneyModel(source);
        }

        @Override
        public JMoneyModel[] newArray(int size) {
            return new JMoneyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
