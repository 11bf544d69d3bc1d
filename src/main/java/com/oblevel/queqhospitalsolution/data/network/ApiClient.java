/*
 * Builds OkHttp clients with platform hostname checks, basic request logging and 60-second connect
 * and read timeouts, for ApiServiceBuilder and AppModule.
 */
package com.oblevel.queqhospitalsolution.data.network;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Http clients
 *
 */
public final class ApiClient {
    /**
     * Stateless singleton; each createHttpClient call builds a separate client with its own
     * connection pool and dispatcher.
     */
    public static final ApiClient INSTANCE = new ApiClient();
    private static final int CONNECT_TIMEOUT_SECONDS = 60;
    /**
     * The write timeout is not set and stays at OkHttp's default.
     */
    private static final int READ_TIMEOUT_SECONDS = 60;

    private ApiClient() {
    }
    public final OkHttpClient createHttpClient() {

        // Headers and bodies carry the user token and login credentials, so only request lines are logged
        OkHttpClient httpClient = new OkHttpClient.Builder()
          .hostnameVerifier(PlatformHostnameVerifier.INSTANCE)
          .addInterceptor((new HttpLoggingInterceptor())
            .setLevel(HttpLoggingInterceptor.Level.BASIC))
          .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
          .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
          .build();

        Intrinsics.checkNotNullExpressionValue(httpClient, "OkHttpClient.Builder()\n \u2026TimeUnit.SECONDS).build()");
        return httpClient;
    }
}
