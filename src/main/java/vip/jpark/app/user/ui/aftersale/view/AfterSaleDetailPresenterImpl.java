/*
 * Loads one after-sale record for the detail screen and sends two follow-up actions on it:
 * confirming receipt and withdrawing the application. Each method builds a RequestBuilder2 request
 * with the presenter's context and a single query parameter, then runs it asynchronously. Results
 * come back through callbacks that call the attached view held in mView. Both load methods route
 * data to showDetail and failures to onError. Both actions report completion through the view's
 * onSuccess.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.AfterSaleDetailData;

public class AfterSaleDetailPresenterImpl extends BasePresenter<AfterSaleDetailView> implements AfterSaleDetailPresenter {

    /**
     * Looks up a record by its own after-sale id with a GET request; the parsed
     * AfterSaleDetailData goes straight to the view without a null check.
     */
    public void loadDetailById(String id) {
        RequestBuilder2 builder2 = RequestBuilder2.get("jf-jpark-mall/afterSale/getById");
        builder2.setContext(getContext());
        builder2.addParam("id",id).build();
        builder2.execute(new CallbackBase<AfterSaleDetailData>(){
            @Override
            public void onSuccess(AfterSaleDetailData afterSaleDetailData) {
                mView.showDetail(afterSaleDetailData);
            }
            @Override
            public void onError(Throwable throwable) {
                mView.onError();
            }
        });
    }

    /**
     * Same flow as loadDetailById, but the server finds the record from an order line id, so the
     * screen can open from an order without knowing the after-sale id.
     */
    public void loadDetailByOrderLineId(String orderLineId) {
        RequestBuilder2 builder2 = RequestBuilder2.get("jf-jpark-mall/afterSale/getAfterSaleDetailByOrderLineId");
        builder2.setContext(getContext());
        builder2.addParam("orderLineId",orderLineId).build();
        builder2.execute(new CallbackBase<AfterSaleDetailData>(){
            @Override
            public void onSuccess(AfterSaleDetailData afterSaleDetailData) {
                mView.showDetail(afterSaleDetailData);
            }
            @Override
            public void onError(Throwable throwable) {
                mView.onError();
            }
        });
    }

    /**
     * Sends a POST with the after-sale id; the response body is ignored and only success is passed
     * on to the view.
     */
    public void confirmReceipt(String id) {
        RequestBuilder2 builder2 = RequestBuilder2.post("jf-jpark-mall/afterSale/confirmReceipt");
        builder2.setContext(getContext());
        builder2.addParam("id",id).build();
        builder2.execute(new CallbackBase<Object>(){
            @Override
            public void onSuccess(Object obj) {
                mView.onSuccess();
            }
        });

    }

    /**
     * Withdraws the application through a GET request, shows a toast on success, then calls the
     * same view onSuccess hook that confirmReceipt uses.
     */
    public void cancelApply(String id) {
        RequestBuilder2 builder2 = RequestBuilder2.get("jf-jpark-mall/afterSale/revocationApply");
        builder2.setContext(getContext());
        builder2.addParam("id",id).build();
        builder2.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtil.show("取消申请成功");
                mView.onSuccess();
            }
        });

    }

}
