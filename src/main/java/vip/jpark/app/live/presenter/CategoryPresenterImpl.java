/*
 * Sends a GET request for the classify list and passes the parsed CategoryData to the attached
 * CategoryView.
 */
package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.live.bean.model.CategoryData;

/**
 * 分类实现
 */
public class CategoryPresenterImpl extends BasePresenter<CategoryView> implements CategoryPresenter {
    public void loadCategories() {
        RequestBuilder2 requestBuilder = RequestBuilder2.get("demo-mall/miniapp/index/getClassifyList");
        requestBuilder.setContext(getContext());
        requestBuilder.build();
        requestBuilder.execute(new CallbackBase<CategoryData>() {
            @Override
            public void onSuccess(CategoryData t) {
                // A null body is dropped without notice. onError is not overridden, so failures
                // are left to whatever CallbackBase does.
                if (t != null) {
                    mView.showCategories(t);
                }
            }
        });
    }
}
