package vip.jpark.app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class BaseApiClient {
    private Retrofit retrofit;
    private String baseUrl;
    private OkHttpClient.Builder clientBuilder;
    private com.google.gson.Gson gson;

    // A shared instance is created on class load but never kept.
    static {
        new com.google.gson.Gson();
    }

    /**
     * Supplied interceptors are added in order, ahead of the body logger added last. A null array
     * is allowed.
     */
    protected void init(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder = builder;
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }

        //支持log 添加
        HttpLoggingInterceptor bodyInterceptor = new HttpLoggingInterceptor();
        // BASIC level logs only the request line and response status, without headers or bodies.
        bodyInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.addInterceptor(bodyInterceptor);
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();

        // Must follow the gson and clientBuilder setup, since buildRetrofit reads both. getBaseUrl
        // is called here, during the subclass constructor.
        baseUrl = getBaseUrl();
        retrofit = buildRetrofit(baseUrl);
    }


    /**
     * 构建Retrofit
     */
    private Retrofit buildRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        builder.client(clientBuilder.build());
        return builder.build();
    }

    private <T> T createService(Class<T> serviceClass) {
        // The server setting can change while the app runs; the next service then uses a
        // Retrofit built on the new base URL.
        String currentUrl = getBaseUrl();
        if (!currentUrl.equals(baseUrl)) {
            baseUrl = currentUrl;
            retrofit = buildRetrofit(baseUrl);
        }
        return retrofit.create(serviceClass);
    }

    public ApiService getApi() {
        return createService(ApiService.class);
    }

    /**
     * Subclasses must override this; this version throws a NullPointerException, so init fails.
     */
    protected String getBaseUrl() {
        throw null;
    }
}
