/*
 * Holds one followed designer entry as plain fields, plus a selection flag.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public class DesignerFollowResp {
  public String id;

  public String userId;

  public String ownerId;

  public String ownerName;

  public String userName;

  public String attentionType;

  public String designingPrice;

  public int attentionNumbers;

  public String designerHeadPicture;

  public boolean isSelected;

  /**
   * Starts as a fixed placeholder line and keeps it unless a deserializer or caller sets another
   * value.
   */
  public String subTitle = "这个人很懒，什么都没有写。";
}
