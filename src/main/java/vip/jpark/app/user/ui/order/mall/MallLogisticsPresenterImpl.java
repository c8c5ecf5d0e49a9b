/*
 * Fetches logistics data either for a mall order or for a customized gem shipment, then hands the
 * result to MallLogisticsView. Both branches build a GET request on the presenter's context. A
 * successful result goes to showLogistics and any error goes to showFaild.
 */
package vip.jpark.app.user.ui.order.mall;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.order.MallLogisticsModel;

public class MallLogisticsPresenterImpl extends BasePresenter<MallLogisticsView> implements MallLogisticsPresenter {

    /**
     * A type of 1 queries by order number. Any other value, such as 2, treats the orderNo argument
     * as an express id for the customize endpoint.
     */
    public void loadLogistics(String orderNo, int type) {
        if (type == 1) {
            RequestBuilder2 builder = RequestBuilder2.get("shop-app-web-api/order/getLogisticsInfo");
            builder.setContext(getContext());
            builder.enableErrors();
            builder.addParam("orderNo", orderNo);
            builder.execute(new CallbackBase<MallLogisticsModel>() {
                @Override
                public void onSuccess(MallLogisticsModel data) {
                    // A null body is dropped without notice, so the view keeps whatever it already
                    // showed.
                    if (data != null) {
                        mView.showLogistics(data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.showFaild();
                }
            });
        }else {
            RequestBuilder2 builder = RequestBuilder2.get("shop-app-web-api/customize/getSendGemLogistics");
            builder.setContext(getContext());
            builder.enableErrors();
            // This is the same argument passed in as orderNo, sent here under a different key.
            builder.addParam("expressId", orderNo);
            builder.execute(new CallbackBase<MallLogisticsModel>() {
                @Override
                public void onSuccess(MallLogisticsModel data) {
                    if (data != null) {
                        mView.showLogistics(data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.showFaild();
                }
            });
        }
    }
}
