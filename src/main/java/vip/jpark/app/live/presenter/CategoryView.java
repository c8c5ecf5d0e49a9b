/*
 * View contract that receives the loaded CategoryData for display.
 */
package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.live.bean.model.CategoryData;

public interface CategoryView extends BaseContract.BaseView {
    void showCategories(CategoryData data);
}
