/*
 * Loads one page of funds records with type and date filters and passes the result to
 * FundsRecordView.
 */
package vip.jpark.app.user.distribution;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.DisIncomingItem;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class FundsRecordPresenterImpl extends BasePresenter<FundsRecordView> implements FundsRecordPresenter {

    /**
     * Posts startPage as "start" with a fixed "length" of 10; both the success path and the error
     * path end in a single showFundsRecords call.
     */
    public void loadFundsRecords(int startPage, String type, String startTime, String endTime) {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/getUserFundsRecord");
        builder.setContext(getContext());
        builder.addParam("start", startPage);
        builder.addParam("startTime", startTime);
        builder.addParam("endTime", endTime);
        builder.addParam("type", type);
        builder.setShowToast(false);
        builder.addParam("length", 10);
        builder.execute(new CallbackBase<List<DisIncomingItem>>() {
            @Override
            public void onSuccess(List<DisIncomingItem> items) {
                mView.showFundsRecords(items);
            }

            // A failed request reaches the view as null, which is distinct from any list a
            // successful response carries, even an empty one.
            @Override
            public void onError(Throwable error) {
                mView.showFundsRecords(null);
            }
        });
    }


}
