/*
 * Requests pages of messages from the getMsgList endpoint, hands each result to the attached
 * MessageListView, and marks single messages read. loadMessages and fetchMessages build the same
 * request: a JSON body with start and a fixed length of 10, with toasts turned off. Both answer a
 * null response or an error with an empty MessageDataListResp, so the view never receives null.
 * They differ only in that loadMessages checks again for an attached view when the response
 * arrives.
 */
package vip.jpark.app.message.f;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.message.bean.MessageDataListResp;

/**
 * P : Loads the message list.
 */
public final class MessageListPresenterImpl extends BasePresenter<MessageListView> implements MessageListPresenter {

    public void loadMessages(int start) {
        // With no view attached, no request is sent, since every result would go to mView.
        if (mView == null) return;

        JsonObject jo = new JsonObject();
        jo.addProperty("start", start);
        // Page size is fixed here; start is sent unchanged from the caller.
        jo.addProperty("length", 10);
        RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, jo.toString());
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/pushmsg/getMsgList");
        builder.setContext(getContext());
        builder.setShowToast(false);
        builder.setBody(body);
        builder.execute(new CallbackBase<MessageDataListResp>() {
            @Override
            public void onSuccess(MessageDataListResp resp) {
                // The view may have detached while the request was in flight, so it is checked
                // again. A null response while a view is still attached becomes an empty response.
                if (mView == null || resp == null) {
                    if (mView != null) {
                        mView.showMessageList(new MessageDataListResp());
                    }
                } else {
                    mView.showMessageList(resp);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showMessageList(new MessageDataListResp());
            }
        });
    }

    public void fetchMessages(int start) {
        if (mView == null) return;

        JsonObject jo = new JsonObject();
        jo.addProperty("start", start);
        jo.addProperty("length", 10);
        RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, jo.toString());
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/pushmsg/getMsgList");
        builder.setContext(getContext());
        builder.setShowToast(false);
        builder.setBody(body);
        builder.execute(new CallbackBase<MessageDataListResp>() {
            @Override
            public void onSuccess(MessageDataListResp resp) {
                if (resp == null) {
                    mView.showMessageList(new MessageDataListResp());
                } else {
                    mView.showMessageList(resp);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showMessageList(new MessageDataListResp());
            }
        });
    }

    public void markRead(int id) {
        if (mView == null) return;

        // The id travels in the query string, so id 42 posts to .../pushmsg/read?id=42.
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/pushmsg/read?id=" + id);
        builder.setContext(getContext());
        builder.execute(new CallbackBase<Object>() {
            // The response is ignored; the view is not told whether marking succeeded.
            @Override
            public void onSuccess(Object o) {

            }
        });
    }
}
