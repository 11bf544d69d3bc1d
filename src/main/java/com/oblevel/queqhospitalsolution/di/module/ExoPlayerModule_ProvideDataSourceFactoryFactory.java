/*
 * Wraps ExoPlayerModule.provideDataSourceFactory as a Factory<DataSource.Factory>, taking the
 * Context from a provider on each get(). The user-agent string is built inside the module call, so
 * it reflects the context passed at that time.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerModule_ProvideDataSourceFactoryFactory implements Factory<DataSource.Factory> {
  private final ExoPlayerModule module;

  /**
   * Supplies the Context passed to the module, resolved lazily on every get().
   */
  private final Provider<Context> contextProvider;

  public ExoPlayerModule_ProvideDataSourceFactoryFactory(ExoPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSource.Factory get() {
    // The context is fetched first; a null factory from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideDataSourceFactory(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataSource.Factory> create(ExoPlayerModule module, Provider<Context> contextProvider) {
    return new ExoPlayerModule_ProvideDataSourceFactoryFactory(module, contextProvider);
  }

  /** Proxies {@link ExoPlayerModule#provideDataSourceFactory(Context)}. */
  public static DataSource.Factory proxyProvideDataSourceFactory(ExoPlayerModule instance,
      Context context) {
    // Direct call with a context the caller supplies, without the provider or the null check.
    return instance.provideDataSourceFactory(context);
  }
}
