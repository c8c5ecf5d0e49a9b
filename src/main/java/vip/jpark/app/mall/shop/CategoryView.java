package vip.jpark.app.mall.shop;

import java.util.ArrayList;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.MallFilterItem;

/**
 * 描述: 查询商品
 */
public interface CategoryView extends BaseContract.BaseView {

    /**
     * 显示分类筛选
     *
     * @param filters
     */
    void showFilters(ArrayList<MallFilterItem> filters);

    /**
     * 显示商品列表数据
     * @param goodsModels
     */
    void showFilteredGoods(ArrayList<GoodsModel> goodsModels);




}
