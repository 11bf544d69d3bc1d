package com.oblevel.queqhospitalsolution.data.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.p.a_2;

import java.io.InputStream;

/**
 * Glide module whose override sends every GlideUrl image request through OkHttpUrlLoader, so image
 * traffic uses the client from OkHttpClientProvider.
 */
public final class GlideModule extends a_2 {
    /**
     * Calling getClient() once at registration means all Glide loads share that single client
     * instance.
     */
    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // Load remote images through the app's shared OkHttp client
        registry.r(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpClientProvider.getClient()));
    }
}
