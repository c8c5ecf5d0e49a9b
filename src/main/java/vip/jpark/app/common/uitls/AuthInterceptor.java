/*
 * Adds an Authorization header to each request passing through this OkHttp interceptor, using the
 * token from UserCache, or an empty string when none is stored.
 */
package vip.jpark.app.common.uitls;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader("Authorization", UserCache.getInstance().getToken());
        return chain.proceed(requestBuilder.build());
    }
}
