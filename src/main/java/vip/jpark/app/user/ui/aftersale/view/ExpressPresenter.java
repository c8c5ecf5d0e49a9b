/*
 * Saves the logistics details for a return and searches express companies for an
 * ExpressCompanyView. fillExpress packs its arguments into an ExpressReq body. On success it posts
 * an AfterSaleRefreshEvent before calling showSuccess, so a registered AfterSaleListFragment
 * reloads page 1. queryCompanies sends the search keyword and passes the matching companies, or a
 * failure, to the view.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.text.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.ExpressReq;
import vip.jpark.app.user.bean.LogisticData;
import vip.jpark.app.core.event.AfterSaleRefreshEvent;
public final class ExpressPresenter extends BasePresenter<ExpressCompanyView> implements ExpressPresenterContract {

    public void fillExpress(String expressName, String expressOrder, String expressCode, String orderNo, String id) {
        ExpressReq expressReq = new ExpressReq();
        expressReq.expressName = expressName;
        expressReq.expressOrder = expressOrder;
        expressReq.expressCode = expressCode;
        expressReq.orderNo = orderNo;
        // The id is copied only when it is non-empty, so a null or empty id leaves the field at
        // its default value.
        if (!TextUtils.isEmpty(id)) {
            expressReq.id = id;
        }

        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-mall/afterSale/fillExpress");
        builder.setContext(getContext());
        // The whole ExpressReq goes out as the request body rather than as separate parameters.
        builder.setBodyAny(expressReq);
        builder.build();
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Posting on the bus lets any registered list screen refresh without holding a
                // reference to this presenter.
                EventBus.getDefault().post(new AfterSaleRefreshEvent());
                mView.showSuccess();
            }
        });
    }

    public void queryCompanies(String keyword) {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-mall/express/queryExpressCompany");
        builder.setContext(getContext());
        // The keyword is sent unchanged as the condition parameter; success gives the list to
        // showExpressCompanies and failure calls showFaild.
        builder.addParam("condition", keyword);
        builder.build();
        builder.execute(new CallbackBase<List<LogisticData>>() {
            @Override
            public void onSuccess(List<LogisticData> data) {
                mView.showExpressCompanies(data);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }
}
