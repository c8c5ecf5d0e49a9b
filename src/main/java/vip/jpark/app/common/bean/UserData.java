/*
 * Holds one user's profile, account and session values as public fields, with no logic of its own.
 * @Keep stops code shrinking from removing or renaming the class and its members, so field names
 * stay as declared at runtime. Some fields start with non-null defaults, so readers can rely on
 * those values before anything assigns them.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class UserData {

    public String currentLevel;//现有的等级
    public String currentLevelType;//现有的等级类目
    public String levelName;
    public int upgradeTips;
    public int isActive;//是否已激活
    public String id;
    public String nickname;
    public String phone;
    public String address;
    public String type;//切换的身份类型
    public String userName;
    public int distributionLevel;//会员的等级id
    public String shopPlatformId;//店铺的平台ID
    public String totalCommission;//累计佣金
    public String totalWithdraw;//累计提现
    public String currentShopUserPhone;
    /**
     * Starts as an empty string rather than null, so code reading it before it is set gets "".
     */
    public String myShopUserId = "";//我的商家端用户id
    public String jParkCurrency;//J币数量
    public String accountBalance;//账户余额
    public int level;
    public String email;
    public String growthValue;

    public int gender;//性别
    /**
     * Also defaults to "" instead of null, like myShopUserId.
     */
    public String birthday="";//生日
    //内容编号
    public String contentNumberId;
    /**
     * 内容状态
     */
    public int contentNumberStatus=-1;
    //是否已加入店铺
    public boolean checkShop;
    public String token;
    public String userSig;
    public String imUserId;
    public String imPassword;
    public String fileKey;
}
