/*
 * Maps a numeric bank card type code to its Chinese display name; only codes 1 and 2 are known,
 * and any other code yields an empty string.
 */
package vip.jpark.app.common.bean.user;

public final class BankCardTypes {

    /**
     * 获取银行卡类型
     * @param cardType 1储蓄卡，2信用卡
     * @return 储蓄卡、信用卡，其他类型返回空串
     */
    public static String getCardTypeName(int cardType) {
        switch (cardType) {
            case 1:
                return "储蓄卡";

            case 2:
                return "信用卡";

            default:
                return "";
        }
    }

}
