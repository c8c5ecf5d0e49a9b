/*
 * Requests a single room by id as a GET query parameter and shows only its goods list on
 * RoomDetailView.
 */
package vip.jpark.app.live.presenter;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

/**
 * 直播间具体
 */
public class RoomDetailPresenterImpl extends BasePresenter<RoomDetailView> implements RoomDetailPresenter {
    public void loadRoomDetail(String id) {
        RequestBuilder2 requestBuilder = RequestBuilder2.get("/demo-app-web-api/liveroom/getRoomByid");
        requestBuilder.setContext(getContext());
        requestBuilder.addParam("roomId", id);
        requestBuilder.execute(new CallbackBase<LiveRoomData>() {
            @Override
            public void onSuccess(LiveRoomData t) {
                // A missing room or goods list leaves the view unchanged. Other room fields are
                // ignored, and no error is reported.
                if (t != null && t.goodsList != null) {
                    mView.showGoods(t.goodsList);
                }
            }
        });
    }
}
