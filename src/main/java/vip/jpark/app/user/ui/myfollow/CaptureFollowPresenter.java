/*
 * Talks to the server for the follow screen. loadFollowList fetches one page of followed content
 * accounts and hands it to the view, or reports failure through the view's onError. cancelFollow
 * sends a single unfollow request for a batch of ids. On success it shows a toast, tells the view
 * to reload, and posts one event per id carrying followVal 0.
 */
package vip.jpark.app.user.ui.myfollow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.CaptureFollowResp;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.bean.JsonObjectHolder;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.ResourceString;

public class CaptureFollowPresenter extends BasePresenter<MyFollowViewContract> implements MyFollowPresenterContract {

    /**
     * pageNum 当前页数
     * pageSize 每页条数
     * */
    public void loadFollowList(int pageNum) {
        // Each page asks for 10 items, and the page number comes straight from the fragment,
        // starting at 1.
        RequestBuilder2 req = RequestBuilder2.get("jf-jpark-app-web-api/contentNumber/myAttentionContentNumbers");
        req.noToast();
        req.setContext(getContext());
        req.addParam("pageNum", pageNum);
        req.addParam("pageSize", 10);
        req.execute(new CallbackBase<List<CaptureFollowResp>>() {
            @Override
            public void onSuccess(List<CaptureFollowResp> data) {
                mView.showFollowList(data);
            }
            @Override
            public void onError(Throwable throwable) {
                mView.onError();
            }
        });
    }

    public void cancelFollow(JsonArray ids){
        JsonObject body = new JsonObject();
        body.add("contentNumberIds", ids);
        // Sends the whole id array with attentionStatus 0, so one request covers every listed
        // account.
        body.addProperty("attentionStatus", 0);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), body.toString());
        RequestBuilder2 req = RequestBuilder2.post("/jf-jpark-app-web-api/contentNumber/cancelAttention");
        req.setBody(requestBody);
        req.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.show(mView.getContext().getString(ResourceString.cancel_follow_succ));
                // The view's onSuccess makes the fragment reload page 1, so the removed accounts
                // leave the list.
                mView.onSuccess();

                // Posts one event per id, each with followId as a string and followVal 0. For
                // example, ids [5, 9] post two events.
                for (int i = 0; i < ids.size(); i++) {
                    JsonObject followParam = new JsonObject();
                    followParam.addProperty("followId", ids.get(i).getAsString());
                    followParam.addProperty("followVal", 0);
                    EventBusUtils.post(new JsonObjectHolder(followParam));
                }

            }
        });
    }
}
