/*
 * Creates a Retrofit service proxy for a given base URL and interface, using a new ApiClient
 * client, RxJava2 call adaptation and Gson conversion.
 */
package com.oblevel.queqhospitalsolution.data.network;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit(client) builder
 *
 */
public final  class ApiServiceBuilder<T> {
    private T service;
    private Retrofit retrofit;

    /**
     * Everything is built once here, so getService returns the same proxy every time; Retrofit
     * throws IllegalArgumentException for a baseUrl that does not end with a slash.
     */
    public ApiServiceBuilder(String baseUrl, Class<T> service) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(service, "service");
        this.retrofit = (new Retrofit.Builder())
          .baseUrl(baseUrl)
          .client(ApiClient.INSTANCE.createHttpClient())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .build();

        Intrinsics.checkNotNull(this.retrofit);
        this.service = this.retrofit.create(service);
    }

    public final T getService() {
        return this.service;
    }



}
