/*
 * View side of the category screen: the presenter pushes the loaded CategoryData into
 * showCategories.
 */
package vip.jpark.app.mall.ui.category.classify;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.CategoryData;

public interface CategoryView extends BaseContract.BaseView {

    void showCategories(CategoryData category);
}
