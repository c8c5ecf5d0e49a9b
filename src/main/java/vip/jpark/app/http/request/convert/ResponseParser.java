/*
 * Turns a response body into a typed result as an Rx map step. The body is read once and then
 * closed, and its top-level JSON object is checked for a status string and a data field. Data is
 * then returned as raw JSON text or converted by Gson to the target Type.
 */
package vip.jpark.app.http.request.convert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import vip.jpark.app.common.http.refactor.bean.ApiHttpException;
import vip.jpark.app.common.http.refactor.bean.NullDataSuccessException;

public class ResponseParser<T> implements Function<ResponseBody, T> {

  private Gson gson;
  private JsonParser parser;
  private Type type;

  public ResponseParser(Type type) {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
    gsonBuilder.serializeNulls();
    gson = gsonBuilder.create();
    parser = new JsonParser();
    this.type = type;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T apply(ResponseBody response) throws Exception {
    try {
      String responseStr = response.string();
      JsonObject json = parser.parse(responseStr).getAsJsonObject();

      JsonElement data = json.get("data");
      JsonElement status = json.get("status");
      if (status != null) {
        String statstr = status.getAsString();
        String msg = "";
        if (json.get("msg") != null && !(json.get("msg") instanceof JsonNull)) {
          msg = json.get("msg").getAsString();
        }
        // Status strings map to error codes, checked in this order; a null or absent msg becomes
        // an empty message.
        if ("notlogin".equals(statstr)) {
          throw new ApiHttpException(65537, msg);
        }
        if ("error".equals(statstr)) {
          throw new ApiHttpException(65538, msg);
        }
        if ("refresh".equals(statstr)) {
          throw new ApiHttpException(65541, msg);
        }
        if ((data == null || data instanceof JsonNull) && "success".equals(statstr)) {
          throw new NullDataSuccessException();
        }
      }
      // Responses without a status also land here: {"status":"ok"} or {} both end with
      // NullDataSuccessException.
      if (data == null || data instanceof JsonNull) {
        // data 缺失或为 null
        throw new NullDataSuccessException();
      }

      String dataStr = data.toString();
      // For String the raw JSON text of data is returned, so a data value of "abc" comes back with
      // its quotes.
      if (type.equals(String.class)) {
        return (T) dataStr;
      }
      // gson 解析对象
      return gson.fromJson(dataStr, type);
    } finally {
      // Closing here runs on every path, including the thrown status errors.
      response.close();
    }
  }
}
