/*
 * Loads one page of goods for a channel and passes the list to the attached ChannelView.
 */
package vip.jpark.app.mall.ui.secret.channel;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class ChannelPresenter extends BasePresenter<ChannelView> implements IChannelPresenter {

    /**
     * Posts the channel id, page index, a fixed page size of 20, the sort key, the ascending flag
     * and the price bounds, with minPrice and maxPrice sent as strings. Only success is handled
     * here; the list goes straight to showProducts.
     */
    public void loadProducts(String channelId, int sort,boolean asc,int pageIndex,String minPrice,String maxPrice) {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/index/queryChannelProducts");
        builder.setContext(getContext());
        builder.enableErrors();
        builder.addParam("channelId",channelId);
        builder.addParam("pageIndex",pageIndex);
        builder.addParam("pageSize",20);
        builder.addParam("sort",sort);
        builder.addParam("asc",asc);
        builder.addParam("minPrice",minPrice);
        builder.addParam("maxPrice",maxPrice);
        builder.execute(new CallbackBase<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> data) {
                mView.showProducts(data);
            }
        });
    }
}
