/*
 * Holds the Application and builds network objects: OkHttp clients from ApiClient and login
 * services for three fixed Authen URLs. Its application is what ContextProvider hands out as the
 * app Context.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.app.Application;
import android.content.Context;

import com.oblevel.queqhospitalsolution.data.network.ApiClient;
import com.oblevel.queqhospitalsolution.data.network.ApiLoginService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {
    private final Application application;

    Context getApplication() {
        return this.application;
    }

    public AppModule(Application application) {
        this.application = application;
    }

    OkHttpClient provideNormalOkHttpClient() {
        // Returns a new client on every call; nothing here caches it.
        return ApiClient.INSTANCE.createHttpClient();
    }

    // The Authen URLs of server types 8 (production), 18 (demo) and 36 (dev), as ApiConfig names them.
    ApiLoginService provideApiLoginServiceProduction(OkHttpClient client) {
        return createLoginService("https://api6.clinic.example/Hospital20_V2/Authen/", client);
    }

    ApiLoginService provideApiLoginServiceDemo(OkHttpClient client) {
        return createLoginService("https://api6-uat.clinic.example/Hospital20_V2/Authen/", client);
    }

    ApiLoginService provideApiLoginServiceDev(OkHttpClient client) {
        return createLoginService("https://api6-sit.clinic.example/ClinicHospital20_V2/Authen/", client);
    }

    /**
     * Builds a new Retrofit on each call with the caller's client, RxJava2 adaptation and Gson
     * conversion, so the three providers differ only in base URL. These URLs repeat the strings in
     * ApiConfig.getAuthenUrl, so a change to one needs the same change to the other.
     */
    private static ApiLoginService createLoginService(String authenUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(authenUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiLoginService.class);
    }
}
