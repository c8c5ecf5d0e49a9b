/*
 * Posts a JSON page request for one user's live rooms and passes the returned list, or null, to
 * LiveRoomListView. Request errors go to the view's onError.
 */
package vip.jpark.app.live.presenter;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.live.bean.LiveRoomListRespBean;

public class LiveRoomListPresenterImpl extends BasePresenter<LiveRoomListView> implements LiveRoomListPresenter {
    public void loadLiveRooms(String userId, int page) {
        JsonObject params = new JsonObject();
        //分页
        params.addProperty("start", page);
        params.addProperty("length", 10);
        // isShowClose is sent as the string "0", not as a number.
        params.addProperty("isShowClose", "0");
        //用户id
        params.addProperty("userId", userId);

        // The body is the serialized JSON text, sent with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RequestBuilder2 requestBuilder = RequestBuilder2.post("demo-app-web-api/liveroom/getLiveRoomList");
        requestBuilder.setContext(getContext());
        requestBuilder.setBody(requestBody);
        requestBuilder.execute(new CallbackBase<LiveRoomListRespBean>() {
            @Override
            public void onSuccess(LiveRoomListRespBean t) {
                if (t != null) {
                    mView.showLiveRooms(t.data);
                } else {
                    mView.showLiveRooms(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }
        });
    }
}
