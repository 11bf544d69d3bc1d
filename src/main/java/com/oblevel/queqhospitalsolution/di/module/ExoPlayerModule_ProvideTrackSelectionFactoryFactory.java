/*
 * Wraps ExoPlayerModule.provideTrackSelectionFactory as a Factory<TrackSelection.Factory>. It
 * needs only the module, and it sits at the start of the chain that leads through the track
 * selector to the player.
 */
package com.oblevel.queqhospitalsolution.di.module;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExoPlayerModule_ProvideTrackSelectionFactoryFactory implements Factory<TrackSelection.Factory> {
  private final ExoPlayerModule module;

  public ExoPlayerModule_ProvideTrackSelectionFactoryFactory(ExoPlayerModule module) {
    this.module = module;
  }

  @Override
  public TrackSelection.Factory get() {
    // Each get() asks the module again, which returns a new adaptive factory; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideTrackSelectionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackSelection.Factory> create(ExoPlayerModule module) {
    return new ExoPlayerModule_ProvideTrackSelectionFactoryFactory(module);
  }

  /** Proxies {@link ExoPlayerModule#provideTrackSelectionFactory()}. */
  public static TrackSelection.Factory proxyProvideTrackSelectionFactory(ExoPlayerModule instance) {
    // Direct call on the module, without the null check.
    return instance.provideTrackSelectionFactory();
  }
}
