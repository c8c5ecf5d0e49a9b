/*
 * Loads one page of the current user's comments, 10 per request, and passes the result to the
 * view.
 */
package vip.jpark.app.user.ui.comment;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.CommentListResp;

public class CommentPresenterImpl extends BasePresenter<CommentView> implements CommentPresenter {

    public void loadComments(int pageNum) {

        RequestBuilder2 requestBuilder = RequestBuilder2.post("jf-jpark-app-web-api/comment/getMyComments");
        requestBuilder.setContext(getContext());
        // pageNum is sent unchanged as "start", with the user id from the cache and "length" 10.
        requestBuilder.addParam("start", pageNum);
        requestBuilder.addParam("userId", UserCache.getInstance().getUserId());
        // Toasts are turned off for this request.
        requestBuilder.noToast();
        requestBuilder.addParam("length", 10);
        requestBuilder.execute(new CallbackBase<List<CommentListResp>>() {
            @Override
            public void onSuccess(List<CommentListResp> resp) {
                mView.showComments(resp);
            }

            @Override
            public void onError(Throwable t) {
                // On error the view still gets a call, with null, so its list and empty view are
                // updated.
                mView.showComments(null);
            }
        });


    }

}
