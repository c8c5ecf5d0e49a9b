/*
 * Enumerates the four reason categories, each with a string code from "1" to "4" and a
 * description.
 */
package vip.jpark.app.user.bean;

public enum ReasonType {

    /**
     * 退款原因
     */
    REASON_FOR_REFUND("1", "退款原因"),
    /**
     * 货物状态（用于退款）
     */
    REASON_FOR_STATUS("2", "货物状态（用于退款）"),
    /**
     * 换货原因
     */
    REASON_FOR_REPLACE("3", "换货原因"),
    /**
     * 取消原因
     */
    REASON_FOR_CANCEL("4", "取消原因");


    /**
     * Code string returned by getValue, such as "3" for REASON_FOR_REPLACE.
     */
    private String mValue;
    private String mDesc;

    ReasonType(String value, String desc) {
        mValue = value;
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getValue() {
        return mValue;
    }
}
