/*
 * View callback for the favorites screen that receives each loaded page of goods.
 */
package vip.jpark.app.user.ui.myfavorite;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;

public interface MyFavoriteView extends BaseContract.BaseView {

    void showFavorites(List<GoodsModel> data);
}
