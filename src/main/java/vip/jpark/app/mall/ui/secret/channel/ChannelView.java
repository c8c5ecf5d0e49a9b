/*
 * View contract for the channel screen; the presenter hands it each loaded page of goods.
 */
package vip.jpark.app.mall.ui.secret.channel;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.GoodsModel;

public interface ChannelView extends BaseContract.BaseView {

    void showProducts(List<GoodsModel> products);
}
