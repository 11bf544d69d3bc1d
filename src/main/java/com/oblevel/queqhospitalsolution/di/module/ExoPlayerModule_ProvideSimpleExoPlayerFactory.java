/*
 * Wraps ExoPlayerModule.provideSimpleExoPlayer as a Factory<SimpleExoPlayer>. Each get() resolves
 * the Context and the TrackSelector from their providers and then lets the module build a player
 * set to repeat one item. The module creates a new player on every call, so get() alone never
 * shares one player between callers.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerModule_ProvideSimpleExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final ExoPlayerModule module;

  /**
   * Supplies the Context the player is created with.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the selector; resolving it also builds its TrackSelection.Factory through that chain.
   */
  private final Provider<TrackSelector> trackSelectorProvider;

  public ExoPlayerModule_ProvideSimpleExoPlayerFactory(ExoPlayerModule module, Provider<Context> contextProvider, Provider<TrackSelector> trackSelectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // Context then selector are resolved before the module runs; a null player throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSimpleExoPlayer(contextProvider.get(), trackSelectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleExoPlayer> create(ExoPlayerModule module, Provider<Context> contextProvider, Provider<TrackSelector> trackSelectorProvider) {
    return new ExoPlayerModule_ProvideSimpleExoPlayerFactory(module, contextProvider, trackSelectorProvider);
  }

  /** Proxies {@link ExoPlayerModule#provideSimpleExoPlayer(Context, TrackSelector)}. */
  public static SimpleExoPlayer proxyProvideSimpleExoPlayer(ExoPlayerModule instance,
      Context context, TrackSelector selector) {
    // Direct call with arguments the caller supplies; the repeat mode is still set inside the
    // module method.
    return instance.provideSimpleExoPlayer(context, selector);
  }
}
