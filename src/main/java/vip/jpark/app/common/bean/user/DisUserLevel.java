/*
 * Maps each user level to a display text and a string type code, with ALL using "-1".
 */
package vip.jpark.app.common.bean.user;

public enum DisUserLevel{

  ALL("全部", "-1"),

  FOUNDER("基础合伙人", "0"),
  PARTNER("优质合伙人", "1"),
  ENTREPRENEUR("创业者", "2"),
  CONSUMER("消费者", "3"),

  ;

  public String desc;
  public String type;

  DisUserLevel(String desc, String type) {
    this.desc = desc;
    this.type = type;
  }

  /**
   * Checks type against each constant's code in turn and returns the matching constant's text, so
   * "2" gives "创业者". A null or unknown code gives "".
   */
  public static String getDescByType(String type) {
    return FOUNDER.getType().equals(type)
        ? "基础合伙人"
        : PARTNER.getType().equals(type)
            ? "优质合伙人"
            : ENTREPRENEUR.getType().equals(type)
                ? "创业者"
                : CONSUMER.getType().equals(type)
                    ? "消费者"
                    : ALL.getType().equals(type) ? "全部" : "";
  }

  public String getType() {
      return type;
  }
}
