/*
 * Loads one page of notices filtered by tab, marks a notice read, and reports both to the attached
 * NoticeView. loadNotices posts a JSON body with start, length 10 and a type filter to getMsgList.
 * It passes the response's msgs list to showNotices, or an empty list on error. markNoticeRead
 * calls showSuccess once the server accepts the request.
 */
package vip.jpark.app.message.f;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.message.bean.MessageData;
import vip.jpark.app.message.bean.MessageDataListResp;

/**
 * P : Loads system and logistics notices.
 */
public final class NoticePresenterImpl extends BasePresenter<NoticeView> implements NoticePresenter {

    public void loadNotices(int start, String type) {
        JsonObject jo = new JsonObject();
        // Tab names map to server filters: "SystemNotice" sends type "notify", "LogisticsNotice"
        // sends "logistics", and any other value, null included, sends no type field.
        if ("SystemNotice".equals(type)) {
            jo.addProperty("type", "notify");
        } else if ("LogisticsNotice".equals(type)) {
            jo.addProperty("type", "logistics");
        }
        jo.addProperty("start", start);
        jo.addProperty("length", 10);
        RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, jo.toString());

        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/pushmsg/getMsgList");
        builder.setContext(getContext());
        builder.setBody(body);
        builder.execute(new CallbackBase<MessageDataListResp>() {
            @Override
            public void onSuccess(MessageDataListResp resp) {
                mView.showNotices(resp.msgs);
            }

            @Override
            public void onError(Throwable e) {
                mView.showNotices(new ArrayList<MessageData>());
            }
        });
    }

    public void markNoticeRead(int id) {

        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/pushmsg/read");
        builder.setContext(getContext());
        // The builder starts as a post and is switched with asPut before execute. The id goes in
        // as a parameter rather than in the path.
        builder.asPut();
        builder.addParam("id", id);
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object resp) {
                mView.showSuccess();
            }
        });
    }
}
