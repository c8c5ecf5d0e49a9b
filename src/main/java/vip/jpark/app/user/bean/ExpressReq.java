package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class ExpressReq {
    public String expressOrder;//	物流单号
    public String expressCode;//物流公司编号
    public String expressName;//物流公司
    public String id;//ID
    public String orderNo;//订单编号
}
