/*
 * Loads the O2O entrance data with one GET request and hands the result to the view. The page
 * state switches to content on success and to error on failure. retry simply repeats the load.
 */
package vip.jpark.app.mall.o2o.view;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.mall.bean.O2OEntrRespBean;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class O2OEntrPresenterImpl
        extends BasePresenter<O2OEntrView> implements O2OEntrPresenter {

    @Override
    public void retry() {
        loadData();
    }

    public void loadData() {
        RequestBuilder2 requestBuilder = RequestBuilder2.get("jf-jpark-app-web-api/index/loadZhubaoxiaogeIndex");
        requestBuilder.setContext(getContext());
        // Request failures are not toasted here; they show only through the error page state.
        requestBuilder.noToast();

        requestBuilder.execute(new CallbackBase<O2OEntrRespBean>() {
            @Override
            public void onSuccess(O2OEntrRespBean bean) {
                // A null body is skipped, but the content state is still set, so the page leaves
                // its loading state either way.
                if (bean != null) {
                    mView.showData(bean);
                }
                setContentViewStatus();
            }

            @Override
            public void onError(Throwable t) {
                setErrorViewStatus();
            }
        });
    }

}
