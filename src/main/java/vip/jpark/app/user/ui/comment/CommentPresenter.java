/*
 * Presenter contract for loading the user's comments, bound to CommentView.
 */
package vip.jpark.app.user.ui.comment;

import vip.jpark.app.common.base.BaseContract;

public interface CommentPresenter extends BaseContract.BasePresenter<CommentView> {

}
