package vip.jpark.app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.a0;
import okhttp3.d0;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.m;

public class BaseApiClient {
    private m retrofit;
    private d0.b_2 clientBuilder;
    private com.google.gson.e_2 gson;

    // A shared instance is created on class load but never kept.
    static {
        new com.google.gson.e_2();
    }

    /**
     * Supplied interceptors are added in order, ahead of the body logger added last. A null array
     * is allowed.
     */
    protected void init(a0... interceptors) {
        d0.b_2 builder = new d0.b_2();
        builder.b(20L, TimeUnit.SECONDS);
        builder.a(20L, TimeUnit.SECONDS);
        clientBuilder = builder;
        if (interceptors != null) {
            for (a0 interceptor : interceptors) {
                clientBuilder.a(interceptor);
            }
        }

        //支持log 添加
        HttpLoggingInterceptor bodyInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full headers and bodies of every request and response.
        bodyInterceptor.a(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.a(bodyInterceptor);
        com.google.gson.f_2 gsonBuilder = new com.google.gson.f_2();
        gsonBuilder.a("yyyy-MM-dd HH:mm:ss");
        gsonBuilder.b();
        gson = gsonBuilder.a();

        // Must follow the gson and clientBuilder setup, since buildRetrofit reads both. getBaseUrl
        // is called here, during the subclass constructor.
        retrofit = buildRetrofit(getBaseUrl());
    }


    /**
     * 构建Retrofit
     */
    private m buildRetrofit(String baseUrl) {
        m.b_2 builder = new m.b_2();
        builder.a(baseUrl);
        builder.a(retrofit2.adapter.rxjava2.g_2.a());
        builder.a(retrofit2.p.a.a_2.a(gson));
        builder.a(clientBuilder.a());
        return builder.a();
    }

    private <T> T createService(Class<T> serviceClass) {
        return retrofit.a(serviceClass);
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
