/*
 * Holds one saved invoice header for a user: person or company, company name and tax details,
 * contact fields, a default flag and an edit-permission flag. Fields are private, and outside code
 * reaches them through the getters and setters. As a Parcelable, writeToParcel writes the fields
 * in an order that differs from their declaration order. The Parcel constructor reads them in that
 * write order, so those two methods define the layout, not the field list.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class InvoiceModelItem implements Parcelable {

  /**
   * companyName : 科技有限公司
   * content : 上海科技有限公司
   * createTime : 2021-03-24 16:02:15
   * drawer : 标题
   * dutyParagraph : 测试
   * id : 1033938539835394
   * invoiceTitle : 0
   * status : 2
   * tacitlyApprove : 2
   * type : 0
   * updateTime : 2021-03-25 14:46:28
   */

  private String companyName; // 个人的话这个字段为空
  private String content;
  private String createTime;
  private String drawer;
  private String dutyParagraph;
  private String email;
  private String id;
  private String mobile;
  private String tacitlyApprove; // 是否默认，1 默认 2 非默认
  private String updateTime;
  private String userId;
  private int status; // 是否允许修改信息 2 不允许 1 允许
  // 抬头是个人还是公司 0: 个人 1：公司
  private int invoiceTitle;
  private int type;

  /**
   * Leaves every string null and every int 0. invoiceTitle therefore starts at 0, the person
   * value, and status starts at 0 until set.
   */
  public InvoiceModelItem() {

  }

  /**
   * The accessors do no checks or conversion. A setter accepts null, and a getter returns whatever
   * was last set, deserialized or read from a parcel.
   */
  public String getCompanyName() {
    return companyName;
  }

  public String getContent() {
    return content;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getDrawer() {
    return drawer;
  }

  public String getDutyParagraph() {
    return dutyParagraph;
  }

  public String getEmail() {
    return email;
  }

  public String getId() {
    return id;
  }

  public int getInvoiceTitle() {
    return invoiceTitle;
  }

  public String getMobile() {
    return mobile;
  }

  public int getStatus() {
    return status;
  }

  public String getTacitlyApprove() {
    return tacitlyApprove;
  }

  public int getType() {
    return type;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public String getUserId() {
    return userId;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDrawer(String drawer) {
    this.drawer = drawer;
  }

  public void setDutyParagraph(String dutyParagraph) {
    this.dutyParagraph = dutyParagraph;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInvoiceTitle(int invoiceTitle) {
    this.invoiceTitle = invoiceTitle;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTacitlyApprove(String tacitlyApprove) {
    this.tacitlyApprove = tacitlyApprove;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This sequence is the parcel layout. The three int writes sit between tacitlyApprove and
    // updateTime, and email comes last although it is declared near the top.
    dest.writeString(this.id);
    dest.writeString(this.userId);
    dest.writeString(this.drawer);
    dest.writeString(this.mobile);
    dest.writeString(this.companyName);
    dest.writeString(this.content);
    dest.writeString(this.createTime);
    dest.writeString(this.dutyParagraph);
    dest.writeString(this.tacitlyApprove);
    dest.writeInt(this.status);
    dest.writeInt(this.invoiceTitle);
    dest.writeInt(this.type);
    dest.writeString(this.updateTime);
    dest.writeString(this.email);
  }

  /**
   * Must mirror writeToParcel position by position. Reading in declaration order instead would,
   * for example, hand the stored id to companyName.
   */
  protected InvoiceModelItem(Parcel in) {
    this.id = in.readString();
    this.userId = in.readString();
    this.drawer = in.readString();
    this.mobile = in.readString();
    this.companyName = in.readString();
    this.content = in.readString();
    this.createTime = in.readString();
    this.dutyParagraph = in.readString();
    this.tacitlyApprove = in.readString();
    this.status = in.readInt();
    this.invoiceTitle = in.readInt();
    this.type = in.readInt();
    this.updateTime = in.readString();
    this.email = in.readString();
  }

  public static final Creator<InvoiceModelItem> CREATOR = new Creator<InvoiceModelItem>() {
    @Override
    public InvoiceModelItem createFromParcel(Parcel source) {
      return new InvoiceModelItem(source);
    }

    @Override
    public InvoiceModelItem[] newArray(int size) {
      return new InvoiceModelItem[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
