/*
 * View callbacks for search screens: hot-search terms come from loadHotSearch, and goods lists
 * come from each search variant.
 */
package vip.jpark.app.mall.search;

import java.util.ArrayList;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.HotSearch;

public interface SearchView2 extends BaseContract.BaseView {

    void showHotSearch(ArrayList<HotSearch> list);

    /**
     * 显示商品列表数据
     *
     * @param goodsModels
     */
    void showGoods(ArrayList<GoodsModel> goodsModels);

}
