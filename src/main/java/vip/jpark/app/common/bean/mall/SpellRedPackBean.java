package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

/**
 * A member of a red-packet group buy.
 */
@Keep
public class SpellRedPackBean {
    public String groupNo;
    /**
     * 团长 / 团员
     */
    public String groupBuyRole;
    public String userPicUrl;
    public int groupMemberNumber;
    public int groupMemberJoined;
    public String currentTime;
    public String groupEndTime;
}
