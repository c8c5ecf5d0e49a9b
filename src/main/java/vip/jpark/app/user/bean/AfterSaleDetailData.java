package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class AfterSaleDetailData {

    public int     num;//退货数量
    public OrderLineData     orderLineDto;//订单行
    public String  id;//售后ID
    public String  refundPrice;//退款金额
    public String  expressAmount;//退运费金额
    public int  status;//状态
    public String  updateTime;
    public String  createTime;
    public String  accountfor;

    public String  expressName;//物流公司
    public int  expressId;//物流公司id
    public String  expressOrder;//物流单号
    /**
     * A second set of express fields with the user prefix, held separately from the ones above.
     */
    public String  userExpressName;//物流公司
    public int  userExpressId;//物流公司id
    public String  userExpressOrder;//物流单号
    public int  mode;
    public String  reasonName;//售后原因
    public String  afterSaleNo;//售后编号

    public String  proofUrl1;//图片
    public String  proofUrl2;//图片
    public String  proofUrl3;//图片

    public String  merchantName;//商家名字
    public String  merchantPhone;//商家电话
    public String  merchantAddress;//商家地址

}
