/*
 * Fetches all live categories through LiveApi and sends the list to LiveTypeView. A null list is
 * treated the same as a failed request.
 */
package vip.jpark.app.live.presenter;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.live.utils.LiveApi;

/**
 * 直播间分类具体
 */
public final class LiveTypePresenterImpl extends BasePresenter<LiveTypeView> implements LiveTypePresenter {
    public void loadLiveTypes() {
        // The callback is bound to the view's context, while the request uses the presenter's
        // getContext().
        LiveApi.getAllCategories(getContext(), new ContextCallback<List<LiveTypeData>>(mView.getContext()) {
            @Override
            public void onSuccess(List<LiveTypeData> t) {
                if (t != null) {
                    mView.showLiveTypes(t);
                } else {
                    mView.onError();
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.onError();
            }
        });
    }
}
