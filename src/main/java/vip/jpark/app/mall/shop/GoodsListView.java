package vip.jpark.app.mall.shop;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * 描述: 商品列表展示
 */
public interface GoodsListView extends BaseContract.BaseView {

    /**
     * 显示商品列表数据
     * @param goodsModels
     */
    void showGoods(List<GoodsModel> goodsModels);
}
