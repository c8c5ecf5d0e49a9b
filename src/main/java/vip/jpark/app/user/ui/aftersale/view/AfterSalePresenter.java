/*
 * Sends the after-sale requests for AfterSaleListFragment through RequestBuilder2 and reports the
 * results to mView. loadList fetches one page of ten records and sends success to
 * showAfterSaleList and failure to showFaild. revokeApply and confirmReceipt call showSuccess only
 * on success, which makes the view reload page 1.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.AfterSaleData;

public class AfterSalePresenter extends BasePresenter<AfterSaleListView> implements AfterSaleListPresenter {

    public void loadList(int pageNo) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/afterSale/queryList");
        builder.setContext(getContext());
        // For example, pageNo 2 with the fixed pageSize of 10 asks the server for the second block
        // of ten records.
        builder.addParam("pageNo", pageNo);
        builder.build();
        builder.setShowToast(false);
        builder.addParam("pageSize", 10);
        builder.execute(new CallbackBase<List<AfterSaleData>>() {
            @Override
            public void onSuccess(List<AfterSaleData> data) {
                mView.showAfterSaleList(data);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }

    /**
     * Sends a GET with the record id as a parameter. With no onError override, the toast and
     * showSuccess run only when the request succeeds, and the list is not reloaded on failure.
     */
    public void revokeApply(String id) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/afterSale/revocationApply");
        builder.setContext(getContext());
        builder.addParam("id", id);
        builder.build();
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.show("\u53d6\u6d88\u7533\u8bf7\u6210\u529f");
                mView.showSuccess();
            }
        });
    }

    public void confirmReceipt(String id) {
        // Unlike revokeApply this is a POST, and it shows no toast before asking the view to
        // reload.
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-mall/afterSale/confirmReceipt");
        builder.setContext(getContext());
        builder.addParam("id", id);
        builder.build();
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.showSuccess();
            }
        });
    }
}
