/*
 * Holds a list of label strings, an order head id, a score and a user id behind plain accessors.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import java.util.List;

/**
 * {
 * "labelList": [
 * "0"
 * ],
 * "orderHeadId": "sdf",
 * "score": 2.3,
 * "userId": "String"
 * }
 */
@Keep
public final class O2OCommentsReqBean {
    private List<String> labelList;
    private String orderHeadId;
    /**
     * Typed as String although the sample above shows a number such as 2.3, so callers must format
     * the value themselves.
     */
    private String score;
    private String userId;

    public List<String> getLabelList() {
        return labelList;
    }

    public String getOrderHeadId() {
        return orderHeadId;
    }

    public String getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setOrderHeadId(String orderHeadId) {
        this.orderHeadId = orderHeadId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
