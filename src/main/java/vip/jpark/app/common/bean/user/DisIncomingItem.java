package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public final class DisIncomingItem {
    public String id;
    /**
     * Uses the same codes as the AccountFlowItem constants, held as strings.
     */
    public String type; // 类型：1 提现申请 2 提现驳回 3 销售分佣 4 团队分佣 5管理津贴
    public String amount; // 金额
    public String createTime; // 时间
    public String level; // 用户等级
    public String businessNumber; // 商机对应的编号
}
