/*
 * Wraps ExoPlayerModule.provideExtractorsFactory as a Factory<ExtractorsFactory>; it needs only
 * the module instance, since the extractors depend on nothing else.
 */
package com.oblevel.queqhospitalsolution.di.module;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExoPlayerModule_ProvideExtractorsFactoryFactory implements Factory<ExtractorsFactory> {
  private final ExoPlayerModule module;

  public ExoPlayerModule_ProvideExtractorsFactoryFactory(ExoPlayerModule module) {
    this.module = module;
  }

  @Override
  public ExtractorsFactory get() {
    // Each get() asks the module again, which returns a new DefaultExtractorsFactory; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideExtractorsFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExtractorsFactory> create(ExoPlayerModule module) {
    return new ExoPlayerModule_ProvideExtractorsFactoryFactory(module);
  }

  /** Proxies {@link ExoPlayerModule#provideExtractorsFactory()}. */
  public static ExtractorsFactory proxyProvideExtractorsFactory(ExoPlayerModule instance) {
    // Direct call on the module, without the null check.
    return instance.provideExtractorsFactory();
  }
}
