/*
 * Holds one bound bank card: bank name, abbreviation, logo and links, holder details, a card type
 * code and a default flag. As a Parcelable, writeToParcel writes twelve strings and two ints. The
 * Parcel constructor reads them back in the same sequence, and CREATOR exposes that constructor to
 * the framework.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class BankItem implements Parcelable {
  public String id;
  public String idCard;
  public String abbr;
  public String attribution;
  public String bankName;
  public String bankcard;
  public String keFu;
  public String logo;
  public String nature;
  public int type; // 1 借记卡，2 信用卡
  public String webUrl;
  public String mobile;
  public String realName;
  public int isDefault; // 1 默认，0 非默认

  /**
   * type and isDefault use readInt, and each must stay at the same position as its writeInt.
   * Reading a string there would misalign every field after it.
   */
  protected BankItem(Parcel in) {
    id = in.readString();
    idCard = in.readString();
    abbr = in.readString();
    attribution = in.readString();
    bankName = in.readString();
    bankcard = in.readString();
    keFu = in.readString();
    logo = in.readString();
    nature = in.readString();
    type = in.readInt();
    webUrl = in.readString();
    mobile = in.readString();
    realName = in.readString();
    isDefault = in.readInt();
  }

  public static final Creator<BankItem> CREATOR = new Creator<BankItem>() {
    @Override
    public BankItem createFromParcel(Parcel in) {
      return new BankItem(in);
    }

    @Override
    public BankItem[] newArray(int size) {
      return new BankItem[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(idCard);
    dest.writeString(abbr);
    dest.writeString(attribution);
    dest.writeString(bankName);
    dest.writeString(bankcard);
    dest.writeString(keFu);
    dest.writeString(logo);
    dest.writeString(nature);
    dest.writeInt(type);
    dest.writeString(webUrl);
    dest.writeString(mobile);
    dest.writeString(realName);
    dest.writeInt(isDefault);
  }
}
