package com.oblevel.queqhospitalsolution.data.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * Glide module whose override sends every GlideUrl image request through OkHttpUrlLoader, so image
 * traffic uses the client from ApiClient.
 */
@com.bumptech.glide.annotation.GlideModule
public final class GlideModule extends AppGlideModule {
    /**
     * Calling getClient() once at registration means all Glide loads share that single client
     * instance.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Load remote images through the app's shared OkHttp client
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiClient.INSTANCE.createHttpClient()));
    }
}
