/*
 * OkHttp interceptor that reads "MALL_TOKEN" from AppPrefs on every request and, when it is
 * non-empty, sends it unchanged as the Authorization header; without a stored token the request
 * goes out without the header.
 */
package vip.jpark.app.common.uitls;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Token拦截
 *
 */
public final class AuthTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        String token = AppPrefs.getInstance().getString("MALL_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("Authorization", token);
        }
        return chain.proceed(requestBuilder.build());
    }

}
