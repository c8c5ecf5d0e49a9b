/*
 * Callbacks for the recommend list: an empty first page, a page of goods, or a failed load.
 */
package vip.jpark.app.mall.ui.home;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;

public interface RecommendView extends BaseContract.BaseView {

    void showEmpty();
    void showGoods(List<GoodsModel> data);

    void showLoadError();
}
