/*
 * Builds an evaluation submission for one order: an order id, an order number and a list of
 * per-line comments. Each comment is a CommentListBean with text, goods and line ids, a star
 * rating and six picture slots. The nested beans start from non-null defaults, so an entry whose
 * setters were never called still carries empty strings and five stars.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EvaluateUpInfo {

    /**
     * commentList : [{"commentdtl":"评价内容","goodsId":"商品Id","lineId":"单行Id","pic1Url":"图片地址url","pic2Url":"图片地址url","pic3Url":"图片地址url","pic4Url":"图片地址url","pic5Url":"图片地址url","pic6Url":"图片地址url","starval":1}]
     * orderId : orderId
     * orderNo : h商城单号
     */

    private List<CommentListBean> commentList;
    private String orderId;
    private String orderNo;

    /**
     * Returns the stored list itself; it stays null until setCommentList is called, because the
     * field has no initializer.
     */
    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Keep
    public static class CommentListBean {
        /**
         * commentdtl : 评价内容
         * goodsId : 商品Id
         * lineId : 单行Id
         * pic1Url : 图片地址url
         * pic2Url : 图片地址url
         * pic3Url : 图片地址url
         * pic4Url : 图片地址url
         * pic5Url : 图片地址url
         * pic6Url : 图片地址url
         * starval : 1
         */

        private String commentdtl = "";
        /**
         * Ids default to the empty string rather than null, so reading them before any setter runs
         * gives "" instead of null.
         */
        private String lineId = "";
        private String goodsId = "";
        /**
         * Defaults to 5 when never set, while the sample in the comment above shows 1; setStarval
         * accepts any int with no range check.
         */
        private int starval = 5;
        /**
         * Each of the six picture slots starts as the empty string, so a comment with two images
         * leaves pic3Url through pic6Url as "".
         */
        private String pic1Url = "";
        private String pic2Url = "";
        private String pic3Url = "";
        private String pic4Url = "";
        private String pic5Url = "";
        private String pic6Url = "";

        public String getCommentdtl() {
            return commentdtl;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getLineId() {
            return lineId;
        }

        public String getPic1Url() {
            return pic1Url;
        }

        public String getPic2Url() {
            return pic2Url;
        }

        public String getPic3Url() {
            return pic3Url;
        }

        public String getPic4Url() {
            return pic4Url;
        }

        public String getPic5Url() {
            return pic5Url;
        }

        public String getPic6Url() {
            return pic6Url;
        }

        public int getStarval() {
            return starval;
        }

        public void setCommentdtl(String commentdtl) {
            this.commentdtl = commentdtl;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public void setPic1Url(String pic1Url) {
            this.pic1Url = pic1Url;
        }

        public void setPic2Url(String pic2Url) {
            this.pic2Url = pic2Url;
        }

        public void setPic3Url(String pic3Url) {
            this.pic3Url = pic3Url;
        }

        public void setPic4Url(String pic4Url) {
            this.pic4Url = pic4Url;
        }

        public void setPic5Url(String pic5Url) {
            this.pic5Url = pic5Url;
        }

        public void setPic6Url(String pic6Url) {
            this.pic6Url = pic6Url;
        }

        public void setStarval(int starval) {
            this.starval = starval;
        }
    }
}
