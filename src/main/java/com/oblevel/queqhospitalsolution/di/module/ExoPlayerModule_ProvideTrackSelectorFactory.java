/*
 * Wraps ExoPlayerModule.provideTrackSelector as a Factory<TrackSelector>. It takes the
 * TrackSelection.Factory from a provider on each get() and passes it to the module, which returns
 * a DefaultTrackSelector built on it. The result in turn feeds the player factory.
 */
package com.oblevel.queqhospitalsolution.di.module;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerModule_ProvideTrackSelectorFactory implements Factory<TrackSelector> {
  private final ExoPlayerModule module;

  /**
   * Supplies the selection factory, resolved lazily on each get() and not at construction.
   */
  private final Provider<TrackSelection.Factory> factoryProvider;

  public ExoPlayerModule_ProvideTrackSelectorFactory(ExoPlayerModule module, Provider<TrackSelection.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TrackSelector get() {
    // The selection factory is resolved before the module runs; a null selector throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTrackSelector(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackSelector> create(ExoPlayerModule module, Provider<TrackSelection.Factory> factoryProvider) {
    return new ExoPlayerModule_ProvideTrackSelectorFactory(module, factoryProvider);
  }

  /** Proxies {@link ExoPlayerModule#provideTrackSelector(TrackSelection.Factory)}. */
  public static TrackSelector proxyProvideTrackSelector(ExoPlayerModule instance,
      TrackSelection.Factory factory) {
    // Direct call with a factory the caller supplies, without the provider or the null check.
    return instance.provideTrackSelector(factory);
  }
}
