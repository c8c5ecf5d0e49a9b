/*
 * Request body for an after-sale application: order and line IDs, the reason, quantity, return
 * address, up to three proof images and a mode.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class ApplyAfterSaleReq {
    public String  userId;
    public String  orderLineId;
    public String  orderHeadId;
    public String  reasonName;//退货原因
    public int     reasonId;

    public int     num;//退货数量
    public String  userAddressId;//用户快递地址
    public String  accountfor;
    public String  proofUrl1;//图片
    public String  proofUrl2;//图片
    public String  proofUrl3;//图片
    public int     mode;
}
