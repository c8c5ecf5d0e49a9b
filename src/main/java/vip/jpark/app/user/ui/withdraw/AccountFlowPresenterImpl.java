/*
 * Fetches one page of fund records for the account flow screen and hands the outcome to the view:
 * the list on success, null on error.
 */
package vip.jpark.app.user.ui.withdraw;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.AccountFlowItem;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class AccountFlowPresenterImpl extends BasePresenter<IAccountFlowView> implements IAccountFlowPresenter {

    public void loadRecords(int page){
        RequestBuilder2 request = RequestBuilder2.post("jf-jpark-app-web-api/user/getAllUserFundsRecord");
        request.setContext(getContext());
        // start carries the page number as given, and length fixes the page size at 10 records.
        request.addParam("start", page);
        request.addParam("length", 10);
        // Turns off the builder's toast, so the screen learns of a failure only through the null
        // passed to showFlowList.
        request.setShowToast(false);
        request.execute(new CallbackBase<List<AccountFlowItem>>() {
            @Override
            public void onSuccess(List<AccountFlowItem> items) {
                mView.showFlowList(items);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFlowList(null);
            }
        });
    }


}
