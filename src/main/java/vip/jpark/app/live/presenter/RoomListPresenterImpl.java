/*
 * Pages through live rooms filtered by category and living status, reusing one POST request
 * builder per presenter. Before each new request, the previous unfinished subscription is disposed
 * so the superseded request is cancelled. Failures and empty responses both end as
 * showRooms(null).
 */
package vip.jpark.app.live.presenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.live.bean.LiveRoomListRespBean;

public final class RoomListPresenterImpl extends BasePresenter<RoomListView> implements RoomListPresenter {
    /**
     * One builder is shared across calls, and loadRooms overwrites its context and body each time.
     */
    private RequestBuilder2 requestBuilder =  RequestBuilder2.post("demo-app-web-api/liveroom/getLiveRoomList");
    private Disposable disposable;

    public void loadRooms(String status, String categoryQuery, int page) {
        LogUtils.info("count------");

        /* 参数设定 */
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("categoryId", categoryQuery);
        param.put("isLiving", status);
        param.put("start", page);
        // Each request asks for 20 rows, and start is the page argument exactly as given.
        param.put("length", 20);

        /* 取消上一次未完成的请求 */
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        requestBuilder.setContext(getContext());
        requestBuilder.setBodyAny(param);

        requestBuilder.execute(new CallbackBase<LiveRoomListRespBean>() {
            @Override
            public void onSubscribe(Disposable t) {
                // The subscription is kept here so the next loadRooms call can dispose this
                // request.
                disposable = t;
            }

            @Override
            public void onError(Throwable e) {
                mView.showRooms(null);
            }

            @Override
            public void onSuccess(LiveRoomListRespBean t) {
                if (t != null && t.data != null) {
                    mView.showRooms(t.data);
                } else {
                    // A null or data-less response is routed through onError with a null
                    // Throwable, so the view receives showRooms(null).
                    onError(null);
                }
            }
        });
    }
}
