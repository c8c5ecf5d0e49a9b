/*
 * Fetches the mall category list with a GET request that shows no toast, then passes the parsed
 * CategoryData to the attached CategoryView's showCategories, or calls the view's onError when the
 * request fails.
 */
package vip.jpark.app.mall.ui.category.classify;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class CategoryPresenter extends BasePresenter<CategoryView> implements CategoryPresenterContract {

    public void loadCategories() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-mall/miniapp/index/getClassifyList");
        builder.setContext(getContext());
        builder.build();
        builder.noToast();
        builder.execute(new CallbackBase<CategoryData>() {
            @Override
            public void onSuccess(CategoryData result) {
                mView.showCategories(result);
            }
            @Override
            public void onError(Throwable e) { mView.onError(); }
        });
    }

}
