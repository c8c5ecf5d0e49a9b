package vip.jpark.app.net;

import vip.jpark.app.common.uitls.AuthTokenInterceptor;
import vip.jpark.app.config.ApiUrls;

public class DefaultApiClient extends BaseApiClient {
    /**
     * The single instance is built on the first getInstance call, and class initialization makes
     * that thread-safe.
     */
    private static class InstanceHolder {
        private static final DefaultApiClient INSTANCE = new DefaultApiClient();
    }

    public static DefaultApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public DefaultApiClient() {
        init(new AuthTokenInterceptor());
    }

    @Override
    protected String getBaseUrl() {
        // Read at init and again for each getApi, which rebuilds Retrofit when it changed.
        return ApiUrls.getApiUrl();
    }
}
