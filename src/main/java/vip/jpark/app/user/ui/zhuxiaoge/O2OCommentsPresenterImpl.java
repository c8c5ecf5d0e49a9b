/*
 * Builds a comment request from the worker, order id, score and chosen tags, then posts it. When
 * the save succeeds it calls the view's showCommentSuccess.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.O2OWorkerBean;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.order.O2OCommentsReqBean;

public final class O2OCommentsPresenterImpl extends BasePresenter<IO2OCommentsView> implements IO2OCommentsPresenter {

    public void submitComment(O2OWorkerBean workerInfo,
                       String orderId,
                       float lastScore,
                       List<String> selectedItems
    ) {
        O2OCommentsReqBean reqBean = new O2OCommentsReqBean();
        // A null worker is accepted and sends a null user id.
        reqBean.setUserId(workerInfo == null ? null : workerInfo.getId());
        reqBean.setOrderHeadId(orderId);
        // The float score is cut down to an int before it becomes text, so 4.5 is sent as "4".
        reqBean.setScore(String.valueOf((int)lastScore));
        reqBean.setLabelList(selectedItems);

        RequestBuilder2 request = RequestBuilder2.post("jf-jpark-app-web-api/commentRecord/save");
        request.setContext(getContext());
        request.setBodyAny(reqBean);
        // Only success is handled here, and the callback is bound to the view's context.
        request.execute(new ContextCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object o) {
                mView.showCommentSuccess();
            }
        });
    }
}
