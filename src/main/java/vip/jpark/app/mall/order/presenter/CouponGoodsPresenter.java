/*
 * Fetches pages of goods for a coupon or for a red-packet activity and passes each non-null list
 * to the view's showGoods. Both requests send a fixed page size of 20 with the caller's page
 * number, and turn on error reporting with enableErrors.
 */
package vip.jpark.app.mall.order.presenter;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.mall.shop.GoodsListPresenter;
import vip.jpark.app.mall.shop.GoodsListView;

public class CouponGoodsPresenter extends BasePresenter<GoodsListView> implements GoodsListPresenter {
    public void loadGoodsBySerial(String serialNo, int page) {
        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/coupon/goodsList/{serialNo}");
        request.setContext(getContext());
        request.enableErrors();
        // The serial number is supplied under the same key as the {serialNo} placeholder in the
        // path.
        request.addHeader("serialNo", serialNo);
        request.addParam("pageNum", page);
        request.addParam("pageSize", 20);

        request.execute(new CallbackBase<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> data) {
                if (data != null) {
                    mView.showGoods(data);
                }
            }
        });
    }

    /**
     * Same flow as loadGoodsBySerial, but keyed by the red-packet activity id under the
     * {redPacketId} placeholder. A null result leaves the view untouched.
     */
    public void loadRedPacketGoods(String redPacketActiId, int page) {
        RequestBuilder2 request = RequestBuilder2.get("jf-jpark-app-web-api/activityRedPacket/goodsList/{redPacketId}");
        request.setContext(getContext());
        request.enableErrors();
        request.addHeader("redPacketId", redPacketActiId);
        request.addParam("pageNum", page);
        request.addParam("pageSize", 20);

        request.execute(new CallbackBase<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> data) {
                if (data != null) {
                    mView.showGoods(data);
                }
            }
        });

    }
}
