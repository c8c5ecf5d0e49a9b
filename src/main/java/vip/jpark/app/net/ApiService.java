/*
 * Declares the Retrofit endpoints that BaseApiClient.getApi turns into a service. Each endpoint
 * returns the raw ResponseBody and leaves parsing to callers. All but upload take a full or
 * relative URL on each call, and Retrofit resolves a relative one against the base URL.
 */
package vip.jpark.app.net;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @retrofit2.http.GET
    Observable<ResponseBody> fetch(
            @Url String url
    );

    /**
     * With encoded = true, the map's keys and values are sent as given, so callers must
     * percent-encode them beforehand.
     */
    @retrofit2.http.GET
    Observable<ResponseBody> fetchEncoded(
            @Url String url,
            @QueryMap(encoded = true) Map<String, Object> params
    );

    /**
     * Puts params in the query string of a POST that has no body parameter. postEncoded sends the
     * same kind of map as a form body instead.
     */
    @retrofit2.http.POST
    Observable<ResponseBody> postForm(
            @Url String url,
            @QueryMap Map<String, Object> params
    );


    /**
     * Unlike the other methods, this one does not return the Observable type, so callers do not subscribe
     * to it like the rest.
     */
    @retrofit2.http.GET
    @Streaming
    retrofit2.Call<ResponseBody> fetchStream(@Url String url);

    @retrofit2.http.POST
    Observable<ResponseBody> postBody(
            @Url String url,
            @retrofit2.http.Body RequestBody body
    );


    /**
     * Uses a fixed relative path, resolved against the client's base URL. Each Part carries its
     * own headers and content.
     */
    @retrofit2.http.Multipart
    @retrofit2.http.POST("File/upload")
    Observable<ResponseBody> upload(
            @Part List<MultipartBody.Part> params
    );

    /**
     * Sends fields as an application/x-www-form-urlencoded body, with Retrofit encoding the names
     * and values.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST
    Observable<ResponseBody> postEncoded(
            @Url String url,
            @retrofit2.http.FieldMap Map<String, Object> fields
    );
}
