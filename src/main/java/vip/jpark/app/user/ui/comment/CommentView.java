/*
 * View callback that receives one page of comments, or null after an error.
 */
package vip.jpark.app.user.ui.comment;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.user.bean.CommentListResp;

public interface CommentView extends BaseContract.BaseView {

    void showComments(List<CommentListResp> list);
}
