/*
 * Fetches distribution users page by page and asks the server to update one, reporting each
 * outcome to DistributionUserView. loadDistributionUsers posts a filtered, paged query and hands
 * the view a list on success or null on error. updateDistributionUser sends a GET and notifies the
 * view only on success, passing back the list position it was given.
 */
package vip.jpark.app.user.distribution;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.DisRecomItem;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class DistributionUserPresenterImpl extends BasePresenter<DistributionUserView> implements DistributionUserPresenter {

    /**
     * Sends startPage as the "start" parameter beside a fixed "length" of 10; the type and date
     * strings pass through unchanged.
     */
    public void loadDistributionUsers(int startPage, String type, String startTime, String endTime) {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/getDistributionUserList");
        builder.setContext(getContext());
        builder.addParam("start", startPage);
        builder.addParam("startTime", startTime);
        builder.addParam("endTime", endTime);
        builder.addParam("type", type);
        builder.setShowToast(false);
        builder.addParam("length", 10);
        builder.execute(new CallbackBase<List<DisRecomItem>>() {
            @Override
            public void onSuccess(List<DisRecomItem> items) {
                mView.showDistributionUsers(items);
            }

            @Override
            public void onError(Throwable error) {
                // 出错时传入null
                mView.showDistributionUsers(null);
            }
        });
    }

    public void updateDistributionUser(int position, String headUserId) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/user/updateDistributionUser");
        builder.addParam("userId", headUserId);
        builder.setContext(mView.getContext());
        builder.enableErrors();
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object object) {
                // The position is the caller's own value, echoed back unchanged; the response
                // object itself is ignored.
                mView.onDistributionUserUpdated(position);
            }
        });
    }
}
