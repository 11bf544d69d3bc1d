/*
 * Exposes AppModule.provideNormalOkHttpClient as a Factory<OkHttpClient> that needs only the
 * module instance and no other dependency.
 */
package com.oblevel.queqhospitalsolution.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideNormalOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvideNormalOkHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so every get() calls the module again; a null client throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideNormalOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module) {
    return new AppModule_ProvideNormalOkHttpClientFactory(module);
  }

  /** Proxies {@link AppModule#provideNormalOkHttpClient()}. */
  public static OkHttpClient proxyProvideNormalOkHttpClient(AppModule instance) {
    // Direct call on the module, without the null check.
    return instance.provideNormalOkHttpClient();
  }
}
