/*
 * Collects a request fluently and sends it through the ApiService from DefaultApiClient. Factory
 * methods fix the method code, setters fill params, body and flags, and execute picks an endpoint
 * from the method and from whichever of body, params and flags are set. subscribe2 then resolves
 * the context and binds the stream to it. It parses each response with ResponseParser into the
 * callback's type and hands results to an RxObserver.
 */
package vip.jpark.app.net;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import vip.jpark.app.http.request.convert.ResponseParser;
import vip.jpark.app.http.request.type.TypeResolver;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.http.refactor.bean.PathReplacer;
import vip.jpark.app.common.uitls.RxSchedulers;

public class RequestBuilder2 {

  private Context context;
  private String url;
  private JsonParams params;
  /**
   * 0 for GET, 1 for POST, 2 for a multipart upload of formFields; any other value sends nothing.
   */
  private int method = 0;
  private PathReplacer headers;
  private RequestBody body;
  private boolean showError = false;
  private String tag = "";
  private boolean showToast = true;
  private boolean usePut = false;
  private boolean useDefaultApi = true;
  private boolean useSecondaryApi = false;
  private boolean rawJson = false;
  private List<MultipartBody.Part> formFields = null;

  public RequestBuilder2(String url, int method) {
    this.url = url;
    this.method = method;
    params  = new JsonParams();
  }

  public static RequestBuilder2 get(String url) {
    return new RequestBuilder2(url, 0);
  }

  public static RequestBuilder2 post(String url) {
    return new RequestBuilder2(url, 1);
  }

  public RequestBuilder2 asRawJson() {
    rawJson = true;
    return this;
  }

  public RequestBuilder2 build() {
    return this;
  }

  @Deprecated
  public RequestBuilder2 enableErrors() {
    showError = true;
    return this;
  }

  public RequestBuilder2 addParam(String key, Object val) {
    // Null values are dropped, so addParam("page", null) leaves params unchanged; a GET whose
    // values were all null goes out through the plain fetch.
    if (val != null) {
      params.put(key, val);
    }
    return this;
  }

  public RequestBuilder2 asPut() {
    this.usePut = true;
    return this;
  }

  public RequestBuilder2 addHeader(String key, String val) {
    // These entries are not sent as HTTP headers here; execute applies them to the url via
    // applyTo.
    if (headers == null) {
      headers = new PathReplacer();
    }
    headers.put(key, val);
    return this;
  }

  public RequestBuilder2 noToast() {
    showToast = false;
    return this;
  }

  @Deprecated
  public RequestBuilder2 setShowToast(boolean showToast) {
    this.showToast = showToast;
    return this;
  }

  /**
   * For GET a Map replaces params; for POST a Map is serialized by Gson into a JSON body instead.
   * A RequestBody is used as is; null keeps the previous body.
   */
  @SuppressWarnings("unchecked")
  public RequestBuilder2 setBodyAny(Object value) {
    if (method == 0 && (value instanceof Map)) {
      params.setParams((Map<String, Object>) value);
    } else if (value instanceof RequestBody) {
      body = (RequestBody) value;
    } else if (value != null){
      String json = new Gson().toJson(value);
      body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, json);
    }
    return this;
  }

  public RequestBuilder2 setContext(Context context) {
    this.context = context;
    return this;
  }

  public RequestBuilder2 setBody(RequestBody body) {
    this.body = body;
    return this;
  }

  public <T> void execute(ResultCallback<T> callback) {
    ApiService request;
    if (!useDefaultApi) {
      request = DefaultApiClient.getInstance().getApi();
    } else if (useSecondaryApi) {
      request = DefaultApiClient.getInstance().getApi();
    } else {
      request = DefaultApiClient.getInstance().getApi();
    }
    // The rewritten url is stored back in the field before dispatch.
    if (headers != null && !headers.isEmpty()) {
      url = headers.applyTo(url);
    }
    switch (method) {
      case 0:
        // Without params the plain fetch is used; otherwise params go through fetchEncoded.
        if (params.isEmpty()) {
          subscribe2(request.fetch(url), callback);
          return;
        }
        subscribe2(request.fetchEncoded(url, params.getParams()), callback);
        return;
      case 1:
        // POST precedence: an explicit body wins, then empty params send {}, then asPut, then
        // asRawJson, and otherwise params are sent as a JSON body.
        if (body != null) {
          // 自定义格式
          subscribe2(request.postBody(url, body), callback);
          return;
        }
        if (params.isEmpty()) {
          // 空的json
          String jsonStr = "{}";
          RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, jsonStr);
          subscribe2(request.postBody(url, body), callback);
          return;
        }
        if (usePut) {
          subscribe2(request.postEncoded(url, params.getParams()), callback);
          return;
        }
        if (rawJson) {
          subscribe2(request.postForm(url, params.getParams()), callback);
        } else {
          // 使用json的
          String jsonStr = params.toJsonString();
          RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, jsonStr);
          subscribe2(request.postBody(url, body), callback);
        }
        return;
      case 2:
        // Without formFields nothing is subscribed, so the callback is never invoked.
        if (formFields != null) {
          subscribe2(request.upload(formFields), callback);
        }
      default:
        break;
    }
  }

  @SuppressWarnings("unchecked")
  private <T> void subscribe2(Observable<ResponseBody> observable, ResultCallback<T> callback) {
    // Checked before a ContextCallback can supply a context, so toasts are dropped only when no
    // context was set and errors were requested.
    if (context == null && showError) showToast = false;
    if (callback instanceof ContextCallback) {
      ContextCallback<T> contextCallback = (ContextCallback<T>) callback;
      // Replaces any context from setContext, even with null; tag and showError change only when
      // the new context is non-null.
      context = contextCallback.getContext();
      if (context != null) {
        tag = contextCallback.getTag();
        showError = true;
      }
    }
    // This binding uses the context after a ContextCallback has had the chance to replace it above.
    if (context != null && !context.getClass().getName().equals("vip.jpark.app.MainApp")) {
      observable = observable.compose(RxSchedulers.<ResponseBody>bindUntilDestroy(context));
    }
    // The parser type comes from the callback's generic superclass, so callback must be a subclass
    // that declares its type argument.
    observable.compose(RxSchedulers.<ResponseBody>applySchedulers())
            .map(new ResponseParser<T>(TypeResolver.resolveType(callback)))
            .subscribe(new RxObserver<>(callback, context, showError, showToast, tag));
  }
}
