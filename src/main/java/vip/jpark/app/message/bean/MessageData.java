/*
 * Holds one push or list message as Gson fills it, plus the picType constants that decide its icon
 * and where opening it leads. getPicDrawable maps picType to a MessageDrawables icon, and
 * PushRouter switches on the same constants to choose a screen, so a new type needs a case in both
 * places to get its own icon and its own route. isLive checks kind rather than picType, and the
 * push receiver tests it before it falls back to routing by picType.
 */
package vip.jpark.app.message.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import vip.jpark.app.message.MessageDrawables;

/**
 * 系统消息
 */
@Keep
public class MessageData implements Serializable {

    /**
     * 新消息
     */
    public static final String NEWMSG = "newMsg";
    /**
     * 付款
     */
    public static final String PAYMENT = "payment";
    /**
     * 等待收货
     */
    public static final String WAITTINGRECEIVE = "waittingReceive";
    /**
     * 等待评价
     */
    public static final String WAITTINGEVALUATE = "waittingEvaluate";
    /**
     * 物流
     */
    public static final String EXPRESS = "express";
    /**
     * 顺丰物流
     */
    public static final String SFEXPRESS = "sfExpress";
    /**
     * 活动开始
     */
    public static final String STARTACTIVITY = "startActivity";
    /**
     * 客服
     */
    public static final String CUSTOMERSERVICE = "customerService";
    /**
     * 审核结果
     */
    public static final String AUDITRESULT = "auditResult";
    /**
     * 即将到期
     */
    public static final String WAITTINGEXPIRE = "waittingExpire";
    /**
     * 到账
     */
    public static final String ARRIVALACCOUNT = "arrivalAccount";
    /**
     * 审核角色
     */
    @Deprecated
    public static final String AUDITROLE = "auditRole";

    /**
     * 签到通知
     */
    public static final String SIGNIN = "signIn";
    /**
     * 优惠卷
     */
    public static final String COUPON = "coupon";

    /**
     * 已接单
     */
    public static final String ORDERTAKING = "orderTaking";

    /**
     * Fields are public and named to match the JSON keys, because Gson sets them directly when the
     * receiver parses a push extra.
     */
    public int id;  //消息ID
    public String type; //消息类型
    public Date createTime; //创建时间
    public String content; //消息内容
    public String kind; //消息分类
    public int readFlag; //阅读标志
    public String serialNo; //业务流水号
    public String title; //消息标题
    public String subTitle; //消息子标题
    public String picUrl; //通知图标
    public String picType; //通知对象类型
    public String mobile; //发给手机号
    public long userid; //发给用户Id
    public int source; //消息来源
    public long roomId; //房间号
    public String remark; //备注
    public int roomType; //房间类型
    public String status;
    public String topic;
    public String url; //跳转链接地址
    public String msgDate; //消息日期
    public String orderId;

    /**
     * Returns the icon for picType. Null and any value without a case, NEWMSG included, fall back
     * to ic_msg_newmsg. AUDITROLE still maps to ic_msg_role although it is deprecated.
     */
    public int getPicDrawable() {
        // Needed because switching on a null String throws NullPointerException.
        if (this.picType == null) {
            return MessageDrawables.ic_msg_newmsg;
        }

        switch (this.picType) {
            case ARRIVALACCOUNT:
                return MessageDrawables.ic_msg_account;
            case CUSTOMERSERVICE:
                return MessageDrawables.ic_msg_cs;
            case SFEXPRESS:
                return MessageDrawables.ic_msg_sf;
            case WAITTINGEXPIRE:
                return MessageDrawables.ic_msg_expire;
            case AUDITRESULT:
                return MessageDrawables.ic_msg_result;
            case STARTACTIVITY:
                return MessageDrawables.ic_msg_action;
            case EXPRESS:
                return MessageDrawables.ic_msg_express;
            case WAITTINGEVALUATE:
                return MessageDrawables.ic_msg_evaluate;
            case WAITTINGRECEIVE:
                return MessageDrawables.ic_msg_receive;
            case PAYMENT:
                return MessageDrawables.ic_msg_pay;
            case AUDITROLE:
                return MessageDrawables.ic_msg_role;
            case COUPON:
                return MessageDrawables.ic_coupon;
            case SIGNIN:
                return MessageDrawables.ic_msg_sign;
            case ORDERTAKING:
                return MessageDrawables.ic_msg_taking;
            default:
                return MessageDrawables.ic_msg_newmsg;
        }
    }

    /**
     * True only for the kinds live_start, live_soon and live_online; any other kind, such as
     * group_draw, gives false.
     */
    public boolean isLive() {
        return kind.equals("live_start") || kind.equals("live_soon") || kind.equals("live_online");
    }
}
