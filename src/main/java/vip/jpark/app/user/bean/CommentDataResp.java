/*
 * Response item for one goods comment: user, comment record, goods, order number, star value,
 * times, text, price and pictures.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CommentDataResp {
    public int userId;
    public int commentRecordId;
    public int goodsId;
    public String goodsName;
    public String orderNo;
    public int starVal;
    public String commentTime;
    public String luckyTime;
    public String commentDtl;
    public String price;
    /**
     * Picture list attached to the comment, separate from the goods picture masterPicUrl.
     */
    public List<String> picList;
    public String masterPicUrl;// 商品图

}
