/*
 * Pairs one goods comment with an int type value.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class CommentListResp {
    public CommentDataResp goodsComments;
    public int type;
}
